/*
 * Stand-in for the Facebook SDK (sign-in and analytics services): lets the app's calls run.
 * See README "Stand-ins".
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/** Analytics: the app's activation is only logged. */
public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
