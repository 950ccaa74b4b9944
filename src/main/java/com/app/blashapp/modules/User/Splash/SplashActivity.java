/*
 * Shows a full-screen splash and then routes the user to the next screen. Before routing it
 * records the screen width, calls TConstants.GetAll() and requests the constants from the server.
 * Routing waits for two events that can happen in either order: a two-second timeout and the
 * constants request completing. Each event sets its own flag and checks the other's, so the
 * routing method runs on whichever event comes second. Routing goes to welcome, login, terms, home
 * or settings, using stored preferences and the stored user row.
 */
package com.app.blashapp.modules.User.Splash;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.ContentController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TContent;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity_;
import com.app.blashapp.modules.User.Login.LoginWithFacebookKit_;
import com.app.blashapp.modules.User.Settings.SettingsActivity_;
import com.app.blashapp.modules.User.Terms.TermsActivity_;
import com.app.blashapp.modules.Welcome.WelcomeActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import org.androidannotations.annotations.EActivity;

@EActivity
public class SplashActivity extends BaseActivity {

    /**
     * The timeout is in milliseconds, so 2000 means two seconds.
     */
    private static final long SPLASH_TIME_OUT = 2000;
    /**
     * Whichever event finishes second sees the other flag already set and starts routing; the
     * event that finishes first only sets its own flag.
     */
    boolean timeoutElapsed = false;
    boolean constantsLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and requestFeature come before super.onCreate and setContentView,
        // because Android rejects requestFeature once content has been added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DisplayMetrics dis = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dis);
        // The display width in pixels is saved to preferences, where other code can read it.
        MainApplication.sMyPrefs.Screenwidth().put(dis.widthPixels);
        TConstants.GetAll();
        GetConstants();

        // move on only once both the timeout has passed and the constants request has finished
        new Handler().postDelayed(new Runnable() {
            @TargetApi(14)
            @Override
            public void run() {
                // A splash closed with Back before the timeout starts nothing.
                if (isFinishing()) return;
                timeoutElapsed = true;

                // If the constants arrive at 500 ms, the runnable sees constantsLoaded already set
                // at 2000 ms and routes. If they arrive at 3000 ms, the runnable only sets its
                // flag, and the completion callback does the routing.
                if(constantsLoaded) {
                    NextScreenAction2();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    private void GetConstants() {

        ContentController controller = RetrofitHelper.getService(ContentController.class);
        controller.GetConstants(getSpiceManager(), null, new MyRequestListener<BaseResponse<TContent>>() {
            @Override
            public void onRequestComplete() {
                // This is the mirror of the timeout runnable: it routes only if the two seconds
                // have already passed.
                constantsLoaded = true;

                if(timeoutElapsed) {
                    NextScreenAction2();
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException, Context context) {
                // Only the base failure handling runs here; this method sets neither flag.
                super.onRequestFailure(spiceException, context);
            }

            @Override
            public void onRequestSuccess(BaseResponse baseResponse) {
            }
        });
    }

    private void NextScreenAction() {

        // The splash finishes before any branch runs.
        finish();

        // Routing without a login goes to Facebook login. With a login, the order is: user row
        // present, then terms accepted, then profile complete, which leads to home, or else to
        // settings.
        if (MainApplication.sMyPrefs.ISLogin().get()) {

            final TUser loginInfo = TUser.GetLoginUserByID();

            // The user is logged in but has no stored user row, so they sign in again.
            if (loginInfo == null) {
                // NEW_TASK together with CLEAR_TASK makes the started screen the root of a fresh
                // task, so Back cannot return to the splash.
                LoginWithFacebookKit_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                return;
            }

            boolean b_accept_terms = loginInfo.isB_accept_terms();

            if (!b_accept_terms) {
                TermsActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                finish();
                return;
            }

            // The profile-complete flag comes from preferences, not from the stored user row.
            boolean b_profile_complete = MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().get();

            if (b_profile_complete) {
                HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            } else {
                SettingsActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            }

        } else {
            LoginWithFacebookKit_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        }
    }

    private void NextScreenAction2() {

        // The welcome screen comes before everything else until ISWelcome is set; otherwise the
        // login-based routing decides.
        if (!MainApplication.sMyPrefs.ISWelcome().get()) {
            WelcomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            finish();
        } else {
            NextScreenAction();
        }

    }
}
