/*
 * Searches tasks by keyword. The search screen sends the keyword to a results screen, which lists
 * matching tasks nearest first and reports when there are no further pages. On that screen one
 * booking succeeds and one is refused by the server. A keyword with no match shows the empty page.
 * Back on the search screen, both keywords must appear in the history.
 */
package com.selvalia.taskmobile.task;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.search.SearchActivity;
import com.selvalia.taskmobile.ui.search.SearchDetailActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching tasks by keyword from the task tab. */
public class SearchTest extends TaskTestBase {

    @Test
    public void keywordListsTasksKeepsHistoryAndBooks() throws Exception {
        signIn();
        // Starts from an empty history so the final check sees only this test's keywords.
        PreferenceUtils.putString("search_history", "");
        startMain().findViewById(R.id.fragment_main_task_list_search_layout).performClick();
        ActivityController<SearchActivity> search = startController(SearchActivity.class, shadowOf(main.get()).getNextStartedActivity());
        EditText edit = search.get().findViewById(R.id.activity_search_edit);
        edit.setText("书店");
        // The send action on the keyboard starts the search, which opens the results screen.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent intent = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), intent.getComponent().getClassName());

        SearchDetailActivity detail = start(SearchDetailActivity.class, intent);
        RecyclerView list = detail.findViewById(R.id.rv_search);
        waitUntil(() -> rows(list).size() > 0);
        // Every listed title must contain the keyword. The two nearest rows come first, at 0m and
        // 1.9km.
        for (String title : texts(list, R.id.item_main_task_title)) assertTrue(title.contains("书店"));
        assertEquals(Arrays.asList("距您0m 杭州市拱墅区武林广场1号", "距您1.9km 杭州市上城区湖滨路20号"),
                texts(list, R.id.item_main_task_address).subList(0, 2));

        // 上拉到底加载下一页：没有更多
        drag(list);
        // Dragging to the end loads the next page. With none left, a toast says so.
        waitUntil(() -> "没有更多任务了".equals(ShadowToast.getTextOfLatestToast()));

        // 预约：湖滨店成功；武林广场店已在别处预约，服务器拒绝后按钮还原
        book("S2101", 1);
        rows(list).get(1).findViewById(R.id.item_main_task_book_btn).performClick();
        confirmDialog();
        waitUntil(() -> texts(list, R.id.item_main_task_book_btn).get(1).equals("已预约"));
        // The click throttle reads the wall clock, and the two taps come in quick succession.
        // Resetting it lets the second tap through, as a later tap from a user would be.
        ClickThrottle.resetClickTime();
        rows(list).get(0).findViewById(R.id.item_main_task_book_btn).performClick();
        confirmDialog();
        // The 武林广场 row is already booked elsewhere, so the server refuses with this message.
        waitUntil(() -> "您已预约该任务".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button must read 预约 again.
        assertEquals("预约", texts(list, R.id.item_main_task_book_btn).get(0));
        book("S2101", 0);
        book("S2102", 0);

        // 没有匹配的关键词显示空页面
        EditText again = detail.findViewById(R.id.et_search);
        again.setText("不存在的任务");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A keyword with no match shows the empty layout.
        waitUntil(() -> detail.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);

        // 回到搜索页：两次关键词都进了历史，新的在前（截到 5 个字）
        search.pause().resume();
        // Pausing and resuming the search screen stands for returning to it. The history is read
        // after that.
        View history = search.get().findViewById(R.id.shv_history);
        // The six-character keyword 不存在的任务 appears cut to its first five characters.
        assertNotNull(withText(history, "不存在的任"));
        assertNotNull(withText(history, "书店"));
    }
}
