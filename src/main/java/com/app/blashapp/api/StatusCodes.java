/*
 * Defines server status codes as bit values and turns a failed reply's code into user feedback.
 * handleCode tests mCode against each flag in turn, so one code can trigger several messages;
 * error and form or message flags use a red snackbar, token and account flags a toast, and the
 * show argument silences both.
 */
package com.app.blashapp.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public enum StatusCodes {
    CODE(-1),
    ERROR(0),
    SUCCESS(1),
    SHOW_MESSAGE(2),
    HIDE_MESSAGE(4),
    FORM(8),
    ACCESS_TOKEN_MISSING(16),
    ACCESS_TOKEN_INVALID(32),
    USER_DEACTIVATED(64);


    /**
     * Public and mutable; StatusDeserializer overwrites it on CODE with the raw server number.
     */
    public int mCode;
    StatusCodes(int id) {
        this.mCode = id;
    }

    private void showSnake(Context context, String message, boolean show) {
        if (show) {
            // Casts context to Activity, so a non-Activity context throws ClassCastException when
            // show is true.
            Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(Color.RED);
            snackbar.show();
        }
    }


    private void showToast(Context context,String message,boolean show)
    {
        if (show) {
            Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        }
    }


    // Code 0 (ERROR) and each matching flag bit of mCode show the message as a snackbar or toast.
    public void handleCode(Context context, String body,boolean show) {

        if (mCode == ERROR.mCode) {
            showSnake(context,body,show);

        }


        if ((mCode & SUCCESS.mCode) == SUCCESS.mCode) {

        }

        // Bits are checked independently: code 10 (8 + 2) shows two snackbars, and code 48 (32 +
        // 16) shows two toasts.
        if ((mCode & SHOW_MESSAGE.mCode) == SHOW_MESSAGE.mCode) {

            showSnake(context,body,show);
        }
        if ((mCode & FORM.mCode) == FORM.mCode) {
            showSnake(context,body,show);

        }
        if ((mCode & ACCESS_TOKEN_MISSING.mCode) == ACCESS_TOKEN_MISSING.mCode) {
            showToast(context,body,show);

        }
        if ((mCode & ACCESS_TOKEN_INVALID.mCode) == ACCESS_TOKEN_INVALID.mCode) {
            showToast(context,body,show);

        }
        if ((mCode & USER_DEACTIVATED.mCode) == USER_DEACTIVATED.mCode) {
            showToast(context,body,show);

        }
    }

}
