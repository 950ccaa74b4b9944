package com.app.blashapp;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.ContentController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TContent;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Login.LoginWithFacebookKit;
import com.app.blashapp.modules.User.Settings.SettingsActivity;
import com.app.blashapp.modules.User.Splash.SplashActivity;
import com.app.blashapp.modules.User.Terms.TermsActivity;
import com.app.blashapp.modules.Welcome.WelcomeActivity;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartAndSignInTest extends AppTest {

    @Test
    public void freshInstallShowsTheWalkthroughFromTheServer() throws Exception {
        run.launch();
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        run.settle(() -> ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter() != null, 5000);
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(texts(welcome).contains("Find coupons around you on the map"));
        // The splash stored the constants it fetched, for the screens that read them.
        assertEquals("Grab this coupon on Blash:", TConstants.GetFirestByType(TConstants.KEY_Type.SHARE_TEXT).getS_value());
        assertEquals(2, TConstants.GetByType(TConstants.KEY_Type.GENDER).size());
    }

    @Test
    public void aCallDeliversTypedRowsThenCompletesAndAFailedOneReportsBothFailureFormsOnce() throws Exception {
        BaseActivity screen = (BaseActivity) run.launch();
        List<String> calls = new ArrayList<>();
        MyRequestListener<BaseResponse<TContent>> listener = new MyRequestListener<BaseResponse<TContent>>() {
            @Override
            public void onRequestSuccess(BaseResponse<TContent> response) {
                calls.add("success " + response.getObjects().get(0).getClass().getSimpleName() + " " + response.getObjects().size());
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                calls.add("failure");
            }

            @Override
            public void onRequestFailure(SpiceException e, Context context) {
                calls.add("failure with context");
            }

            @Override
            public void onRequestComplete() {
                calls.add("complete");
            }
        };
        RetrofitHelper.getService(ContentController.class).GetConstants(screen.getSpiceManager(), null, listener);
        run.settle(() -> calls.contains("complete"), 5000);
        assertEquals(List.of("success TContent 8", "complete"), calls);

        calls.clear();
        backend.stop();
        RetrofitHelper.getService(ContentController.class).GetConstants(screen.getSpiceManager(), null, listener);
        run.settle(() -> calls.contains("complete"), 15000);
        run.settle(() -> false, 500);
        assertEquals(List.of("failure", "failure with context", "complete"), calls);
    }

    @Test
    public void accountKitSignInOfAKnownUserWithACompleteProfileGoesHome() throws Exception {
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        assertTrue(MainApplication.sMyPrefs.ISLogin().get());
        assertEquals(1, (int) MainApplication.sMyPrefs.UserLoginID().get());
        assertNotNull(MainApplication.sMyPrefs.UserAccessToken().get());
    }

    @Test
    public void aNewUserAcceptsTheTermsThenCompletesTheProfileAndIsNotAskedAgain() throws Exception {
        signIn(openSignIn(), "+966511111111");
        TermsActivity terms = waitFor(TermsActivity.class);
        assertTrue(texts(terms).stream().anyMatch(text -> text.contains("Coupons are for personal use.")));
        click(terms, R.id.btnAgree);
        assertEquals("الرجاء الموافقة على الشروط و الاحكام", dialogMessage());
        pressDialogOk();
        click(terms, R.id.chkBox);
        click(terms, R.id.btnAgree);
        waitFor(SettingsActivity.class);

        // The next start goes on to the profile, not back to the terms.
        run.start(new Intent(MainApplication.sContext, com.app.blashapp.modules.User.Splash.SplashActivity_.class));
        run.settle(() -> false, 2500);
        assertTrue(run.top() instanceof SettingsActivity);
    }

    @Test
    public void aDisabledUserGetsTheServersMessageAndACancelledSignInStays() throws Exception {
        LoginWithFacebookKit login = openSignIn();
        signIn(login, null);
        run.settle(() -> false, 500);
        assertTrue(run.top() instanceof LoginWithFacebookKit);
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());

        signIn(login, DISABLED);
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Your account is disabled", dialogMessage());
        assertTrue(run.top() instanceof LoginWithFacebookKit);
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
    }

    @Test
    public void aSignedInUserStartsAtHome() throws Exception {
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        run.start(new Intent(MainApplication.sContext, com.app.blashapp.modules.User.Splash.SplashActivity_.class));
        assertTrue(run.top() instanceof SplashActivity);
        run.settle(() -> false, 3000);
        assertTrue(run.top() instanceof HomeActivity);
    }
}
