/*
 * Drives PersonInfoActivity's edit dialogs on a freshly registered account. A second instance of
 * the screen is then opened, so the read-back values must come from that screen's own load rather
 * than from the first screen's views. find walks a dialog's view tree depth-first to reach the
 * platform NumberPicker or DatePicker by type, since the test looks them up by class rather than
 * by id.
 */
package com.selvalia.taskmobile.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.setting.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The info is shown; sex, birthday and mail are changed through their pickers and dialog and read back. */
public class PersonInfoTest extends AppTestBase {

    @Test
    public void infoShownChangedAndReadBack() throws Exception {
        registerAndSignIn("13712340018", "info1234");
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        waitUntil(() -> "13712340018".equals(text(info, R.id.tv_phone)));
        // The nickname masks the middle four of the eleven digits: "13712340018" shows as "137" +
        // "****" + "0018".
        assertEquals("137****0018", text(info, R.id.tv_nickname));

        info.findViewById(R.id.layout_sex).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Value 1 is the picker's second entry, which must read back as 女.
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "女".equals(text(info, R.id.tv_sex)));

        info.findViewById(R.id.layout_birthday).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so (1995, 4, 6) is 6 May, shown as "1995-05-06".
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(1995, 4, 6);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "1995-05-06".equals(text(info, R.id.tv_birthday)));

        info.findViewById(R.id.layout_mail).performClick();
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = mail.findViewById(R.id.et_email);
        // An address without a dot after the "@" part is refused with a toast, and the dialog
        // stays open so the same EditText can be corrected.
        email.setText("someone@example");
        mail.findViewById(R.id.dialog_Determine).performClick();
        assertEquals(info.getString(R.string.string_emailformat_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isShowing());
        email.setText("someone@example.com");
        mail.findViewById(R.id.dialog_Determine).performClick();
        waitUntil(() -> "someone@example.com".equals(text(info, R.id.tv_mail)));

        // A new instance of the screen whose fields must be filled again by its own load.
        PersonInfoActivity again = start(PersonInfoActivity.class, null);
        waitUntil(() -> "13712340018".equals(text(again, R.id.tv_phone)));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("1995-05-06", text(again, R.id.tv_birthday));
        assertEquals("someone@example.com", text(again, R.id.tv_mail));
    }

    private static String text(PersonInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pre-order search: the root itself is tested first, then each child subtree in order. The
     * first match is returned, or null when no view of that type exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
