package com.app.blashapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.blashapp.app.AppSpiceService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the device would for the tests and the start command: the backend stand-in on
 * 127.0.0.1 (fresh for each run), the spice service bound as Android binds it, and each activity
 * that a screen starts brought up in turn.
 */
public final class AppRun {
    private static BackendServer backend;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> destroyed = new ArrayList<>();
    /** Screens covered by another one: paused and stopped until they come to the front again. */
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /** Activities of other packages that the app asked for (sign-in, picker, share, ...). */
    public final List<Intent> external = new ArrayList<>();

    /** Starts the backend before the application is made, so the app's requests reach it. */
    public static BackendServer startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("blash.server.url", backend.baseUrl());
        } else {
            int port = backend.port();
            backend.stop();
            backend = BackendServer.start(port);
        }
        return backend;
    }

    public AppRun() {
        Application app = RuntimeEnvironment.getApplication();
        AppSpiceService service = Robolectric.setupService(AppSpiceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppSpiceService.class),
                service.onBind(new Intent(app, AppSpiceService.class)));
    }

    /** The manifest's launcher activity, as the home screen starts it. */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(app, launcher.activityInfo.name));
    }

    /** Starts a screen over the one in front, which is paused, then stopped once covered. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> covered = topScreen();
        boolean covers = covered != null && !stopped.contains(covered);
        if (covers) {
            covered.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        if (covers) {
            covered.stop();
            stopped.add(covered);
        }
        return controller.get();
    }

    /** Makes the screen in front again from its saved state, as a rotation does. */
    public Activity recreate() {
        return topScreen().recreate().get();
    }

    /** Closes every screen, which ends their requests and countdowns with them. */
    public void close() throws Exception {
        for (ActivityController<? extends Activity> controller : screens) controller.get().finish();
        settle(() -> destroyed.size() == screens.size(), 3000);
    }

    /** The screen in front: the last one started that is still open. */
    public Activity top() {
        ActivityController<? extends Activity> front = topScreen();
        return front == null ? null : front.get();
    }

    private ActivityController<? extends Activity> topScreen() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isFinishing()) return screens.get(i);
        }
        return null;
    }

    /**
     * Runs the main looper, in real time since requests go over HTTP, bringing up the screens
     * that are started, until the condition holds or the time is up.
     */
    public boolean settle(BooleanSupplier until, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Intent> started = new ArrayList<>();
            for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
                for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
                    started.add(next);
                }
            }
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.app.blashapp")) {
                    start(next);
                } else {
                    external.add(next);
                }
            }
            // Finished screens go away, as Android destroys them, and the one below comes back.
            List<ActivityController<? extends Activity>> finished = new ArrayList<>();
            for (ActivityController<? extends Activity> controller : screens) {
                if (controller.get().isFinishing() && !destroyed.contains(controller)) {
                    finished.add(controller);
                    if (!stopped.contains(controller)) controller.pause();
                }
            }
            ActivityController<? extends Activity> front = topScreen();
            if (!finished.isEmpty() && front != null && stopped.remove(front)) {
                front.restart().resume();
            }
            for (ActivityController<? extends Activity> controller : finished) {
                destroyed.add(controller);
                if (!stopped.remove(controller)) controller.stop();
                controller.destroy();
            }
            if (until.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts on the screen that a person sees. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
