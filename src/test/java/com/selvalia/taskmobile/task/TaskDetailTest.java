/*
 * Opens the task detail page from the row of the 湖滨路 store. It checks the page's URL and menu,
 * then books the task and waits until the server lists the booking. Starting the task 1.9 km away
 * is refused. After the position is moved to the store, starting opens the questionnaire for
 * sub-task S2102. Finally booking for S2102 is tested.
 */
package com.selvalia.taskmobile.task;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task detail page opened from the task list. */
public class TaskDetailTest extends TaskTestBase {

    @Test
    public void detailBooksAndChecksPositionBeforeAnswering() throws Exception {
        signIn();
        RecyclerView list = startMain().findViewById(R.id.fragment_tasklist_recycler);
        View row = null;
        // Picks the row by its address text. If no row matched, row stays null and the click below
        // fails.
        for (View r : rows(list)) if (withText(r, "距您1.9km 杭州市上城区湖滨路20号") != null) row = r;
        row.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        TaskDetailActivity detail = start(TaskDetailActivity.class, intent);
        String url = shadowOf((WebView) detail.findViewById(R.id.activity_task_detail_web)).getLastLoadedUrl();
        // The detail page loads a URL ending with the task id T2001 and the sub-task id S2102 of
        // the tapped row.
        assertTrue(url, url.endsWith("taskId=T2001&subTaskId=S2102"));
        detail.findViewById(R.id.view_whole_title_layout_right).performClick();
        assertTrue(shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing()); // 菜单
        shadowOf(detail.getApplication()).getLatestPopupWindow().dismiss();

        // 预约：等服务器上记下预约再往下走
        detail.findViewById(R.id.activity_task_detail_book).performClick();
        confirmDialog();
        // Polls the server's booked list until it holds S2102, so the position check below runs on
        // a booked task. Exceptions are wrapped because the lambda cannot throw them.
        waitUntil(() -> {
            try {
                return post("userInfos/getBookedTaskList", "{}").toString().contains("S2102");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // 离门店 1.9km（范围 500m）：不能开始
        detail.findViewById(R.id.layout_begin).performClick();
        // The store is 1.9 km away and the range is 500 m, so starting is refused with this toast.
        waitUntil(() -> "您不在任务范围内".equals(ShadowToast.getTextOfLatestToast()));

        // 到门店旁：校验通过，打开答题页
        setPosition(30.2591, 120.1651);
        // setPosition has just placed the user at the store, so this start passes the check.
        detail.findViewById(R.id.layout_begin).performClick();
        waitUntil(() -> {
            // peek leaves the intent in place, so getNextStartedActivity can still read its
            // sub-task extra below.
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(QuestionDetailActivity.class.getName());
        });
        assertEquals("S2102", shadowOf(detail).getNextStartedActivity().getStringExtra("intent_subtask_id"));
        book("S2102", 0);
    }
}
