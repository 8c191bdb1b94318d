/*
 * Checks that a member's Alipay account, changed from the delegation screen, is refused when empty
 * and shown masked once saved. It also checks that the account is still masked after the screen is
 * opened again and reloads its data. openDelegation is shared with the other account tests as
 * their way into the delegation screen.
 */
package com.selvalia.taskmobile.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.DelegatedActivity;
import com.selvalia.taskmobile.ui.account.ModifyAlipayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A team member's Alipay account is changed from the delegation screen and saved on the server. */
public class AlipayTest extends AccountTestBase {

    /**
     * Returns only after the status text is non-empty, which the tests take as the sign that the
     * member's data has loaded.
     */
    static DelegatedActivity openDelegation(String idNumber, String name) throws Exception {
        Intent intent = new Intent().putExtra("intent_delegated_idnumber", idNumber).putExtra("intent_delegated_name", name);
        DelegatedActivity screen = start(DelegatedActivity.class, intent);
        TextView status = screen.findViewById(R.id.activity_delegated_status);
        waitUntil(() -> status.getText().length() > 0);
        return screen;
    }

    @Test
    public void alipayAccountSavedAndEmptyRefused() throws Exception {
        signIn();
        DelegatedActivity delegation = openDelegation("31010119921212345X", "王五");
        EditText alipay = delegation.findViewById(R.id.activity_delegated_alipay);
        assertEquals("******u@e***.com", alipay.getText().toString());
        alipay.performClick();
        // The edit screen is started for a result, and its intent is kept because it must be
        // passed back together with the result below.
        Intent edit = shadowOf(delegation).getNextStartedActivityForResult().intent;
        ModifyAlipayActivity screen = start(ModifyAlipayActivity.class, edit);
        EditText account = screen.findViewById(R.id.activity_modify_alipay_account);
        assertEquals("wangwu@example.com", account.getText().toString());
        TextView confirm = (TextView) withText(screen.findViewById(R.id.activity_modify_alipay_title), screen.getString(R.string.string_confirm));

        // An empty account must be refused with a toast, checked at once without waiting for any
        // reply.
        account.setText("");
        confirm.performClick();
        assertEquals(screen.getString(R.string.string_common_tips_alipay_not_null), ShadowToast.getTextOfLatestToast());
        account.setText("wang5@example.org");
        confirm.performClick();
        waitUntil(screen::isFinishing);
        // Robolectric does not deliver results between activities, so the edit screen's result
        // code and data are handed to the delegation screen here.
        shadowOf(delegation).receiveResult(edit, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("******5@e***.org", alipay.getText().toString());

        // Lets pending main-looper work finish before the screen is opened a second time.
        shadowOf(Looper.getMainLooper()).idle();
        EditText reloaded = openDelegation("31010119921212345X", "王五").findViewById(R.id.activity_delegated_alipay);
        assertEquals("******5@e***.org", reloaded.getText().toString());
    }
}
