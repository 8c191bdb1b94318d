/*
 * Resets a password from the login screen. An account of its own is registered and signed out, a
 * code is requested for it, a wrong code is refused, and the right code with a new password signs
 * in. The last step posts a login to user/login with the new password and expects retCode 0, so
 * the change is checked on the server as well as in the app.
 */
package com.selvalia.taskmobile.login;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.login.ResetPwdActivity;
import com.selvalia.taskmobile.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset the password from the login screen with the SMS code the stand-in issued. */
public class ResetPwdTest extends AppTestBase {

    private static final String OWN_PHONE = "13700009002";

    private static void click(ResetPwdActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(ResetPwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void codeCountdownAndResetSignsInWithTheNewPassword() throws Exception {
        // an account of its own, so the seeded user's password stays
        registerAndSignIn(OWN_PHONE, "old12345");
        // Signing out first makes the login screen start with no user.
        LoginUtils.logout();

        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.activity_login_forget_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Forgot-password opens the reset screen, started with the intent captured from the login
        // screen.
        ResetPwdActivity reset = start(ResetPwdActivity.class, shadowOf(login).getNextStartedActivity());

        set(reset, R.id.activity_reset_pwd_moblie_edit, OWN_PHONE);
        click(reset, R.id.activity_reset_pwd_volidate_get);
        TextView getCode = reset.findViewById(R.id.activity_reset_pwd_volidate_get);
        // A seconds countdown in parentheses on a button that no longer takes clicks shows the
        // code was requested.
        waitUntil(() -> getCode.getText().toString().matches("\\(\\d+s\\)"));
        assertFalse(getCode.isClickable());
        String code = SERVER.lastCode(OWN_PHONE);

        set(reset, R.id.activity_rest_pwd_new_pwd_edit, "new12345");
        set(reset, R.id.activity_reset_pwd_volidate_edit, code.equals("0000") ? "1111" : "0000");
        click(reset, R.id.activity_reset_pwd_confirm);
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtils.isLogin());

        set(reset, R.id.activity_reset_pwd_volidate_edit, code);
        click(reset, R.id.activity_reset_pwd_confirm);
        waitUntil(reset::isFinishing);
        assertTrue(LoginUtils.isLogin());
        // The app keeps the new password, not the old one.
        assertEquals("new12345", LoginUtils.getPassword());
        assertTrue(login.isFinishing());
        // retCode is read from the retStatus object of the JSON reply, and 0 means the new
        // password was accepted.
        assertEquals("0", post("user/login", "{\"phone\":\"" + OWN_PHONE + "\",\"password\":\"new12345\"}")
                .getAsJsonObject("retStatus").get("retCode").getAsString());
    }
}
