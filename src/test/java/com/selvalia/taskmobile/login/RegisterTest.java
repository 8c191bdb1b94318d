/*
 * Opens registration from the login screen, asks for an SMS code, submits a wrong code and then
 * the right one, and checks that registering signs the new number in. The click helper idles the
 * main looper after each click so the next one is accepted; set only fills a field.
 */
package com.selvalia.taskmobile.login;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.login.RegisterActivity;
import com.selvalia.taskmobile.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen with the SMS code the stand-in issued. */
public class RegisterTest extends AppTestBase {

    /**
     * A number used only by this test.
     */
    private static final String NEW_PHONE = "13700009001";

    private static void click(RegisterActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void codeCountdownAndRegisterSignsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The register screen is started with the intent the login screen launched.
        RegisterActivity register = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());

        set(register, R.id.activity_register_moblie_edit, NEW_PHONE);
        click(register, R.id.activity_register_volidate_get);
        TextView getCode = register.findViewById(R.id.activity_register_volidate_get);
        // Once the code is requested, the button shows a seconds countdown in parentheses and
        // stops taking clicks.
        waitUntil(() -> getCode.getText().toString().matches("\\(\\d+s\\)"));
        assertFalse(getCode.isClickable());
        // The code SERVER reports for this phone is the one the final, successful submit uses.
        String code = SERVER.lastCode(NEW_PHONE);

        set(register, R.id.activity_register_pwd_edit, "new12345");
        ((CheckBox) register.findViewById(R.id.activity_register_check)).setChecked(true);
        // The wrong code can never equal the issued one: it is 1111 when the issued code is 0000,
        // and 0000 otherwise.
        String wrong = code.equals("0000") ? "1111" : "0000";
        set(register, R.id.activity_register_volidate_edit, wrong);
        click(register, R.id.activity_register_btn);
        // A wrong code shows the server's message and leaves the user signed out.
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtils.isLogin());

        set(register, R.id.activity_register_volidate_edit, code);
        click(register, R.id.activity_register_btn);
        waitUntil(register::isFinishing);
        assertTrue(LoginUtils.isLogin());
        assertEquals(NEW_PHONE, LoginUtils.getPhone());
        // the login screen that opened the registration is closed too
        assertTrue(login.isFinishing());
    }
}
