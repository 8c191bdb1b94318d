/*
 * Opens the task map from the task tab. It waits for the three task markers, taps the first to
 * fill the bottom card, and books it through the confirm dialog. It then uses the filter popup to
 * keep a single task, checks that only one marker remains, and tests booking for S2101.
 */
package com.selvalia.taskmobile.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The task map opened from the task tab. */
public class MapTest extends TaskTestBase {

    @Test
    public void markersShowTasksFilterAndBook() throws Exception {
        signIn();
        MapActivity map = openMap().get();
        MapView mapView = map.findViewById(R.id.activity_map_baidu);
        // Three markers are expected, one per task the server returns around the user.
        waitUntil(() -> markers(mapView).size() == 3);

        // 点标注显示价格和任务信息（列表第一条：武林广场店）
        markers(mapView).get(0).performClick();
        // The first marker is the 武林广场 store: price 12.0 and distance 0m, because the user stands
        // there.
        assertEquals("12.0", ((TextView) map.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("距您0m 杭州市拱墅区武林广场1号",
                ((TextView) map.findViewById(R.id.item_main_task_address)).getText().toString());

        // 预约
        TextView book = map.findViewById(R.id.item_main_task_book_btn);
        book.performClick();
        // Booking asks for confirmation first. The button reads 已预约 only after the server answers,
        // hence the wait.
        confirmDialog();
        waitUntil(() -> book.getText().toString().equals("已预约"));

        // 筛选：只看“奶茶店价格调研（杭州）”
        withText(map.getWindow().getDecorView(), "筛选").performClick();
        // The latest popup window created in the application is the filter popup just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView filters = popup.getContentView().findViewById(R.id.view_task_filter_popup_recycler);
        waitUntil(() -> withText(popup.getContentView(), "奶茶店价格调研（杭州）") != null);
        ((View) withText(popup.getContentView(), "奶茶店价格调研（杭州）").getParent()).performClick();
        // The row (the text view's parent) was tapped to select the task. The right button applies
        // the filter.
        popup.getContentView().findViewById(R.id.view_task_filter_popup_right_btn).performClick();
        // Once the filter applies, only one task and so one marker is left.
        waitUntil(() -> markers(mapView).size() == 1);
        markers(mapView).get(0).performClick();
        assertEquals("奶茶店价格调研（杭州）", ((TextView) map.findViewById(R.id.item_main_task_title)).getText().toString());
        book("S2101", 0);
    }
}
