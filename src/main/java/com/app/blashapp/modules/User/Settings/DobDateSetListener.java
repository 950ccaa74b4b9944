/*
 * Takes the date chosen in a date picker dialog, stores its year, month and day in the settings
 * activity's calendar, and shows that date formatted in the date-of-birth field.
 */
package com.app.blashapp.modules.User.Settings;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.app.blashapp.app.DateFormater;

import java.util.Calendar;

class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Must be assigned before the dialog reports a date, since onDateSet writes through it.
     */
    SettingsActivity activity;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        activity.mCalendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged.
        activity.mCalendar.set(Calendar.MONTH, monthOfYear);
        activity.mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activity.dobField.setText(DateFormater.sSimpleDateFormat_userProfile.format(activity.mCalendar.getTime()));
    }

}
