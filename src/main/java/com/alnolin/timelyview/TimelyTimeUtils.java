/*
 * Static argument guards that throw IllegalArgumentException on bad input, plus an integer parse
 * that falls back to a default.
 */
package com.alnolin.timelyview;

class TimelyTimeUtils {

    /****************************Ensure conditions****************************/
    static void checkNotNull(Object argument){
        if (argument == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
    }

    static void checkNotNegative(int number){
        // Zero passes; only values below zero are rejected.
        if (number < 0) {
            throw new IllegalArgumentException("Number cannot be less than zero 0");
        }
    }

    static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (final NumberFormatException nfe) {
            return defaultValue;
        }
    }
}
