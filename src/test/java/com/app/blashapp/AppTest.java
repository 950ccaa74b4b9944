package com.app.blashapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.blashapp.db.tables.TAdvertisment;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TCategory;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TContacts;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.db.tables.TFiles;
import com.app.blashapp.db.tables.TItem;
import com.app.blashapp.db.tables.TNotifications;
import com.app.blashapp.db.tables.TSponsor;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.db.tables.TWalkthrough;
import com.app.blashapp.modules.User.Home.HomeFragment;
import com.app.blashapp.modules.User.Login.LoginWithFacebookKit;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
import com.app.blashapp.modules.Welcome.WelcomeActivity;
import com.app.blashapp.robospice.db.DatabaseHelper;
import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Timer;
import java.util.function.Predicate;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh backend stand-in and a fresh run of the app for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Users of the backend's seed data. */
    protected static final String SARA = "+966500000001";
    protected static final String DISABLED = "+966500000005";

    protected static BackendServer backend;
    protected AppRun run;

    /**
     * Starts the backend once, before the first application is made. Restarting it between test
     * classes would fail the last test's requests while no application exists.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) backend = AppRun.startBackend();
    }

    @Before
    public void startApp() throws Exception {
        // A new process: the app's own static state starts over.
        ReflectionHelpers.setStaticField(ResturantSearchFragment.class, "timer", new Timer());
        ReflectionHelpers.setStaticField(HomeFragment.class, "b_first_map_render", false);
        backend = AppRun.startBackend();
        run = new AppRun();
    }

    /**
     * The process ends with the test, so the next one is a fresh install: its application opens
     * its own new database, and no table keeps a DAO of this one. (The application of a test is
     * made before startApp runs, so this cannot wait until then.)
     */
    @After
    public void endProcess() throws Exception {
        run.close();
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        for (Class<?> table : new Class<?>[]{TAdvertisment.class, TBranches.class, TCategory.class, TConstants.class,
                TContacts.class, TCoupon.class, TFiles.class, TItem.class, TNotifications.class, TSponsor.class,
                TUser.class, TWalkthrough.class}) {
            ReflectionHelpers.setStaticField(table, "sDao", null);
        }
    }

    /** Runs the app until a screen of the given kind is in front. */
    protected <T extends Activity> T waitFor(Class<T> screen) throws Exception {
        if (!run.settle(() -> screen.isInstance(run.top()), 15000)) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but " + run.top() + " is in front");
        }
        return screen.cast(run.top());
    }

    protected List<String> texts(Activity activity) {
        return AppRun.visibleTexts(activity.getWindow().getDecorView());
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The message dialog on screen (not a progress dialog), or null. */
    protected AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    protected String dialogMessage() {
        return dialog() == null ? null : String.valueOf(shadowOf(dialog()).getMessage());
    }

    protected void pressDialogOk() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher, past the walkthrough if it shows, to the Account Kit sign-in screen. */
    protected LoginWithFacebookKit openSignIn() throws Exception {
        run.launch();
        run.settle(() -> run.top() instanceof WelcomeActivity || run.top() instanceof LoginWithFacebookKit, 15000);
        if (run.top() instanceof WelcomeActivity) {
            click(run.top(), R.id.btnSkip);
        }
        return waitFor(LoginWithFacebookKit.class);
    }

    /** The request the app made for an activity of another package. */
    protected Intent requestFor(Class<? extends Activity> activity) throws Exception {
        Predicate<Intent> wanted = i -> i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName());
        run.settle(() -> run.external.stream().anyMatch(wanted), 3000);
        Intent request = run.external.stream().filter(wanted).findFirst().get();
        run.external.remove(request);
        return request;
    }

    /** Signs in through Account Kit with the number; null cancels the sign-in. */
    protected void signIn(LoginWithFacebookKit login, String number) throws Exception {
        click(login, R.id.btnNext);
        Intent request = requestFor(AccountKitActivity.class);
        AccountKitActivity accountKit = Robolectric.buildActivity(AccountKitActivity.class, request).setup().get();
        if (number == null) {
            accountKit.onBackPressed();
        } else {
            ViewGroup form = (ViewGroup) ((ViewGroup) accountKit.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText(number);
            form.getChildAt(1).performClick();
        }
        shadowOf(login).receiveResult(request, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());
    }
}
