/*
 * Exercises ModifyPasswordActivity on a freshly registered account. The send helper fills both
 * fields and fires the send editor action on the new-password field, the same path the keyboard's
 * send key takes. Three attempts run in order on one screen, each leaving a toast to check. After
 * the successful change, direct login posts show which password the server now accepts.
 */
package com.selvalia.taskmobile.person;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.setting.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The password is changed on the server; a short new one is refused before any request, a wrong old one by the server. */
public class ModifyPasswordTest extends AppTestBase {

    @Test
    public void passwordChangedOnServer() throws Exception {
        String phone = "13712340019";
        registerAndSignIn(phone, "old12345");
        ModifyPasswordActivity screen = start(ModifyPasswordActivity.class, null);

        // "new1" has four characters and is refused with the format toast.
        send(screen, "old12345", "new1");
        assertEquals(screen.getString(R.string.string_password_format_wrong_new), ShadowToast.getTextOfLatestToast());
        // No dialog of any kind has been shown so far in the test.
        assertNull(ShadowDialog.getLatestDialog());

        send(screen, "wrong123", "new12345");
        // The server's refusal arrives asynchronously and is shown as the toast text, so the test
        // waits for that exact message.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        send(screen, "old12345", "new12345");
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.string_password_update_success), ShadowToast.getTextOfLatestToast());
        // A login post with the old password returns no retData, and one with the new password
        // does.
        assertFalse(post("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"old12345\"}").has("retData"));
        assertTrue(post("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"new12345\"}").has("retData"));
    }

    private static void send(ModifyPasswordActivity screen, String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPassword);
        EditText next = screen.findViewById(R.id.et_new_password);
        next.setText(newPassword);
        // onEditorAction on the EditText goes to its editor-action listener, so the submit runs
        // without touching any button.
        next.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }
}
