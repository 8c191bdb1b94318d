/*
 * Signs in, fails and is refused through LoginActivity, checking what the app stores afterwards.
 * The first test starts on MainActivity, where choosing the asking tab without a user starts the
 * login screen and leaves the task tab checked. After signing in, it checks LoginUtils, the push
 * alias and the area topic, then resumes the main screen and opens the asking tab. The type helper
 * fills both fields, clicks, and idles the main looper so a second click in the same test is
 * accepted.
 */
package com.selvalia.taskmobile.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in from a screen that needs a user, wrong password, input refused before a request, sign out. */
public class LoginTest extends AppTestBase {

    /**
     * Returns the same activity so the call can be chained onto start.
     */
    static LoginActivity type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.activity_login_moblie_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_pwd_edit)).setText(password);
        login.findViewById(R.id.activity_login_btn).performClick();
        // ButterKnife's click guard lets the next click through only after the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void signInKeepsTheUserSetsThePushAliasAndTheAskingTabContinues() throws Exception {
        // the task tab located the user in this area (the push topic)
        GlobalUserLocationBean location = GlobalUserLocationBean.getInstance();
        location.setProvinceRecent("上海市");
        location.setCityRecent("上海市");
        location.setDistrictRecent("浦东新区");
        // A controller is kept so the main screen can be paused and stopped while login runs, then
        // restarted afterwards as when returning from another activity.
        ActivityController<MainActivity> mainController = startController(MainActivity.class, null);
        MainActivity main = mainController.get();
        main.findViewById(R.id.rb_my_place).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_task)).isChecked()); // the tab waits for the login
        mainController.pause().stop();

        LoginActivity login = type(start(LoginActivity.class, asked), PHONE, PASSWORD);
        // Login completes asynchronously, and the screen finishing marks success.
        waitUntil(login::isFinishing);
        String uid = GlobalUserInfoBean.getInstance().getUid();
        assertEquals(uid, LoginUtils.getUid());
        assertEquals(PHONE, LoginUtils.getPhone());
        assertTrue(LoginUtils.isLogin());
        // The push alias is the signed-in uid, and the topic joins province, city and district
        // with hyphens, taken from the location set at the start.
        assertEquals(Collections.singletonList(uid), MiPushClient.getAllUserAccount(main));
        assertTrue(MiPushClient.getAllTopic(main).contains("上海市-上海市-浦东新区"));

        // back on the main screen (the app keeps the task tab); the asking tab now opens
        mainController.restart().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_task)).isChecked());
        main.findViewById(R.id.rb_my_place).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The asking tab counts as open once a visible MyPlaceFragment is in the fragment manager
        // after the looper idles.
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyPlaceFragment && f.isVisible()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = type(start(LoginActivity.class, null), PHONE, "wrong123");
        // The toast shows the server's own message, awaited because the request is asynchronous.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = start(LoginActivity.class, null);
        // Both checks happen before any request: an empty phone gives the empty-field message, and
        // a number the app rejects gives the wrong-phone message.
        type(login, "", PASSWORD);
        assertEquals(login.getString(R.string.string_phone_or_password_empty), ShadowToast.getTextOfLatestToast());
        type(login, "12345678901", PASSWORD);
        assertEquals(login.getString(R.string.string_phone_wrong), ShadowToast.getTextOfLatestToast());
        // the progress dialog of a sent request never showed
        assertNull(ShadowDialog.getLatestDialog());
    }
}
