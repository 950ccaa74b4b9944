package com.app.blashapp;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * Base of the job tests: a fresh backend stand-in and a fresh run of the app for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;
    protected AppRun run;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.startBackend();
    }

    @Before
    public void startApp() throws Exception {
        backend = AppRun.startBackend();
        run = new AppRun();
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
        View view = activity.findViewById(id);
        view.performClick();
    }
}
