/*
 * Opens QuestionDetailActivity as a rejected answer is reopened: page type 30000 and the response
 * id travel as extras. The test checks that page 1 is filled from the stored answer and shows the
 * reviewer's reason. After that answer is overwritten, page is called for page 8 and the
 * next-or-complete button is pressed. The server's stored response is then read to confirm the
 * resubmission.
 */
package com.selvalia.taskmobile.question;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selvalia.taskmobile.question.QuestionScreens.page;
import static com.selvalia.taskmobile.question.QuestionScreens.pager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A rejected answer (R900006 of the seed) opens with its content, is changed and resubmitted. */
public class AnswerModifyTest extends AppTestBase {

    @Test
    public void rejectedAnswerIsChangedAndResubmitted() throws Exception {
        signIn();
        // 我的任务-待修改 打开答卷的方式
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("intent_question_detail_page_type", 30000).putExtra("intent_modify_response_id", "R900006");
        QuestionDetailActivity activity = start(QuestionDetailActivity.class, intent);
        // A non-empty pager adapter shows the questionnaire and the stored answer have loaded.
        waitUntil(() -> pager(activity).getAdapter().getCount() > 0);
        EditText count = page(activity, 1).findViewById(R.id.item_text_question_edit);
        assertEquals("3", count.getText().toString());
        TextView reason = page(activity, 1).findViewById(R.id.tv_reason);
        // The reason is shown through a format string, so the expected text is built with the same
        // resource.
        assertEquals(activity.getString(R.string.string_modify_reason, "人数与照片不符，请重新核对"), reason.getText().toString());
        // Replaces the whole Editable in place, as typing over a selection would.
        count.getText().replace(0, count.length(), "4"); // typed over the old answer
        assertEquals("4", count.getText().toString());
        page(activity, 8);
        activity.findViewById(R.id.tv_next_or_complete).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.string_answer_submit_completed), ShadowToast.getTextOfLatestToast());
        String stored = SERVER.response("R900006");
        // Passing stored as the message shows the whole response on failure. door_6.png was not
        // added by the test, so its presence shows the earlier photo was carried into the
        // resubmission.
        assertTrue(stored, stored.contains("\"status\":1") && stored.contains("\"answer\":\"4\"") && stored.contains("door_6.png"));
    }
}
