/*
 * Checks the achievement screens against the test server. The counts on PersonAchieveActivity are
 * compared with the summary returned to a direct post, then a status list and a task's answer
 * detail are opened in turn. Each screen is opened by taking the intent the previous screen's
 * click started and passing it to start, so each click must have started an activity before that
 * intent is read. A second test cancels a pending review and reads the summary again to see the
 * pending count drop. firstRow waits for a laid-out RecyclerView row; text reads a TextView by id.
 */
package com.selvalia.taskmobile.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.setting.PersonAchieveActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveDetailActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Counts by status, the list of a status, a task's answers, a failure reason and a review cancelled. */
public class AchieveTest extends AppTestBase {

    @Test
    public void countsListDetailAndFailureReason() throws Exception {
        signIn();
        // retData holds the three per-status counts. Reading them from the server means the
        // assertions need no fixed seed numbers.
        JsonObject counts = post("myAccountAnswer/getMyAnswerSummaryListInfo", "{}").getAsJsonObject("retData");
        PersonAchieveActivity achieve = start(PersonAchieveActivity.class, null);
        int review = counts.get("toBeAuditedAnswerAmount").getAsInt(), pass = counts.get("passedAuditAnswerAmount").getAsInt(),
                unPass = counts.get("noPassedAuditAnswerAmount").getAsInt();
        // The total shown is the sum of the three, e.g. 2 pending, 5 passed and 1 refused show
        // "8". Waiting on the total covers the screen's own request, so the three single counts
        // can then be asserted directly.
        waitUntil(() -> String.valueOf(review + pass + unPass).equals(text(achieve, R.id.tv_total_num)));
        assertEquals(String.valueOf(review), text(achieve, R.id.tv_review_num));
        assertEquals(String.valueOf(pass), text(achieve, R.id.tv_pass_num));
        assertEquals(String.valueOf(unPass), text(achieve, R.id.tv_un_pass_num));

        achieve.findViewById(R.id.layout_un_pass).performClick();
        Activity list = start(PersonAchieveListActivity.class, shadowOf(achieve).getNextStartedActivity());
        RecyclerView tasks = list.findViewById(R.id.rv_achieve);
        View row = firstRow(tasks);
        assertEquals("便利店陈列检查", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Checked after the first row has appeared, so the toast comes from the load that filled
        // the list.
        assertEquals(list.getString(R.string.string_main_task_finish), ShadowToast.getTextOfLatestToast());

        // Clears the throttle's last click time so the row click below is not ignored as coming
        // too soon after the earlier click.
        ClickThrottle.resetClickTime();
        row.performClick();
        Activity detail = start(PersonAchieveDetailActivity.class, shadowOf(list).getNextStartedActivity());
        View answer = firstRow(detail.findViewById(R.id.rv_achieve));
        assertEquals("静安寺店", ((TextView) answer.findViewById(R.id.tv_name)).getText().toString());
        answer.findViewById(R.id.tv_reason_or_reward).performClick();
        // The dialog and its message view appear asynchronously after the click, so both are
        // waited for before reading the reason.
        waitUntil(() -> shownDialog(detail) != null && shownDialog(detail).findViewById(R.id.tv_message) != null);
        TextView reason = shownDialog(detail).findViewById(R.id.tv_message);
        assertEquals("门头照片模糊，无法辨认店名；店员人数与照片不符。", reason.getText().toString());
    }

    @Test
    public void reviewCancelled() throws Exception {
        signIn();
        int pending = post("myAccountAnswer/getMyAnswerSummaryListInfo", "{}").getAsJsonObject("retData").get("toBeAuditedAnswerAmount").getAsInt();
        // List type 201 is the one whose first task's answer offers the recall button asserted
        // below.
        Intent intent = new Intent().putExtra("intent_person_achieve_type", 201);
        Activity list = start(PersonAchieveListActivity.class, intent);
        ClickThrottle.resetClickTime();
        firstRow(list.findViewById(R.id.rv_achieve)).performClick();
        Activity detail = start(PersonAchieveDetailActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView answers = detail.findViewById(R.id.rv_achieve);
        int before = answers.getAdapter().getItemCount();
        View recall = firstRow(answers).findViewById(R.id.tv_recall);
        assertEquals(View.VISIBLE, recall.getVisibility());
        recall.performClick();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        tips.findViewById(R.id.dialog_Determine).performClick();
        // The second condition covers a list that held a single answer, where the screen shows its
        // empty layout instead of one row fewer.
        waitUntil(() -> answers.getAdapter().getItemCount() == before - 1
                || detail.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // The server's pending count must drop by exactly one, so the cancel reached the server
        // and not just the list.
        assertEquals(pending - 1, post("myAccountAnswer/getMyAnswerSummaryListInfo", "{}").getAsJsonObject("retData")
                .get("toBeAuditedAnswerAmount").getAsInt());
    }

    private static View firstRow(RecyclerView list) throws InterruptedException {
        // A RecyclerView has children only after a layout pass, so each poll lays out the list
        // first.
        waitUntil(() -> { // the load-more footer alone is not a row yet
            layOut(list);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null;
        });
        return list.getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
