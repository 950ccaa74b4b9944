/*
 * Stand-in for the Facebook SDK (sign-in and analytics services): lets the app's calls run.
 * See README "Stand-ins".
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialized for " + context.getPackageName());
    }
}
