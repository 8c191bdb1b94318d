/*
 * Drives the launcher start in Robolectric. All manifest permissions are granted, the splash's
 * one-second timer is run, and the screen it starts is checked. On a first run that is the guide,
 * whose enter button appears only on the third page. The guide then leads to Main with the task
 * tab and TaskFragment. A second splash boot in the same test goes straight to Main. The second
 * test denies every requested permission and follows the settings dialog to the app details
 * screen.
 */
package com.selvalia.taskmobile.start;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.guide.GuideActivity;
import com.selvalia.taskmobile.ui.guide.SplashActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher: Splash → Guide (first run) → Main on the task tab; later runs straight to Main. */
public class StartTest extends AppTestBase {

    /**
     * Reads the permissions the app requests (PackageManager.GET_PERMISSIONS) so the test can
     * grant exactly that set.
     */
    private static String[] requestedPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
    }

    /** Boots the splash and returns the screen it starts once its timer has run. */
    private static Intent startSplash() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Runs the splash's delayed work for one second. The splash must then be finishing, and
        // the screen it started is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenMainAndLaterStartsGoStraightToMain() throws Exception {
        // Granting everything first keeps the splash from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(requestedPermissions());
        Intent guide = startSplash();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = start(GuideActivity.class, guide);
        TextView enter = guideActivity.findViewById(R.id.activity_splash_enter);
        // The enter button stays hidden until the pager reaches index 2, the third page. The jump
        // there is made without animation.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guideActivity.findViewById(R.id.activity_splash_pager)).setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent main = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = start(MainActivity.class, main);
        assertTrue(((RadioButton) mainActivity.findViewById(R.id.rb_task)).isChecked());
        assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout) instanceof TaskFragment);

        // The first run has just completed, so a second splash boot must start Main directly,
        // without the guide.
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsShowTheSettingsDialog() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        // The request code and permission list of the splash's own request are reused, with every
        // entry denied, to act out a user refusing all of them.
        int requestCode = shadowOf(splash).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Feeds the refusal straight into the activity's callback, as the system would after the
        // permission dialog.
        splash.onRequestPermissionsResult(requestCode, asked, refused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.string_permission_failed), shadowOf(dialog).getMessage().toString());
        // only the permission request was started: neither the guide nor the main screen
        assertNull(shadowOf(splash).getNextStartedActivity().getComponent());
        // The positive button must open this app's settings details and finish the splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }
}
