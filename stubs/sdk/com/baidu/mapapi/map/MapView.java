// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.MapView (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map view. It draws no tiles: it is a plain view that places
 * each marker of its BaiduMap (a clickable image child, tagged with its Marker) and the own
 * position at their points of a Web Mercator projection around the map's centre, pans the map
 * when dragged and zooms with its +/- controls.
 */
public class MapView extends FrameLayout {

    private static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private BaiduMap map;
    private View myLocationView;
    private TextView compassView;
    private LinearLayout zoomControls;
    private boolean paused;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        map = new BaiduMap(this);

        // 我的位置：蓝色圆点
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.rgb(0x3F, 0x91, 0xFD));
        dot.setStroke(dp(2), Color.WHITE);
        myLocationView = new View(getContext());
        myLocationView.setBackground(dot);
        myLocationView.setVisibility(GONE);
        addView(myLocationView, new LayoutParams(dp(14), dp(14), Gravity.TOP | Gravity.START));

        // 指南针
        compassView = new TextView(getContext());
        compassView.setText("N");
        compassView.setTextColor(Color.DKGRAY);
        compassView.setVisibility(GONE);
        LayoutParams compassParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        compassParams.setMargins(dp(12), dp(12), 0, 0);
        addView(compassView, compassParams);

        // 缩放按钮
        zoomControls = new LinearLayout(getContext());
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton("+", 1));
        zoomControls.addView(zoomButton("-", -1));
        LayoutParams zoomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        zoomParams.setMargins(0, 0, dp(12), dp(12));
        addView(zoomControls, zoomParams);
    }

    private Button zoomButton(String text, final int step) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getStatus().zoom + step));
            }
        });
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    void showCompass(boolean show) {
        compassView.setVisibility(show ? VISIBLE : GONE);
    }

    // 页面可见时恢复手势
    public void onResume() {
        paused = false;
    }

    // 页面不可见时停止响应手势
    public void onPause() {
        paused = true;
    }

    // 释放地图：清除标注与监听
    public void onDestroy() {
        paused = true;
        map.destroy();
    }

    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.options.icon != null && marker.options.icon.getBitmap() != null) {
            view.setImageBitmap(marker.options.icon.getBitmap());
        } else {
            GradientDrawable pin = new GradientDrawable();
            pin.setShape(GradientDrawable.OVAL);
            pin.setColor(Color.RED);
            pin.setSize(dp(20), dp(20));
            view.setImageDrawable(pin);
        }
        view.setTag(marker);
        view.setContentDescription(marker.getTitle());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        marker.view = view;
        // 标注按添加顺序放在我的位置和控件之下
        int index = 0;
        while (index < getChildCount() && getChildAt(index).getTag() instanceof Marker) {
            index++;
        }
        addView(view, index, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        if (marker.options.animateType == MarkerOptions.MarkerAnimateType.grow) {
            view.setScaleX(0f);
            view.setScaleY(0f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
        layoutOverlays();
    }

    void removeMarkerView(Marker marker) {
        if (marker.view != null) {
            removeView(marker.view);
            marker.view = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutOverlays();
    }

    // 按当前中心点和缩放级别摆放标注和我的位置
    void layoutOverlays() {
        for (Marker marker : map.getMarkers()) {
            if (marker.view != null && marker.getPosition() != null) {
                place(marker.view, marker.getPosition(), marker.options.anchorX, marker.options.anchorY);
            }
        }
        MyLocationData data = map.getMyLocationData();
        if (data != null) {
            myLocationView.setVisibility(VISIBLE);
            place(myLocationView, new LatLng(data.latitude, data.longitude), 0.5f, 0.5f);
        } else {
            myLocationView.setVisibility(GONE);
        }
    }

    private void place(View view, LatLng point, float anchorX, float anchorY) {
        MapStatus status = map.getStatus();
        double world = worldSize(status.zoom);
        double x = getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(status.target.longitude)) * world;
        double y = getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * world;
        view.setTranslationX((float) (x - anchorX * view.getMeasuredWidth()));
        view.setTranslationY((float) (y - anchorY * view.getMeasuredHeight()));
    }

    /**
     * A drag here only pans the centre. Pinch, double tap and two-finger rotation are not handled,
     * unlike the Baidu map view, which zooms and rotates on those gestures. In this stub the zoom
     * changes only through the +/- buttons or the map's status API.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paused || !map.getUiSettings().gesturesEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.gestureStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                map.gestureMove(panTarget(dx, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.gestureFinish();
                return true;
            default:
                return true;
        }
    }

    // 拖动 dx, dy 像素后的新中心点
    private LatLng panTarget(float dx, float dy) {
        MapStatus status = map.getStatus();
        double world = worldSize(status.zoom);
        double x = mercatorX(status.target.longitude) - dx / world;
        double y = mercatorY(status.target.latitude) - dy / world;
        x = x - Math.floor(x);
        y = Math.max(0, Math.min(1, y));
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    private static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    // 经度 -> 0..1
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    // 纬度 -> 0..1（北为0）
    private static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
