/*
 * Robolectric tests that drive the account screens end to end: settings and the pages it opens,
 * switching the language, the FAQ, Contact us, editing the profile, paged notifications, logout
 * and forced logout. Each test signs in through AppTest's helpers, then uses run to start screens
 * and run the looper, and waitFor to get the screen in front. The tests check what the screens
 * show and also what the backend recorded in requests and contactMessages.
 */
package com.app.blashapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.modules.User.ContactUs.ContactUsActivity;
import com.app.blashapp.modules.User.Home.HomeActivity;
import com.app.blashapp.modules.User.Notification.NotificationActivity;
import com.app.blashapp.modules.User.Notification.NotificationActivity_;
import com.app.blashapp.modules.User.Notification.NotificationDetailsActivity;
import com.app.blashapp.modules.User.QA.CommonQuestionActivity;
import com.app.blashapp.modules.User.Settings.EditProfileActivity;
import com.app.blashapp.modules.User.Settings.SettingsActivity;
import com.app.blashapp.modules.User.Settings.SettingsActivity_;
import com.app.blashapp.modules.User.Splash.SplashActivity;
import com.app.blashapp.modules.User.Webview.WebViewActivity;
import com.app.blashapp.ReadyRecycle.WebRecyclerView;
import com.app.blashapp.robospice.db.DatabaseHelper;
import net.cachapa.expandablelayout.ExpandableLayout;

import droidninja.filepicker.FilePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Every test except the notifications one starts here: sign in, wait for home, then open
     * settings directly.
     */
    private SettingsActivity openSettings() throws Exception {
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        run.start(new Intent(MainApplication.sContext, SettingsActivity_.class));
        return waitFor(SettingsActivity.class);
    }

    private String text(Activity screen, int id) {
        // The cast accepts any TextView, which includes the EditText fields of the profile form.
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsTheStoredProfileAndOpensItsPages() throws Exception {
        SettingsActivity settings = openSettings();
        // These values come from the profile the backend returned at sign-in.
        assertEquals("Sara Ahmed", text(settings, R.id.et_user_name));
        assertEquals("sara@mail.example", text(settings, R.id.et_smail));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.imgBack).getVisibility());
        Spinner gender = settings.findViewById(R.id.spn_gender);
        // The spinner holds three TConstants options, and the selected one is read back by its id.
        assertEquals(10, (int) ((TConstants) gender.getSelectedItem()).getPk_i_id());
        assertEquals(3, gender.getCount());

        // The two arrays run in parallel: the button at index i must open a web page whose HTML
        // contains contents[i], so their order must match.
        int[] pages = {R.id.community_guidelines, R.id.help_center, R.id.tv_menu_terms};
        String[] contents = {"Be kind to restaurants", "Write to us from Contact us", "Coupons are for personal use."};
        for (int i = 0; i < pages.length; i++) {
            click(settings, pages[i]);
            WebViewActivity page = waitFor(WebViewActivity.class);
            // The shadow gives back the HTML passed to loadDataWithBaseURL, so the page can be
            // checked without rendering it.
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains(contents[i]));
            // Going back closes the page so that the next click lands on settings again.
            click(page, R.id.imgBack);
        }
        click(settings, R.id.tv_menu_faqs);
        click(waitFor(CommonQuestionActivity.class), R.id.imgBack);
        // In settings, the view with id close opens Contact us.
        click(settings, R.id.close);
        click(waitFor(ContactUsActivity.class), R.id.imgBack);
        click(settings, R.id.openEditProfile);
        waitFor(EditProfileActivity.class);
    }

    @Test
    public void switchingTheLanguageStoresTheOtherOneAndRestartsAtSplash() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.toggle_language);
        // Until the dialog is confirmed, the language in use is still "en".
        assertEquals("en", MainApplication.getLang(settings));
        // The restart ends the process: the run stops there instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("restart");
            }
        });
        try {
            pressDialogOk();
            // The restart runs 300 ms after OK.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // This line is only reached if no exit was attempted within the 300 ms.
            fail("the app did not restart");
        } catch (SecurityException restart) {
            assertEquals("restart", restart.getMessage());
        } finally {
            // Removing the manager in finally means that a failed assertion can't leave exits
            // blocked for later tests.
            System.setSecurityManager(null);
        }
        // After OK, the other language, "ar", is stored and the locale is Arabic.
        assertEquals("ar", MainApplication.sMyPrefs.LanguageSymbol().get());
        assertTrue(MainApplication.ISlocaleArabic(settings));
        List<String> started = new ArrayList<>();
        // Drains every intent the settings screen started; the splash screen has to be among them.
        for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
            started.add(String.valueOf(next.getComponent()));
        }
        assertTrue(started.toString(), started.stream().anyMatch(name -> name.contains("SplashActivity_")));
    }

    @Test
    public void theFaqListsTheQuestionsAndOpensAndClosesAnAnswer() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.tv_menu_faqs);
        CommonQuestionActivity faq = waitFor(CommonQuestionActivity.class);
        RecyclerView list = faq.findViewById(R.id.rlv_common_question);
        // Waits up to 5 s for the two questions to load. The second settle can never succeed, so
        // it simply runs the looper for 200 ms, letting the list lay out its rows before
        // getChildAt(0) is called.
        run.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        run.settle(() -> false, 200);
        View row = list.getChildAt(0);
        assertEquals("How do I get a coupon?", ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString());
        ExpandableLayout answer = row.findViewById(R.id.expandable_layout);
        // The first click on a title expands that row's answer and the second collapses it.
        row.findViewById(R.id.titleView).performClick();
        assertTrue(answer.isExpanded());
        row.findViewById(R.id.titleView).performClick();
        assertFalse(answer.isExpanded());
    }

    @Test
    public void contactUsNeedsASubjectAndAMessageThenSendsAndCloses() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.close);
        ContactUsActivity contact = waitFor(ContactUsActivity.class);
        // With both fields empty, the error appears on the subject field.
        click(contact, R.id.btnSend);
        assertEquals("This field is required", ((EditText) contact.findViewById(R.id.edtSubject)).getError().toString());
        ((EditText) contact.findViewById(R.id.edtSubject)).setText("Coupon not accepted");
        click(contact, R.id.btnSend);
        assertEquals("This field is required", ((EditText) contact.findViewById(R.id.edtMsg)).getError().toString());
        // While validation fails, nothing is posted to the server.
        assertFalse(backend.requests.contains("POST /users/contact"));

        ((EditText) contact.findViewById(R.id.edtMsg)).setText("The branch did not take my coupon.");
        ((EditText) contact.findViewById(R.id.edtMobile)).setText("٠٥٠٠٠٠٠٠٠١");
        // The mobile number was typed in Arabic-Indic digits, and the check below expects the
        // server to receive ASCII digits.
        click(contact, R.id.btnSend);
        // The confirmation arrives as a dialog once the server answers; this waits up to 5 s for
        // it.
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Thank you, your message has been sent", dialogMessage());
        pressDialogOk();
        // Pressing OK closes the Contact us screen.
        assertTrue(contact.isFinishing());
        assertEquals("0500000001", backend.contactMessages.get(0).get("s_mobile_number"));
        assertEquals("Coupon not accepted", backend.contactMessages.get(0).get("s_subject"));
    }

    @Test
    public void editProfileShowsServerErrorsThenSavesKeepingTheBirthDateAndANewAvatar() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.openEditProfile);
        EditProfileActivity edit = waitFor(EditProfileActivity.class);
        EditText email = edit.findViewById(R.id.et_smail);
        email.setText("not an email");
        click(edit, R.id.tvDone);
        // The server rejects the address, and its message is shown on the email field.
        run.settle(() -> email.getError() != null, 5000);
        assertEquals("Enter a valid email", email.getError().toString());

        // A photo from the picker.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A small PNG file is created in the public pictures folder so the picker has an image to
        // list.
        pictures.mkdirs();
        File photo = new File(pictures, "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting the storage permissions stops the picker from halting at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.iv_choose_image);
        // The picker's class lies outside the app's package, so AppRun only records its intent.
        // The picker is therefore built here from the intent the edit screen sent, and its result
        // is handed back with receiveResult.
        Intent request = requestFor(FilePickerActivity.class);
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        ListView photos = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(photos).performItemClick(0);
        shadowOf(edit).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        email.setText("sara.ahmed@mail.example");
        click(edit, R.id.tvDone);
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Your profile has been saved", dialogMessage());
        pressDialogOk();
        // After OK, the home screen comes back to the front.
        waitFor(HomeActivity.class);
        TUser stored = TUser.GetLoginUserByID();
        assertEquals("sara.ahmed@mail.example", stored.getS_email());
        // The birth date was never edited, so it must keep its stored value. Formatting with
        // Locale.US keeps the digits in ASCII whatever the default locale is.
        assertEquals("1994-03-12", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(stored.getDt_dob_date()));
        // The stored avatar now points at the file the backend saved for the upload.
        assertTrue(stored.getS_avatar().contains("/files/avatar-1-"));
    }

    @Test
    public void notificationsComeInPagesAndARowOpensItsDetails() throws Exception {
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        NotificationActivity notifications = (NotificationActivity) run.start(new Intent(MainApplication.sContext, NotificationActivity_.class));
        WebRecyclerView list = notifications.findViewById(R.id.rlv_notification_item);
        // The first page holds 20 items.
        run.settle(() -> list.getCycleAdapter().getItemCount() == 20, 5000);
        assertEquals(20, list.getCycleAdapter().getItemCount());
        RecyclerView rows = (RecyclerView) list.getChildAt(0);
        // Scrolling to the last row and sending a nested scroll fires the list's scroll callback,
        // which loads the next page. That page adds three rows, bringing the total from 20 to 23.
        rows.scrollToPosition(19);
        rows.dispatchNestedScroll(0, 0, 0, 0, null);
        run.settle(() -> list.getCycleAdapter().getItemCount() == 23, 5000);
        assertEquals(23, list.getCycleAdapter().getItemCount());

        rows.scrollToPosition(0);
        // After scrolling back to the top, this waits up to 1 s for the rows to be laid out again.
        run.settle(() -> rows.getChildCount() > 0, 1000);
        rows.getChildAt(0).findViewById(R.id.rowNotification).performClick();
        NotificationDetailsActivity details = waitFor(NotificationDetailsActivity.class);
        assertTrue(texts(details).contains("Find coupons near you and get them first."));
    }

    @Test
    public void logoutEndsTheSessionAndTheServerCanForceIt() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.logout);
        pressDialogOk();
        waitFor(SplashActivity.class);
        // Logging out posted to the server, cleared the login flag, reset the user id to -1 and
        // removed the stored user.
        assertTrue(backend.requests.contains("POST /users/logout"));
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        assertEquals(-1, (int) MainApplication.sMyPrefs.UserLoginID().get());
        assertNull(TUser.GetLoginUserByID());

        // A session the server no longer knows (code 5) is logged out too.
        signIn(openSignIn(), SARA);
        waitFor(HomeActivity.class);
        // Home has loaded when the server forgets the session.
        run.settle(() -> false, 1500);
        // startBackend stops the running server and starts a new one on the same port, so the
        // app's base address still works. The field now also points at the new server for the
        // checks that follow.
        backend = AppRun.startBackend();
        // The notifications request is the first one to carry the old session.
        run.start(new Intent(MainApplication.sContext, NotificationActivity_.class));
        run.settle(() -> dialogMessage() != null, 5000);
        assertEquals("Please sign in again", dialogMessage());
        pressDialogOk();
        waitFor(SplashActivity.class);
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
    }
}
