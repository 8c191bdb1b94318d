/*
 * Runs the app's launch path once against a local backend and prints what each screen shows. main
 * starts the backend on a free port and stores its address in the ppz.api.baseUrl system property
 * before any Robolectric code runs. It then hands the nested Boot test to JUnitCore, and the exit
 * status follows the test result. Boot walks up to three screens, each built from the intent the
 * screen before it started. print writes each screen's visible text views, depth first.
 */
package com.selvalia.taskmobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start" the app outside the test suite: starts the backend stand-in on 127.0.0.1, boots the manifest's launcher
 * activity under Robolectric (permissions granted, as a user would), follows the activities it starts and prints
 * each one's name and visible texts. Not matched by surefire's includes, so `mvn test` never runs it;
 * `mvn -q test-compile exec:exec@start` does.
 */
public final class StartApp {
    public static void main(String[] args) {
        // Port 0 lets the system pick any free port, which port() then reports.
        BackendServer server = BackendServer.start(0);
        System.setProperty("ppz.api.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        System.out.println("Backend stand-in: http://127.0.0.1:" + server.port() + "/");
        // Boot has to run through a JUnit runner, because RobolectricTestRunner is what sets up
        // the Android environment its code needs.
        Result result = new JUnitCore().run(Boot.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Boot {
        @Test
        public void boot() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Every permission the manifest requests is granted up front, so runtime permission
            // checks pass instead of opening request screens.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                    .requestedPermissions);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            System.out.println("Application: " + app.getClass().getName());
            Intent next = launch;
            StringBuilder screens = new StringBuilder();
            // The walk stops after three screens, or when a screen starts no activity that names a
            // component.
            for (int i = 0; next != null && i < 3; i++) {
                Class<? extends Activity> cls =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, next).setup().get();
                // Two seconds of main-looper time let delayed posts, such as timed screen
                // switches, run before the texts are read and the started intents collected.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                System.out.println("Reached: " + activity.getComponentName().flattenToShortString());
                screens.append(screens.length() == 0 ? "" : " → ").append(cls.getSimpleName());
                print(activity.getWindow().getDecorView());
                // the next screen this one started (intents without a component, e.g. permission requests, skipped)
                next = null;
                // Drains every intent the screen started. The last one that names a component
                // becomes the next screen.
                for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    if (started.getComponent() != null) next = started;
                }
            }
            System.out.println("Screens: " + screens);
        }

        private static void print(View view) {
            // A hidden view is skipped along with its whole subtree, since isShown is false for
            // children of a hidden parent.
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() > 0) {
                    System.out.println("  " + view.getClass().getSimpleName() + idName(view) + ": " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
            }
        }

        private static String idName(View view) {
            if (view.getId() == View.NO_ID) return "";
            try {
                // An id with no resource entry, such as one made at runtime, makes the lookup
                // throw. The view is then printed without an id.
                return " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return "";
            }
        }
    }
}
