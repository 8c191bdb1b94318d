/*
 * Walks an unverified member's delegation from first display to submission. The status and name
 * are read, then the Alipay account and phone are filled in. An SMS code is requested and copied
 * from SERVER, four pictures are added through the chooser dialog, and the form is committed.
 * Reopening the screen must show the pending status, the four pictures and the phone masked to its
 * first three and last four digits.
 */
package com.selvalia.taskmobile.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.DelegatedActivity;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** An unverified member's delegation is shown, a code requested, four pictures chosen and uploaded, the delegation submitted. */
public class DelegatedTest extends AccountTestBase {

    @Test
    public void delegationSubmittedWithCodeAndPictures() throws Exception {
        signIn();
        DelegatedActivity screen = AlipayTest.openDelegation("310101198505052345", "李四");
        assertEquals(screen.getString(R.string.string_delegated_submit_unauth),
                ((TextView) screen.findViewById(R.id.activity_delegated_status)).getText().toString());
        assertEquals("李四", ((TextView) screen.findViewById(R.id.activity_delegated_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.activity_delegated_alipay)).setText("lisi@example.com");
        ((EditText) screen.findViewById(R.id.activity_delegated_phone)).setText("13912340028");
        TextView getCode = screen.findViewById(R.id.activity_delegated_getcode);
        getCode.performClick();
        // Text starting with "(" is taken as the countdown having begun. The second condition
        // waits until a code exists for the number, because that code is read on the line after
        // next.
        waitUntil(() -> getCode.getText().toString().startsWith("(") && SERVER.lastCode("13912340028") != null);
        // While the countdown runs, the code button must stay disabled.
        assertFalse(getCode.isEnabled());
        ((EditText) screen.findViewById(R.id.activity_delegated_code)).setText(SERVER.lastCode("13912340028"));

        RecyclerView pictures = screen.findViewById(R.id.activity_delegated_recycler);
        for (int i = 1; i <= 4; i++) {
            // The list is laid out again each round so that position i - 1 has a view after the
            // previous picture was added.
            layOut(pictures);
            pictures.getLayoutManager().findViewByPosition(i - 1).performClick(); // the add slot after the pictures
            // the first from the camera, the others from the album
            ShadowAlertDialog.getLatestAlertDialog().getButton(i == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // This request intent is handed back below with RESULT_OK and the picture's file URI
            // as data.
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            File picture = cardPicture("delegation" + i + ".jpg");
            if (i == 1) {
                // For the camera round, the picture is copied to the file named by the last
                // segment of EXTRA_OUTPUT inside the camera directory. This does what the camera
                // app would do before returning.
                Uri output = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera app writes the shot there
                Files.copy(picture.toPath(), new File(StorageUtils.getCameraDir(), output.getLastPathSegment()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        // Four rounds must leave four items in the adapter.
        assertEquals(4, pictures.getAdapter().getItemCount());

        // Drains pending main-looper work before the commit click.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.activity_delegated_commit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.string_delegated_submit_success), ShadowToast.getTextOfLatestToast());

        DelegatedActivity again = AlipayTest.openDelegation("310101198505052345", "李四");
        assertEquals(again.getString(R.string.string_delegated_submit_pending),
                ((TextView) again.findViewById(R.id.activity_delegated_status)).getText().toString());
        RecyclerView shown = again.findViewById(R.id.activity_delegated_recycler);
        assertEquals(4, shown.getAdapter().getItemCount());
        // The reloaded phone is masked to its first three and last four digits, e.g. 13912340028
        // becomes 139****0028.
        assertEquals("139****0028", ((TextView) again.findViewById(R.id.activity_delegated_phone)).getText().toString());
    }
}
