/*
 * Checks the version offer and the activity notices on the main screen, plus the version check in
 * About Us. The offer must appear again after the activity is recreated, and its message must come
 * through. Cancelling it brings up the notice dialog, whose single page opens a web page.
 * Confirming downloads the apk and then starts an install intent. The shown helper finds a dialog
 * fragment by type in the activity's support fragment manager, so waits can poll until the dialog
 * is attached.
 */
package com.selvalia.taskmobile.start;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.setting.AboutUsActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.widget.dialog.NewVersionDialog;
import com.selvalia.taskmobile.widget.dialog.NoticeDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in offers version 2 (the app is 1) and one activity notice. */
public class NoticeVersionTest extends AppTestBase {

    /**
     * Returns the first fragment of the given type that is currently added, or null when there is
     * none, so a waitUntil keeps polling until the dialog exists.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The unchecked cast holds because isInstance has just checked the type. A listed
            // fragment that is not added is skipped.
            if (type.isInstance(f) && f.isAdded()) return (T) f;
        }
        return null;
    }

    @Test
    public void mainOffersTheNewVersionThenShowsTheNotices() throws Exception {
        signIn();
        ActivityController<MainActivity> controller = startController(MainActivity.class, null);
        // Waits for the first offer before recreating, so the second wait proves the offer is
        // shown again rather than shown late.
        waitUntil(() -> shown(controller.get(), NewVersionDialog.class) != null);
        controller.recreate(); // turned: the version is offered again, with its message
        // After recreate the controller holds a new activity, so the instance is read only now.
        MainActivity main = controller.get();
        waitUntil(() -> shown(main, NewVersionDialog.class) != null);
        View version = shown(main, NewVersionDialog.class).getView();
        assertTrue(((TextView) version.findViewById(R.id.view_ppz_check_version_content)).getText()
                .toString().contains("新增拼接拍照"));

        // "later": the notices of the signed-in user follow
        version.findViewById(R.id.view_ppz_check_version_cancel).performClick();
        // The dialog can be added before its pager has its page, so the wait also requires the
        // adapter to hold exactly one notice.
        waitUntil(() -> shown(main, NoticeDialog.class) != null
                && ((ViewPager) shown(main, NoticeDialog.class).getView().findViewById(R.id.view_notice_dialog_vp))
                .getAdapter().getCount() == 1);
        // the server's notice (a picture) opens its page
        ViewPager notices = layOut((ViewPager) shown(main, NoticeDialog.class).getView().findViewById(R.id.view_notice_dialog_vp));
        // The pager is laid out first so its page exists as child 0 and can be tapped.
        notices.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is the configured API base URL from the system property, followed by
        // files/activity.html.
        assertEquals(System.getProperty("ppz.api.baseUrl") + "files/activity.html", page.getStringExtra("INTENT_WEB_URL"));
    }

    @Test
    public void confirmingTheNewVersionDownloadsTheApk() throws Exception {
        // Runs without signIn. The version offer still has to appear.
        MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> shown(main, NewVersionDialog.class) != null);
        shown(main, NewVersionDialog.class).getView().findViewById(R.id.view_ppz_check_version_confirm).performClick();

        // Uses peek so the install intent is not consumed before getNextStartedActivity reads it
        // below.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Expected location of the download: the app's folder under Android/data on external
        // storage, with the offered version 2.0.0 in the file name.
        File apk = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + main.getPackageName() + "/taskmobile-2.0.0.apk");
        // A non-zero length shows bytes were actually written, not just an empty file created.
        assertTrue(apk.length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the download's progress dialog
    }

    @Test
    public void aboutUsOffersTheVersionCheck() throws Exception {
        // The screen keeps the server's answer in the private field mVersionBean. It is read by
        // reflection, and the button is tapped only once that field is set.
        AboutUsActivity about = start(AboutUsActivity.class, null);
        // the button offers the dialog once the server's answer (kept by the screen) has arrived
        Field offered = AboutUsActivity.class.getDeclaredField("mVersionBean");
        offered.setAccessible(true);
        waitUntil(() -> {
            try {
                return offered.get(about) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so an access failure is rethrown as
                // an AssertionError and fails the test.
                throw new AssertionError(e);
            }
        });
        about.findViewById(R.id.activity_about_us_check).performClick();
        // Also waits for the fragment's view, which can be created after the fragment is added.
        waitUntil(() -> shown(about, NewVersionDialog.class) != null && shown(about, NewVersionDialog.class).getView() != null);
        assertTrue(((TextView) shown(about, NewVersionDialog.class).getView().findViewById(R.id.view_ppz_check_version_content))
                .getText().toString().contains("新增拼接拍照"));
    }
}
