/*
 * Exercises TaskListActivity's four tabs (booked, not finished, not submitted and to modify)
 * against seed task T1005. Each test first sets up state, either on the server through book or in
 * AnswerCache through TaskListScreens.startAnswer and submitLater, and only then opens the
 * activity. It checks both the rows found by TaskListScreens.row and the server's own replies read
 * through TaskListScreens.post. The helpers build on one another: click taps a view, openTab
 * selects a tab and waits until a named shop's row appears, and removeRows uses click for the
 * edit, tick and confirm sequence.
 */
package com.selvalia.taskmobile.tasklist;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.selvalia.taskmobile.tasklist.TaskListScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My task lists: booked, not finished, not submitted and to-modify tabs (seed task T1005 is theirs). */
public class MyTaskListsTest extends AppTestBase {
    static void click(View view) throws Exception {
        view.performClick();
        // The condition always holds, so this wait ends at its first check.
        waitUntil(() -> true);
    }

    static TaskListActivity openTab(TaskListActivity activity, int index, String shop) throws Exception {
        ((TabLayout) activity.findViewById(R.id.activity_task_list_tab)).getTabAt(index).select();
        // index is both the tab position and the offset row uses to find that tab's fragment; the
        // tab's list loads asynchronously, hence the wait.
        waitUntil(() -> row(index, shop) != null);
        return activity;
    }

    /** Edit, tick the rows, then the bar's cancel-booking / delete button. */
    static void removeRows(TaskListActivity activity, int index, String... shops) throws Exception {
        // The edit button is found by its visible text in the window, not by an id.
        click(withText(activity.getWindow().getDecorView(), "编辑"));
        for (String shop : shops) click(row(index, shop));
        click(activity.findViewById(R.id.activity_task_list_delete_or_unorder));
    }

    @Test
    public void bookedTasksAreListedAndCancelledOneAndSeveral() throws Exception {
        signIn();
        // All three subtasks are booked on the server before the activity starts, so the booked
        // tab's first load lists them.
        for (String id : new String[]{"S5001", "S5002", "S5003"}) book(id, 1);
        TaskListActivity activity = openTab(start(TaskListActivity.class, null), 0, "西大街店");
        waitUntil(() -> row(0, "东关店") != null && row(0, "五四店") != null);
        removeRows(activity, 0, "西大街店");
        waitUntil(() -> row(0, "西大街店") == null && row(0, "东关店") != null);
        removeRows(activity, 0, "东关店", "五四店");
        waitUntil(() -> row(0, "东关店") == null && row(0, "五四店") == null);
        // The substring "S500" covers S5001 to S5003, so none of the three may still be booked on
        // the server.
        assertFalse(TaskListScreens.post("userInfos/getBookedTaskList", "{}").contains("S500"));
    }

    @Test
    public void rejectedAnswerIsListedAndOpensTheQuestionnaireInEditMode() throws Exception {
        signIn();
        TaskListActivity activity = start(TaskListActivity.class, null);
        // Tab index 3 is the to-modify tab, checked here by its label.
        assertEquals("待修改", ((TabLayout) activity.findViewById(R.id.activity_task_list_tab)).getTabAt(3).getText());
        openTab(activity, 3, "南川店");
        click(row(3, "南川店").findViewById(R.id.item_main_task_book_btn));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The page type extra must be 30000, and the response id must match the seed's rejected
        // answer.
        assertEquals(30000, intent.getIntExtra("intent_question_detail_page_type", 0));
        assertEquals("R905001", intent.getStringExtra("intent_modify_response_id"));
    }

    @Test
    public void unfinishedAnswerIsListedFromTheCacheOpensAndIsDeleted() throws Exception {
        signIn();
        // The partial answer lives only in AnswerCache, so this checks that the not-finished tab
        // is filled from the cache.
        startAnswer("S5002", "东关店");
        TaskListActivity activity = openTab(start(TaskListActivity.class, null), 1, "东关店");
        click(row(1, "东关店"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("S5002", intent.getStringExtra("intent_subtask_id"));
        // Starting the detail with the same intent checks that its start button shows the
        // continue-answering text, meaning the cached answer was found.
        TaskDetailActivity detail = start(TaskDetailActivity.class, intent); // 开始按钮为"继续作答"
        assertNotNull(withText(detail.getWindow().getDecorView(), detail.getString(R.string.string_task_detail_goon)));
        removeRows(activity, 1, "东关店");
        // Deleting the row must also drop the cached answer for T1005/S5002.
        assertNull(AnswerCache.getInstance(RuntimeEnvironment.getApplication()).loadAnswer("T1005", "S5002"));
        assertNull(row(1, "东关店"));
    }

    @Test
    public void submitLaterAnswersAreSubmittedOrCancelled() throws Exception {
        signIn();
        String[] ids = new String[2];
        String[][] answers = {{"S5004", "海湖店"}, {"S5003", "五四店"}};
        for (int i = 0; i < 2; i++) { // 稍后提交，如问卷页：先发到服务端，再把缓存的答案标为稍后提交
            AnswerDetailBean answer = startAnswer(answers[i][0], answers[i][1]);
            String reply = TaskListScreens.post("answer/laterUpload", new Gson().toJson(answer));
            // submitLastTime from the server's reply becomes the deadline that the not-submitted
            // tab counts down to.
            String lastTime = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("retData").get("submitLastTime").getAsString();
            ids[i] = answer.getResponseId();
            AnswerCache.getInstance(RuntimeEnvironment.getApplication()).submitLater(lastTime, "T1005", answers[i][0], ids[i], "0");
        }
        TaskListActivity activity = openTab(start(TaskListActivity.class, null), 2, "海湖店");
        String left = ((TextView) row(2, "海湖店").findViewById(R.id.item_main_task_countdown)).getText().toString();
        // About one day remains, and seconds pass between the reply and the render, so either
        // "1天0小时" or 23 hours and some minutes is accepted.
        assertTrue(left, left.matches("1天0小时|23小时\\d+分钟"));

        click(row(2, "海湖店").findViewById(R.id.item_main_task_book_btn)); // 上传照片后提交答案
        waitUntil(() -> row(2, "海湖店") == null);
        // After submission, the server's answer list with answerStatus 1 must contain the first
        // answer's response id.
        assertTrue(TaskListScreens.post("myAccountAnswer/getMyAnswerDetailList", "{\"answerStatus\":1,\"pageNo\":1,\"pageItemCount\":50}").contains(ids[0]));

        removeRows(activity, 2, "五四店"); // 删除即在服务端取消稍后提交，子任务重新可领
        assertNull(row(2, "五四店"));
        // Cancelling the later submission must make S5003 show up again in the server's main task
        // search.
        waitUntil(() -> TaskListScreens.post("task/mainTaskList", "{\"searchAddress\":\"五四店\",\"pageNum\":1}").contains("S5003"));
    }
}
