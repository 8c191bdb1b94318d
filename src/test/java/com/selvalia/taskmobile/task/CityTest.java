/*
 * Follows a city choice from the task map. The map's search icon starts the city search screen,
 * and a chosen city finishes that screen. Its result is handed back to the map, and the number of
 * markers shows where the map moved: none for Kunming, one for Suzhou. Finally the map's result is
 * passed on to Main, whose list then holds only the Suzhou task and shows the back-to-my-area
 * button. Robolectric does not deliver results between activities itself, so returnTo and the
 * final receiveResult pass them on by hand. layout gives lists a real size so their rows exist.
 */
package com.selvalia.taskmobile.task;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.CityBean;
import com.selvalia.taskmobile.ui.map.MapActivity;
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;
import com.selvalia.taskmobile.widget.CityLetterView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city (from the map) moves the map and the task list there. */
public class CityTest extends TaskTestBase {

    @Test
    public void chosenCityMovesMapAndListThere() throws Exception {
        signIn();
        ActivityController<MapActivity> map = openMap();
        MapView mapView = map.get().findViewById(R.id.activity_map_baidu);

        // 按名字查到昆明并选中：地图移到昆明，那里没有任务
        TravelSearchActivity travel = openTravel(map.get());
        // The search screen comes from openTravel. An unknown name shows the no-result view, and
        // the prefix 昆 lists Kunming first.
        EditText name = travel.findViewById(R.id.et_search);
        name.setText("没有这个城市");
        assertEquals(View.VISIBLE, travel.findViewById(R.id.tv_noresult).getVisibility());
        name.setText("昆");
        ListView result = travel.findViewById(R.id.lv_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        // The list must be measured and laid out before getChildAt returns a row.
        assertEquals("昆明", ((TextView) layout(result).getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
        result.getChildAt(0).findViewById(R.id.tv_city_name).performClick();
        returnTo(map.get(), travel);
        // Kunming has no tasks, so once the map has moved there it shows no markers.
        waitUntil(() -> markers(mapView).isEmpty());

        // 再次打开：最近访问是昆明，热门有北京上海广州；城市按拼音排，字母栏 S 跳到上海；查到苏州并选中
        travel = openTravel(map.get());
        ListView cities = layout(travel.findViewById(R.id.lv_city));
        // In the full city list, row 1 is a group. Its second child holds the recently visited
        // city, expected to be Kunming.
        assertEquals("昆明", ((TextView) ((ViewGroup) cities.getChildAt(1)).getChildAt(1)
                .findViewById(R.id.tv_city_name)).getText().toString());
        assertNotNull(withText(cities.getChildAt(2), "广州"));
        CityLetterView letters = travel.findViewById(R.id.my_letterview);
        // The letter bar is laid out 40 px wide and 3000 px high. The touch at y = 3000 × 22.5 /
        // 30 = 2250 lands in the middle of band 22 of 30 equal bands. The test expects that band
        // to be S and the list to select 上海.
        letters.layout(0, 0, 40, 3000);
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3000f * 22.5f / 30, 0));
        assertEquals("上海", ((CityBean) cities.getAdapter().getItem(cities.getSelectedItemPosition())).getName());
        ((EditText) travel.findViewById(R.id.et_search)).setText("苏州");
        layout((ListView) travel.findViewById(R.id.lv_result)).getChildAt(0).findViewById(R.id.tv_city_name).performClick();
        returnTo(map.get(), travel);
        // Suzhou has the single task, so one marker means the map moved there.
        waitUntil(() -> markers(mapView).size() == 1);

        // 回到任务页：列表换成苏州的任务，显示“回到我的区域”
        map.get().onBackPressed();
        // Back press finishes the map with its result. That result is forwarded to Main, because
        // the shadow does not deliver it.
        shadowOf(main.get()).receiveResult(new Intent(main.get(), MapActivity.class),
                shadowOf(map.get()).getResultCode(), shadowOf(map.get()).getResultIntent());
        RecyclerView list = main.get().findViewById(R.id.fragment_tasklist_recycler);
        assertEquals(Arrays.asList("书店陈列检查（苏州）"), texts(list, R.id.item_main_task_title));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_back_local).getVisibility());
    }

    /**
     * Taps the map's search icon and starts the intent it fired as the search screen.
     */
    private static TravelSearchActivity openTravel(MapActivity map) {
        map.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        return start(TravelSearchActivity.class, intent);
    }

    private static void returnTo(MapActivity map, TravelSearchActivity travel) {
        // A chosen city must finish the search screen. Its result is then delivered to the map's
        // pending request, matched by the TravelSearchActivity component.
        assertTrue(travel.isFinishing());
        shadowOf(map).receiveResult(new Intent(map, TravelSearchActivity.class),
                shadowOf(travel).getResultCode(), shadowOf(travel).getResultIntent());
    }

    private static <T extends ViewGroup> T layout(T list) {
        // Exact specs of 1080 × 3000 px give the list a real size, so it binds its rows before the
        // test reads children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list;
    }
}
