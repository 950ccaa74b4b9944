package com.app.blashapp.Utils;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Locale helpers for the app's language handling.
 */
public class ContextWrapper {

    /**
     * The first locale of the configuration.
     */
    public static Locale SystemLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
