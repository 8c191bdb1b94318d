/*
 * Sets a member's phone from the delegation screen. The set-phone screen is started from the
 * intent that the phone field launched, and a code is requested. A wrong code must bring up the
 * server's message as a toast, while the right code finishes the screen. The result is then
 * delivered back by hand, and the masked number is checked on the open screen and again after a
 * reload.
 */
package com.selvalia.taskmobile.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.DelegatedActivity;
import com.selvalia.taskmobile.ui.account.SetPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A team member's phone is set with an SMS code from the delegation screen; a wrong code shows the server's message. */
public class SetPhoneTest extends AccountTestBase {

    @Test
    public void phoneSetWithCode() throws Exception {
        signIn();
        DelegatedActivity delegation = AlipayTest.openDelegation("31010119921212345X", "王五");
        EditText phoneField = delegation.findViewById(R.id.activity_delegated_phone);
        phoneField.performClick();
        Intent edit = shadowOf(delegation).getNextStartedActivityForResult().intent;
        SetPhoneActivity screen = start(SetPhoneActivity.class, edit);

        ((EditText) screen.findViewById(R.id.activity_set_phone_phone)).setText("13912345025");
        TextView getCode = screen.findViewById(R.id.activity_set_phone_getcode);
        getCode.performClick();
        // Waits both for the countdown text and for a code recorded for this number, since that
        // code is entered later.
        waitUntil(() -> getCode.getText().toString().startsWith("(") && SERVER.lastCode("13912345025") != null);
        assertEquals(false, getCode.isEnabled());

        EditText code = screen.findViewById(R.id.activity_set_phone_code);
        TextView confirm = (TextView) withText(screen.findViewById(R.id.activity_set_phone_title), screen.getString(R.string.string_confirm));
        // "0" serves as a wrong code, and the test waits for the server's message to appear as a
        // toast.
        code.setText("0");
        confirm.performClick();
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(SERVER.lastCode("13912345025"));
        // A looper turn must pass before confirm is clicked a second time, or the click may not
        // get through.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.performClick();
        waitUntil(screen::isFinishing);
        // Results are not routed between activities under Robolectric, so the set-phone screen's
        // result is passed to the delegation screen by hand.
        shadowOf(delegation).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("139****5025", phoneField.getText().toString());
        EditText reloaded = AlipayTest.openDelegation("31010119921212345X", "王五").findViewById(R.id.activity_delegated_phone);
        assertEquals("139****5025", reloaded.getText().toString());
    }
}
