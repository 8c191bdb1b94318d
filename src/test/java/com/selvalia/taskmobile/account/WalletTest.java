/*
 * Opens the wallet for the signed-in user and checks each amount line, which is a space, the
 * currency sign and then the amount. It also checks the Alipay account and that the withdraw
 * button is visible. Clicking the activity line opens the rewards list, which must hold two rows
 * with the expected first task name and must not show the empty view.
 */
package com.selvalia.taskmobile.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.ActivityAmountActivity;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet shows the stand-in's balances and opens the activity rewards list. */
public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsBalancesAndRewards() throws Exception {
        signIn();
        MyAccountActivity wallet = start(MyAccountActivity.class, null);
        TextView activity = wallet.findViewById(R.id.activity_my_account_activity_text);
        // The activity amount becoming non-empty is used as the sign that the account data has
        // arrived, and the other fields are read only after that.
        waitUntil(() -> activity.getText().length() > 0);
        String rmb = wallet.getString(R.string.string_money_rmb);
        assertEquals(" " + rmb + "13.5", activity.getText().toString());
        assertEquals(" " + rmb + "12.0", ((TextView) wallet.findViewById(R.id.activity_my_account_recommend_text)).getText().toString());
        assertEquals(" " + rmb + "100.0", ((TextView) wallet.findViewById(R.id.activity_my_account_has_withdraw_text)).getText().toString());
        assertEquals("13800000000", ((TextView) wallet.findViewById(R.id.activity_my_account_alipay_text)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.activity_my_account_withdraw_btn).getVisibility());

        wallet.findViewById(R.id.activity_my_account_activity_layout).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        ActivityAmountActivity rewards = start(ActivityAmountActivity.class, next);
        RecyclerView list = rewards.findViewById(R.id.activity_activity_amount_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Rows get child views only after layOut, and getChildAt(0) below depends on this.
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.item_activity_amount_taskname);
        assertEquals("超市货架价格调研", first.getText().toString());
        // Only checks that the empty view is not VISIBLE, so both GONE and INVISIBLE pass.
        assertTrue(rewards.findViewById(R.id.activity_activity_amount_empty).getVisibility() != View.VISIBLE);
    }
}
