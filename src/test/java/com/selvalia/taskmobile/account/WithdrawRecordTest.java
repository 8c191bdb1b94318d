/*
 * Files eleven withdraw applications through post, opens the record list from the wallet, and
 * checks paging, month headers and one record's detail. The first page shows ten records plus a
 * load-more footer, and a drag-then-idle scroll must make the list load more. Top decorations mark
 * the first row of a month. The last record row must be the oldest one, and its amount,
 * transaction id and detail lines are checked.
 */
package com.selvalia.taskmobile.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.account.WithdrawDetailActivity;
import com.selvalia.taskmobile.ui.account.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The withdraw records are listed newest first under month headers, a second page loads, a record opens its detail. */
public class WithdrawRecordTest extends AccountTestBase {

    @Test
    public void recordsPagedUnderMonthsAndDetailOpens() throws Exception {
        signIn();
        // Eleven applications are more than the ten rows of a page, so a second page must exist.
        for (int i = 0; i < 11; i++) {
            post("userAccount/applicationForCash", "{\"applyInfos\":[{\"idNumber\":\"310101199001011234\",\"transAmount\":\"5.00\"}]}");
        }
        MyAccountActivity wallet = start(MyAccountActivity.class, null);
        View records = wallet.findViewById(R.id.activity_my_account_withdraw_record);
        waitUntil(records::isEnabled);
        records.performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        WithdrawRecordActivity screen = start(WithdrawRecordActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.activity_withdraw_record_listview);
        waitUntil(() -> list.getAdapter().getItemCount() == 11); // a page of 10 and the load-more footer

        layOut(list); // the whole page at once: its end is visible
        // setScrollState is private, so it is called by reflection. It notifies the list's scroll
        // listeners of each change, as a real drag and stop would. Going idle while the end of the
        // page is visible is what the test expects to load the next page.
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        waitUntil(() -> list.getAdapter().getItemCount() > 11);
        // The final adapter position is the footer, so count minus 2 is the last record row.
        int last = list.getAdapter().getItemCount() - 2;
        layOut(list);
        RecyclerView.LayoutManager rows = list.getLayoutManager();
        // A positive top decoration height marks a month header, and row 1 must have none because
        // it falls in the same month as row 0.
        assertTrue(rows.getTopDecorationHeight(rows.findViewByPosition(0)) > 0);
        assertEquals(0, rows.getTopDecorationHeight(rows.findViewByPosition(1)));
        View oldest = rows.findViewByPosition(last);
        assertTrue(rows.getTopDecorationHeight(oldest) > 0);
        assertEquals(screen.getString(R.string.string_withdraw_record_withdraw_amount) + "¥100.00",
                ((TextView) oldest.findViewById(R.id.item_withdraw_record_exchange_money)).getText().toString());

        oldest.performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        // The transaction id passed to the detail screen must be the one of this oldest record.
        assertEquals("W800001", detailIntent.getStringExtra(WithdrawDetailActivity.TRANS_ID));
        WithdrawDetailActivity detail = start(WithdrawDetailActivity.class, detailIntent);
        RecyclerView lines = detail.findViewById(R.id.activity_withdraw_detail_recycler);
        waitUntil(() -> lines.getAdapter().getItemCount() > 1);
        assertTrue(((TextView) detail.findViewById(R.id.activity_withdraw_detail_time)).getText().toString()
                .startsWith(detail.getString(R.string.string_withdraw_detail_time)));
        assertNotNull(rowWithText(lines, "99.00"));
    }
}
