/*
 * Runs the identity check for a newly registered user. The screen must first show the unverified
 * status. The front photo fills the name and ID number from the text on the card, and the back
 * photo loads with no toast shown. An ID one digit short is refused at once. The full ID is then
 * submitted, and reopening the screen shows the verified status and the name.
 */
package com.selvalia.taskmobile.account;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.VerifiedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Both card sides photographed, read and uploaded; the identity is submitted and comes back verified. */
public class VerifiedTest extends AccountTestBase {

    @Test
    public void cardReadUploadedAndIdentityVerified() throws Exception {
        registerAndSignIn("13811110023", "abc12345");
        VerifiedActivity screen = start(VerifiedActivity.class, null);
        TextView status = screen.findViewById(R.id.activity_verified_status);
        waitUntil(() -> status.getText().toString().equals(screen.getString(R.string.string_verified_status1)));

        screen.findViewById(R.id.activity_verified_front).performClick();
        takePhoto(screen, cardPicture("front.jpg", "姓名 李雷", "公民身份号码 110101199003071234"));
        EditText name = screen.findViewById(R.id.activity_verified_idcard_name_text);
        EditText id = screen.findViewById(R.id.activity_verified_idcard_account_text);
        // The ID field filling in is taken as the sign that the front photo was read, and the name
        // is checked after it.
        waitUntil(() -> id.getText().toString().equals("110101199003071234"));
        assertEquals("李雷", name.getText().toString());
        screen.findViewById(R.id.activity_verified_back).performClick();
        takePhoto(screen, cardPicture("back.jpg", "有效期限 2015.06.01-2035.06.01"));
        waitUntil(() -> loaded(screen));
        assertNull(ShadowToast.getLatestToast());

        ((EditText) screen.findViewById(R.id.activity_verified_alipay_account_text)).setText("13811110023");
        // One digit shorter than the ID read from the card, so the format check must fail and show
        // its toast immediately, with no wait.
        id.setText("11010119900307123");
        screen.findViewById(R.id.activity_verified_submit).performClick();
        assertEquals(screen.getString(R.string.string_verified_card_format_error), ShadowToast.getTextOfLatestToast());

        id.setText("110101199003071234");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a looper turn
        screen.findViewById(R.id.activity_verified_submit).performClick();
        // The screen finishing marks a successful submission, and only then is the toast compared.
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.string_verified_tips_submit_successful), ShadowToast.getTextOfLatestToast());

        VerifiedActivity again = start(VerifiedActivity.class, null);
        TextView statusAgain = again.findViewById(R.id.activity_verified_status);
        // A new instance of the screen reads the state back, so the verified status and the name
        // must come from the saved identity.
        waitUntil(() -> statusAgain.getText().toString().equals(again.getString(R.string.string_verified_status2)));
        assertEquals("李雷", ((TextView) again.findViewById(R.id.activity_verified_idcard_name_text)).getText().toString());
    }
}
