/*
 * Drives the task tab of the main screen under Robolectric and checks what the user sees as server
 * replies arrive. Rows are read through TaskTestBase's rows and texts, and every asynchronous
 * result is polled with waitUntil. The first test is one ordered walk: sort, paging, booking,
 * refresh and filter. Each step relies on the server state the step before it left, so booking
 * S2102 has to happen before book("S2102", 0) cancels it. The second test skips signIn to reach
 * the signed-out path. refreshListener reads the refresh layout's private listener so a refresh
 * can be fired without a gesture.
 */
package com.selvalia.taskmobile.task;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby task list of the task tab. */
public class TaskListTest extends TaskTestBase {

    @Test
    public void nearbyTasksSortPageFilterAndBook() throws Exception {
        // Signing in before startMain makes the first list load and the booking run as a signed-in
        // user.
        signIn();
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.fragment_tasklist_recycler);
        // 默认按距离排序
        assertEquals(Arrays.asList("距您0m 杭州市拱墅区武林广场1号", "距您1.0km 杭州市拱墅区中山北路580号",
                "距您1.9km 杭州市上城区湖滨路20号"), texts(list, R.id.item_main_task_address));

        // 两张横幅，首尾各多一页用于循环
        ViewPager banners = activity.findViewById(R.id.view_banner_viewpager);
        // The adapter is set only after the banner data arrives, so the null check keeps the poll
        // from failing before then.
        waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);

        // 金额排序
        activity.findViewById(R.id.fragment_main_task_amount).performClick();
        // Sorting by amount reloads the rows, and texts re-lays out the list on every poll, so the
        // comparison sees the new order: both 12.0 tasks first, then 6.5.
        waitUntil(() -> texts(list, R.id.tv_money).equals(Arrays.asList("12.0", "12.0", "6.5")));

        // 上拉到底加载下一页：服务器没有更多
        drag(list);
        // The toast is the only visible sign that the next page came back empty, so the wait keys
        // on its text.
        waitUntil(() -> "没有更多任务了".equals(ShadowToast.getTextOfLatestToast()));

        // 预约第二条（湖滨店），再点一次进入详情
        View button = rows(list).get(1).findViewById(R.id.item_main_task_book_btn);
        // Booking asks for confirmation first, and confirmDialog presses the latest dialog's
        // positive button.
        button.performClick();
        confirmDialog();
        waitUntil(() -> texts(list, R.id.item_main_task_book_btn).get(1).equals("已预约"));
        // Resets ClickThrottle's stored click time before the second tap on the same button, which
        // on a booked row opens the detail screen.
        ClickThrottle.resetClickTime();
        rows(list).get(1).findViewById(R.id.item_main_task_book_btn).performClick();
        // The intent started by that tap must carry the second row's subtask id.
        assertEquals("S2102", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_subtask_id"));

        // 服务器上取消后下拉刷新，列表重新取回可预约状态
        book("S2102", 0);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.fragment_task_refresh);
        // Calling onRefresh directly runs the same reload that a pull-down would trigger.
        refreshListener(refresh).onRefresh();
        waitUntil(() -> texts(list, R.id.item_main_task_book_btn).get(1).equals("预约"));

        // 筛选：只选“奶茶店价格调研（杭州）”
        activity.findViewById(R.id.fragment_main_task_filter).performClick();
        // Advances the main looper by 600 ms so work the filter click posted with a delay runs
        // before the popup is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(() -> withText(popup.getContentView(), "奶茶店价格调研（杭州）") != null);
        ((View) withText(popup.getContentView(), "奶茶店价格调研（杭州）").getParent()).performClick();
        // The right button applies the selection, after which the list should hold only that task.
        popup.getContentView().findViewById(R.id.view_task_filter_popup_right_btn).performClick();
        waitUntil(() -> texts(list, R.id.item_main_task_title).equals(Arrays.asList("奶茶店价格调研（杭州）")));
    }

    @Test
    public void bookingSignedOutAsksForLogin() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.fragment_tasklist_recycler);
        rows(list).get(0).findViewById(R.id.item_main_task_book_btn).performClick();
        List<String> started = new ArrayList<>();
        // Drains every intent the click started, because login only has to be among them; the list
        // is put in the failure message.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // "mListener" is the support library's private field name, and getDeclaredField throws
        // NoSuchFieldException if it is absent, failing the test.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }
}
