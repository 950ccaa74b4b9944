/*
 * Shared date formatters built once when the class loads. The first four take an Arabic or US
 * locale from the saved language, read through MainApplication.sContext. That context must be set
 * before first use, and a later language change does not reach these formatters until the process
 * restarts.
 */
package com.app.blashapp.app;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormater {
    public static SimpleDateFormat sSimpleDateFormat_date = new SimpleDateFormat("dd MMM yyyy", MainApplication.ISlocaleArabic(MainApplication.sContext) ? new Locale("ar") : Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_time = new SimpleDateFormat("dd MMM yyyy", MainApplication.ISlocaleArabic(MainApplication.sContext) ? new Locale("ar") : Locale.US);
    /**
     * The hours use hh, which gives 12-hour values with no AM/PM marker.
     */
    public static SimpleDateFormat sSimpleDateFormatApp = new SimpleDateFormat("yyyy/MM/dd | hh:mm",MainApplication.ISlocaleArabic(MainApplication.sContext) ? new Locale("ar") : Locale.US);

    public static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy", MainApplication.ISlocaleArabic(MainApplication.sContext) ? new Locale("ar") : Locale.US);

    /**
     * The profile formatters always use Locale.US, whatever the app language.
     */
    public static SimpleDateFormat sSimpleDateFormat_userProfile = new SimpleDateFormat("MMM d,yyyy",Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_userProfile_api = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_userProfile_api2 = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
}
