/*
 * Robolectric tests that drive the app from splash, sign-in, terms, profile, deep links and push
 * messages through to Home. Each test starts a screen with run.launch or run.start, then waits
 * with waitFor for an activity or with run.settle for a condition or a time limit. It then checks
 * the top activity, dialogs, toasts, the stored preferences and tables, and the backend's request
 * log. sentCode reads SMS codes from the PhoneAuth log, and push feeds every message of a test to
 * one messaging service.
 */
package com.app.blashapp;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Login.LoginWithFacebookKit;
import com.app.blashapp.modules.User.Settings.SettingsActivity;
import com.app.blashapp.modules.User.Splash.SplashActivity;
import com.app.blashapp.modules.User.Terms.TermsActivity;
import com.app.blashapp.modules.Welcome.WelcomeActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.blashapp.FCM.MyFirebaseInstanceIDService;
import com.app.blashapp.FCM.MyFirebaseMessagingService;
import com.app.blashapp.deeplinking.DeepLinkingActivity;
import com.app.blashapp.modules.User.Coupon.CouponActivity;
import com.app.blashapp.modules.User.Login.LoginActivity;
import com.app.blashapp.modules.User.Login.LoginActivity_;
import com.app.blashapp.modules.User.Login.VerifyActivity;
import com.app.blashapp.modules.User.Splash.SplashActivity_;
import com.app.blashapp.modules.User.Video.VideoActivity;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * run, backend, SARA, DISABLED and helpers such as waitFor, signIn, openSignIn, click and texts
 * are not declared here, so they come from AppTest; JUnit 4 makes a new instance per test, so
 * messaging starts null each time.
 */
public class StartAndSignInTest extends AppTest {

    @Test
    public void freshInstallShowsTheWalkthroughFromTheServer() throws Exception {
        run.launch();
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        // getAdapter() gives null until the walkthrough has loaded, so the test waits up to 5 s;
        // reading the count sooner would throw.
        run.settle(() -> ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter() != null, 5000);
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(texts(welcome).contains("Find coupons around you on the map"));
        // The splash stored the constants it fetched, for the screens that read them.
        assertEquals("Grab this coupon on Blash:", TConstants.GetFirestByType(TConstants.KEY_Type.SHARE_TEXT).getS_value());
        assertEquals(2, TConstants.GetByType(TConstants.KEY_Type.GENDER).size());
    }

    @Test
    public void withTheServerDownTheStartSaysItCannotReachIt() throws Exception {
        // With the backend stopped first, the start's requests cannot succeed; the wait ends once
        // any toast has been shown, within 15 s.
        backend.stop();
        run.launch();
        run.settle(() -> ShadowToast.shownToastCount() > 0, 15000);
        assertEquals("لايمكن الاتصال بالسيرفر البعيد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountKitSignInOfAKnownUserWithACompleteProfileGoesHome() throws Exception {
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        assertTrue(MainApplication.sMyPrefs.ISLogin().get());
        // The cast unboxes the stored Integer: with 1 and an Integer, both the long and the Object
        // overloads of assertEquals apply, and the call would not compile.
        assertEquals(1, (int) MainApplication.sMyPrefs.UserLoginID().get());
        assertNotNull(MainApplication.sMyPrefs.UserAccessToken().get());
    }

    @Test
    public void aNewUserAcceptsTheTermsThenCompletesTheProfileAndIsNotAskedAgain() throws Exception {
        signIn(openSignIn(), "+966511111111");
        TermsActivity terms = waitFor(TermsActivity.class);
        assertTrue(texts(terms).stream().anyMatch(text -> text.contains("Coupons are for personal use.")));
        // Agreeing before the box is ticked must be refused with a dialog, which is dismissed
        // before ticking and agreeing again.
        click(terms, R.id.btnAgree);
        assertEquals("الرجاء الموافقة على الشروط و الاحكام", dialogMessage());
        pressDialogOk();
        click(terms, R.id.chkBox);
        click(terms, R.id.btnAgree);
        // An incomplete profile has no way back.
        assertEquals(View.GONE, waitFor(SettingsActivity.class).findViewById(R.id.imgBack).getVisibility());

        // The next start goes on to the profile, not back to the terms.
        run.start(new Intent(MainApplication.sContext, com.app.blashapp.modules.User.Splash.SplashActivity_.class));
        // A condition that never holds leaves only the 2.5 s limit to end the wait, so the check
        // sees where the start settles rather than a screen on the way.
        run.settle(() -> false, 2500);
        assertTrue(run.top() instanceof SettingsActivity);
    }

    @Test
    public void aDisabledUserGetsTheServersMessageAndACancelledSignInStays() throws Exception {
        LoginWithFacebookKit login = openSignIn();
        // With null in place of a number, the test expects no change of screen and no stored login
        // after half a second.
        signIn(login, null);
        run.settle(() -> false, 500);
        assertTrue(run.top() instanceof LoginWithFacebookKit);
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        // A sign-in screen closed without any result.
        click(login, R.id.btnNext);
        // The result for the request made to AccountKitActivity comes back cancelled with no data.
        shadowOf(login).receiveResult(requestFor(AccountKitActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(run.top() instanceof LoginWithFacebookKit);

        signIn(login, DISABLED);
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Your account is disabled", dialogMessage());
        assertTrue(run.top() instanceof LoginWithFacebookKit);
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
    }

    @Test
    public void aSignedInUserStartsAtHomeAndWithoutTheStoredUserSignsInAgain() throws Exception {
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        run.start(new Intent(MainApplication.sContext, com.app.blashapp.modules.User.Splash.SplashActivity_.class));
        // Right after the start the splash is on top; the 3 s wait lets it move on.
        assertTrue(run.top() instanceof SplashActivity);
        run.settle(() -> false, 3000);
        assertTrue(run.top() instanceof HomeActivity);

        // The preferences are left as they are, so falling back to sign-in shows the start needs
        // the stored user as well as the login flag.
        TUser.deleteAll();
        run.start(new Intent(MainApplication.sContext, com.app.blashapp.modules.User.Splash.SplashActivity_.class));
        waitFor(LoginWithFacebookKit.class);
    }

    /**
     * Gives the last word of the newest PhoneAuth log message: one ending in " 123456" gives
     * "123456", and one with no space is returned whole. With no entry under that tag, get(-1)
     * throws.
     */
    private String sentCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuth");
        String last = logs.get(logs.size() - 1).msg;
        return last.substring(last.lastIndexOf(' ') + 1);
    }

    @Test
    public void smsSignInSendsTheCodeRefusesAWrongOneAndSignsInWithTheRightOne() throws Exception {
        LoginActivity login = (LoginActivity) run.start(new Intent(MainApplication.sContext, LoginActivity_.class));
        EditText number = login.findViewById(R.id.et_phone_number);
        number.setText("50000000");
        click(login, R.id.btnNext);
        assertEquals("The phone number must be nine digits", number.getError().toString());
        // The country code is filled in: nine digits sign in with the full number.
        number.setText("500000001");
        click(login, R.id.btnNext);
        VerifyActivity verify = waitFor(VerifyActivity.class);
        // The code is read from the log, so the test first waits up to 3 s for a PhoneAuth entry.
        run.settle(() -> !ShadowLog.getLogsForTag("PhoneAuth").isEmpty(), 3000);
        String code = sentCode();

        EditText otp = verify.findViewById(R.id.otp_view);
        otp.requestFocus();
        // The shadow's current focus is set as well as the view's own focus.
        shadowOf(verify).setCurrentFocus(otp);
        // Always enters a code other than the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        otp.setText(code.equals("000000") ? "111111" : "000000");
        run.settle(() -> dialogMessage() != null, 3000);
        assertEquals("خطأ في الكود", dialogMessage());
        pressDialogOk();
        assertTrue(run.top() instanceof VerifyActivity);

        // Resend shows once the countdown is over, and sends a new code.
        assertEquals(View.GONE, verify.findViewById(R.id.resend).getVisibility());
        // Idling the main looper for 61 s advances Robolectric's clock and runs the tasks due in
        // that time, which must bring the resend link up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.resend).getVisibility());
        click(verify, R.id.resend);
        // Waiting for exactly two entries makes sentCode read the resent code, not the first.
        run.settle(() -> ShadowLog.getLogsForTag("PhoneAuth").size() == 2, 3000);
        String newCode = sentCode();

        otp.setText(newCode);
        waitFor(HomeActivity.class);
        assertEquals(1, (int) MainApplication.sMyPrefs.UserLoginID().get());
        assertTrue(backend.requests.contains("POST /users/user_login"));
    }

    @Test
    public void editNumberGoesBackToTheNumber() throws Exception {
        LoginActivity login = (LoginActivity) run.start(new Intent(MainApplication.sContext, LoginActivity_.class));
        ((EditText) login.findViewById(R.id.et_phone_code)).setText("+966");
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("500000002");
        click(login, R.id.btnNext);
        click(waitFor(VerifyActivity.class), R.id.tvEditNum);
        assertTrue(run.top() instanceof LoginActivity);
    }

    private Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://coupons.example" + path))
                .setClass(MainApplication.sContext, DeepLinkingActivity.class);
    }

    @Test
    public void aLinkOpensItsCouponOrTheSponsorVideoFirstOrSignInWhenLoggedOut() throws Exception {
        // Signed out, even a coupon link must lead to the SMS sign-in screen.
        run.start(link("/api/301,201"));
        waitFor(LoginActivity.class);

        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        run.start(link("/api/301,201"));
        CouponActivity coupon = waitFor(CouponActivity.class);
        // The coupon screen fills in from the server, so the test waits up to 5 s for the text.
        run.settle(() -> texts(coupon).contains("Burger House Olaya"), 5000);
        run.start(link("/api/302,203"));
        waitFor(VideoActivity.class);
    }

    @Test
    public void aLinkWithoutACouponShowsItsMessageAndCloses() throws Exception {
        Activity deepLink = run.start(link("/api/news"));
        // The dialog is checked as soon as run.start returns, with no wait.
        assertEquals("الخبر غير متوفر سيتم إغلاق التطبيق", dialogMessage());
        pressDialogOk();
        assertTrue(deepLink.isFinishing());
    }

    /** The messaging service, which takes the messages that come while it runs. */
    private ServiceController<MyFirebaseMessagingService> messaging;

    /**
     * Builds an intent with the messaging action and the title and body extras, plus i_action_type
     * only when one is given.
     */
    private void push(String title, String body, String actionType) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGE)
                .putExtra("from", "server").putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
        if (actionType != null) message.putExtra("i_action_type", actionType);
        // The service is created once, on the first push of a test; later pushes reach that same
        // instance.
        if (messaging == null) messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        messaging.withIntent(message).startCommand(0, 1);
    }

    @Test
    public void pushMessagesShowOnlyWhileSignedInAndTypeFiveClosesTheScreen() throws Exception {
        NotificationManager notifications = (NotificationManager) MainApplication.sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        push("Blash", "A new coupon is near you", null);
        // Signed out, a push must leave no notification at all.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        signIn(openSignIn(), SARA);
        HomeActivity home = waitFor(HomeActivity.class);
        // Starting the service with the token-refresh action must make the app send its push
        // token; the test waits up to 5 s for that request.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH))
                .create().startCommand(0, 1);
        run.settle(() -> backend.requests.contains("POST /users/updatePnsToken"), 5000);
        assertTrue(backend.requests.contains("POST /users/updatePnsToken"));

        push("Blash", "A new coupon is near you", null);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("A new coupon is near you", shadowOf(shown).getContentText());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity_.class.getName(), opens.getComponent().getClassName());

        push("Blash", "closing", "5");
        // An i_action_type of "5" must finish Home at once, with no wait.
        assertTrue(home.isFinishing());
        // The next message, of no known type, is shown, percent sign and all.
        push("Blash", "50% off today", "soon");
        assertEquals("50% off today", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }
}
