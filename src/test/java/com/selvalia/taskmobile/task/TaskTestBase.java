package com.selvalia.taskmobile.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.map.MapActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the task-finding tests: position, the task tab, list rows, dialogs. */
public abstract class TaskTestBase extends AppTestBase {

    protected ActivityController<MainActivity> main;

    /** Starts the main screen at 杭州武林广场 (the seed's tasks T2001-T2003 are for these tests) and waits for the list. */
    protected MainActivity startMain() throws Exception {
        setPosition(30.2741, 120.1551);
        main = startController(MainActivity.class, null);
        RecyclerView list = main.get().findViewById(R.id.fragment_tasklist_recycler);
        waitUntil(() -> rows(list).size() > 0);
        return main.get();
    }

    /** Opens the map from the task tab, as its map button does. */
    protected ActivityController<MapActivity> openMap() throws Exception {
        startMain();
        main.get().findViewById(R.id.iv_location).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MapActivity> map = startController(MapActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return map;
    }

    /** The task markers the map stand-in shows. */
    static List<View> markers(MapView mapView) {
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i).getTag() instanceof Marker) markers.add(mapView.getChildAt(i));
        }
        return markers;
    }

    /** Sets the device's position (its address in 杭州), which the location stand-in reports. */
    static void setPosition(double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("拱墅区");
        address.setAddressLine(0, "浙江省杭州市拱墅区");
        shadowOf(BMapManager.getGeocoder()).setFromLocation(Collections.singletonList(address));
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** The task rows of a RecyclerView, laid out tall enough to hold them all. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.item_main_task_title) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Drags a list up past its end, as a finger would, to load the next page. */
    static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1400; y >= 200; y -= 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 200, 0));
    }
}
