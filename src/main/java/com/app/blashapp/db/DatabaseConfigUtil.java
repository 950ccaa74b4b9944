/*
 * Shared constants: the database file name, the schema version and the date patterns. DATE_FORMAT
 * is the pattern the table classes use for JSON dates.
 */
package com.app.blashapp.db;

public class DatabaseConfigUtil {

    public static final String db_name = "blash.db";

    public static final int db_version = 1;

    public static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_LOCALE = "us";

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT2 = "yyyy-MM-dd";
    public static final String DATE_FORMAT3 = "dd/MM/yyyy";


    public static final String DATE_FORMAT4 = "dd/MM/yyyy hh:mma";
    public static final String DATE_FORMAT5 = "hh:mma";


}
