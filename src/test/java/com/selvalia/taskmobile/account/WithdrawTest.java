/*
 * Runs a withdrawal for two persons and then deletes one of them. openWithdraw reaches the choice
 * screen from the wallet's withdraw button, and the screen's intent carries the balance. A second
 * person is ticked next to the one already in the chosen list, and amounts are typed one character
 * at a time. The submit button must become clickable only when the amounts fit the balance. After
 * submission the balance must drop by the sum of the amounts, and a delete confirmed in the dialog
 * must remove that person's row. A last check binds a row without an ID into a holder used before
 * by a row with one.
 */
package com.selvalia.taskmobile.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.TeamPersonAdapter;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.account.WithdrawChoiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two persons and their amounts chosen, the application submitted and the balance lowered; a person deleted. */
public class WithdrawTest extends AccountTestBase {

    private static WithdrawChoiceActivity openWithdraw() throws Exception {
        MyAccountActivity wallet = start(MyAccountActivity.class, null);
        View button = wallet.findViewById(R.id.activity_my_account_withdraw_btn);
        // The withdraw button is clicked only after it is visible, which happens once the wallet
        // data has arrived.
        waitUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        WithdrawChoiceActivity screen = start(WithdrawChoiceActivity.class, intent);
        RecyclerView persons = screen.findViewById(R.id.activity_withdraw_choice_recycler);
        // Returns once the person list has at least one row.
        waitUntil(() -> persons.getAdapter().getItemCount() > 0);
        return screen;
    }

    /**
     * Clears the field, then appends one character at a time instead of setting the whole text.
     * Anything watching the field therefore sees each step as typing would, and the "10.12" check
     * below relies on that.
     */
    private static void type(EditText field, String text) {
        field.setText("");
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    @Test
    public void twoPersonsWithdrawAndOneDeleted() throws Exception {
        signIn();
        WithdrawChoiceActivity screen = openWithdraw();
        // The balance is read from the screen's start intent under "balance", and is 0 if that
        // extra is absent.
        double balance = screen.getIntent().getDoubleExtra("balance", 0);
        RecyclerView persons = screen.findViewById(R.id.activity_withdraw_choice_recycler);
        rowWithText(persons, "赵六").findViewById(R.id.item_withdraw_choice_idcard_checkbox).performClick();
        screen.findViewById(R.id.activity_withdraw_choice_box_btn).performClick();
        RecyclerView chosen = screen.findViewById(R.id.activity_withdraw_choice_box_recycler);
        EditText first = rowWithText(chosen, "张三").findViewById(R.id.item_withdraw_choice_checked_money);
        EditText second = rowWithText(chosen, "赵六").findViewById(R.id.item_withdraw_choice_checked_money);
        View submit = screen.findViewById(R.id.activity_withdraw_choice_submit);

        type(first, "10.125");
        assertEquals("10.12", first.getText().toString());
        // One more than the integer part of the balance, so the amount exceeds it. For example, a
        // balance of 100.0 gives "101", and submit must not be clickable.
        type(second, String.valueOf((int) balance + 1));
        assertFalse(submit.isClickable());
        type(second, "50.5");
        assertTrue(submit.isClickable());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a looper turn
        submit.performClick();
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.string_withdraw_choice_withdraw_successful), ShadowToast.getTextOfLatestToast());

        WithdrawChoiceActivity again = openWithdraw();
        // The amounts were 10.12 and 50.5, so the balance must fall by 60.62. The 0.001 delta
        // absorbs double rounding.
        assertEquals(balance - 60.62, again.getIntent().getDoubleExtra("balance", 0), 0.001);
        RecyclerView list = again.findViewById(R.id.activity_withdraw_choice_recycler);
        int before = list.getAdapter().getItemCount();
        rowWithText(list, "赵六").findViewById(R.id.item_withdraw_choice_idcard_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the delete toast and the row's disappearance, because either can arrive
        // first.
        waitUntil(() -> again.getString(R.string.string_withdraw_choice_delete_team_person).equals(ShadowToast.getTextOfLatestToast())
                && rowWithText(list, "赵六") == null);
        assertEquals(before - 1, list.getAdapter().getItemCount());

        // a row without ID, bound into the holder of a row with one, shows no ID
        WithdrawPersonBean bean = new WithdrawPersonBean();
        WithdrawPersonBean.WithdrawPersonListBean withId = bean.new WithdrawPersonListBean(), noId = bean.new WithdrawPersonListBean();
        withId.setId("A123456789");
        TeamPersonAdapter adapter = (TeamPersonAdapter) list.getAdapter();
        // Binding position 0 and then position 1 into the same holder checks that an ID shown for
        // the first row is cleared for a row that has none.
        adapter.setPersons(Arrays.asList(withId, noId));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.item_withdraw_choice_idcard_id)).getText().toString());
    }
}
