package com.selvalia.taskmobile.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: sign in from a screen that needs a user, wrong password, input refused before a request, sign out. */
public class LoginTest extends AppTestBase {

    static LoginActivity type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.activity_login_moblie_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_pwd_edit)).setText(password);
        login.findViewById(R.id.activity_login_btn).performClick();
        // ButterKnife's click guard lets the next click through only after the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @After
    public void forgetTheArea() {
        GlobalUserLocationBean.getInstance().setCityRecent(null);
        GlobalUserLocationBean.getInstance().setDistrictRecent(null);
    }

    @Test
    public void signInKeepsTheUserSetsThePushAliasAndTheAskingTabContinues() throws Exception {
        // the task tab located the user in this area (the push topic)
        GlobalUserLocationBean location = GlobalUserLocationBean.getInstance();
        location.setProvinceRecent("上海市");
        location.setCityRecent("上海市");
        location.setDistrictRecent("浦东新区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my_place).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class, asked).setup().get(), PHONE, PASSWORD);
        waitUntil(login::isFinishing);
        String uid = GlobalUserInfoBean.getInstance().getUid();
        assertEquals(uid, LoginUtils.getUid());
        assertEquals(PHONE, LoginUtils.getPhone());
        assertTrue(LoginUtils.isLogin());
        assertEquals(Collections.singletonList(uid), MiPushClient.getAllUserAccount(main));
        assertTrue(MiPushClient.getAllTopic(main).contains("上海市-上海市-浦东新区"));

        main.findViewById(R.id.rb_my_place).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyPlaceFragment && f.isVisible()));

        // sign out clears the kept user
        LoginUtils.logout();
        assertFalse(LoginUtils.isLogin());
        assertEquals("", GlobalUserInfoBean.getInstance().getUid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, "wrong123");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "", PASSWORD);
        assertEquals(login.getString(R.string.string_phone_or_password_empty), ShadowToast.getTextOfLatestToast());
        type(login, "12345678901", PASSWORD);
        assertEquals(login.getString(R.string.string_phone_wrong), ShadowToast.getTextOfLatestToast());
        // the progress dialog of a sent request never showed
        assertNull(ShadowDialog.getLatestDialog());
    }
}
