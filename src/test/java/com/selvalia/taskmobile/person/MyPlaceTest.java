/*
 * Checks the My place tab of MainActivity. After sign-in, the tab's header shows the seeded
 * account's name, phone and balances, and clicking each entry starts the screen expected for it.
 * Sign-out from PersonSettingActivity clears the login state and token. MainActivity then comes
 * back on the task tab. The sign-out test keeps MainActivity's ActivityController so it can pause
 * MainActivity while the settings screen runs and resume it afterwards; the tab is checked only
 * after that resume.
 */
package com.selvalia.taskmobile.person;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.setting.PersonAchieveActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.ui.setting.PersonBeanActivity;
import com.selvalia.taskmobile.ui.setting.PersonInfoActivity;
import com.selvalia.taskmobile.ui.setting.PersonSettingActivity;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My place tab and the sign-out from its settings screen. */
public class MyPlaceTest extends AppTestBase {
    @Test
    public void tabShowsAccountAndOpensEachEntry() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_my_place)).setChecked(true);
        // The fragment is reached through its static getInstance, and its view stays null until
        // the tab switch has created it.
        waitUntil(() -> MyPlaceFragment.getInstance().getView() != null);
        View tab = MyPlaceFragment.getInstance().getView();
        // contentEquals compares the CharSequence directly, so no conversion to String is needed
        // before the name is filled in.
        waitUntil(() -> "测试用户".contentEquals(((TextView) tab.findViewById(R.id.tv_name)).getText()));
        assertEquals(PHONE, ((TextView) tab.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("120", ((TextView) tab.findViewById(R.id.tv_money_beans)).getText().toString());
        assertEquals("268.5", ((TextView) tab.findViewById(R.id.tv_money_available)).getText().toString());

        // ids and screens are parallel arrays: index i pairs an entry view with the activity it
        // must start. Two entries, stv_my_account and rl_withdraw, both open MyAccountActivity.
        int[] ids = {R.id.btn_enter, R.id.btn_setting, R.id.stv_finish_task, R.id.rl_bean, R.id.stv_my_account,
                R.id.stv_my_task, R.id.rl_review, R.id.rl_withdraw, R.id.stv_rank};
        Class<?>[] screens = {PersonInfoActivity.class, PersonSettingActivity.class, PersonAchieveActivity.class,
                PersonBeanActivity.class, MyAccountActivity.class, TaskListActivity.class, PersonAchieveListActivity.class,
                MyAccountActivity.class, WebViewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the click debounce resets on the main looper
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // what its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            // An entry that started nothing maps to "none", so the failure names the expected
            // screen instead of throwing a NullPointerException.
            assertEquals(screens[i].getName(), next == null ? "none" : next.getComponent().getClassName());
        }
    }

    @Test
    public void signOutClearsUserAndReturnsToTaskTab() throws Exception {
        signIn();
        ActivityController<MainActivity> mainController = startController(MainActivity.class, null);
        MainActivity main = mainController.get();
        ((RadioButton) main.findViewById(R.id.rb_my_place)).setChecked(true);
        waitUntil(() -> main.findViewById(R.id.btn_setting) != null);
        main.findViewById(R.id.btn_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // MainActivity is paused while the settings screen is in front, so its resume below runs
        // the same step as returning from settings.
        mainController.pause();
        PersonSettingActivity setting = start(PersonSettingActivity.class, next);
        setting.findViewById(R.id.tv_logout).performClick();
        // The confirm dialog is built after the click, so the test waits until both the dialog and
        // its confirm view exist.
        waitUntil(() -> shownDialog(setting) != null && shownDialog(setting).findViewById(R.id.view_ppz_dialog_confirm) != null);
        shownDialog(setting).findViewById(R.id.view_ppz_dialog_confirm).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(LoginUtils.isLogin());
        // After sign-out the stored token reads back as an empty string, not null.
        assertEquals("", LoginUtils.getToken());
        mainController.resume();
        // The task tab is checked only after resume, which is when MainActivity can react to the
        // signed-out state.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_task)).isChecked());
    }
}
