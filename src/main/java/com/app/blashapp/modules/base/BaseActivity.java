/*
 * Gives every screen a RoboSpice manager that runs only between onStart and onStop, and a single
 * progress dialog that is created on first use and then reused. On create and on every resume the
 * screen registers itself with the application's static references. Those references therefore
 * always name the last screen to come to the front. The remaining methods are helpers with no
 * state of their own: digit conversion, status bar height and hiding the keyboard.
 */
package com.app.blashapp.modules.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.app.blashapp.app.AppSpiceService;
import com.app.blashapp.app.BaseApplication;
import com.app.blashapp.app.MainApplication;
import com.octo.android.robospice.SpiceManager;

/**
 * Base of every screen: its RoboSpice manager (running while the screen is started), one modal
 * progress dialog, and the app's shared state, which points at the screen in front.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * There is one manager per activity instance, and requests sent through getSpiceManager can
     * only run while it is started.
     */
    private final SpiceManager spiceManager = new SpiceManager(AppSpiceService.class);
    /**
     * Stays null until the first showProgress call and is reused after that, so a screen never
     * stacks two dialogs.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate makes the screen current before its first resume.
        becomeCurrent();
    }

    @Override
    protected void onStart() {
        // Starting the manager before super.onStart means it is already running when a subclass's
        // onStart code, which runs after super, sends requests.
        spiceManager.start(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on resume matters when a covered screen comes back. Without it, the
        // static references would still point at the screen that was above it, which may already
        // be finishing.
        becomeCurrent();
    }

    @Override
    protected void onStop() {
        // The manager is told to stop before the activity stops, mirroring the order in onStart.
        spiceManager.shouldStop();
        super.onStop();
    }

    private void becomeCurrent() {
        MainApplication.setBaseActivity(this);
        BaseApplication.setCurrentActivity(this);
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    public void showProgress(String message) {
        // A screen that is finishing gets no dialog.
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Because the dialog can't be cancelled, the back key can't dismiss it; only
            // hideProgress can.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // Calling this twice just updates the text: showProgress("A") followed by
        // showProgress("B") leaves one dialog showing "B".
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing if showProgress was never called or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs once the screen's views are bound.
     */
    public void initBaseViews() {
        applyAccentColor();
    }

    /**
     * Paints the status bar in the app's current status bar colour.
     */
    protected void applyAccentColor() {
        // The static colour is read at the moment of the call, so a later change only shows on the
        // next call.
        getWindow().setStatusBarColor(MainApplication.StatusBarColor);
    }

    /**
     * Arabic-Indic and Persian digits become ASCII digits; the rest stays.
     */
    public String convertNumberToEN(String number) {
        // A null input gives null back.
        if (number == null) return null;
        StringBuilder result = new StringBuilder(number.length());
        for (char c : number.toCharArray()) {
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + c - '\u0660');
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + c - '\u06F0');
            }
            result.append(c);
        }
        return result.toString();
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new detached View stands in, so getWindowToken is never called
        // on null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
