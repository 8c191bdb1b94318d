// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.BaiduMap (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map controller. It keeps the map status (centre and zoom), the
 * markers and the own-position data, lets its MapView draw them, and reports status changes and
 * marker clicks to the app's listeners. Changes made through the API are reported after the
 * caller returns (posted to the main thread, as a render pass would), pans by touch while they
 * happen.
 */
public class BaiduMap {

    /**
     * Status change listener. The int of the two-argument start is the cause of the change.
     */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    // 状态变化原因：手势 / 接口调用
    static final int REASON_GESTURE = 1;
    static final int REASON_API = 2;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final UiSettings uiSettings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();

    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
        this.uiSettings = new UiSettings(mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerListener = listener;
    }

    // 立即改变地图状态
    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    // 以动画改变地图状态；平面地图上直接到达目标状态
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.layoutOverlays();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.layoutOverlays();
    }

    // 添加标注，返回地图上的 Marker
    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.addMarkerView(marker);
        return marker;
    }

    // 清除所有标注
    public void clear() {
        for (Marker marker : markers) {
            mapView.removeMarkerView(marker);
        }
        markers.clear();
    }

    MapStatus getStatus() {
        return status;
    }

    List<Marker> getMarkers() {
        return markers;
    }

    MyLocationData getMyLocationData() {
        return myLocationEnabled ? myLocationData : null;
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus before = status;
        status = clampZoom(update.applyTo(status));
        final MapStatus after = status;
        mapView.layoutOverlays();
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(before);
                    listener.onMapStatusChangeStart(before, REASON_API);
                    listener.onMapStatusChange(after);
                    listener.onMapStatusChangeFinish(after);
                }
            }
        });
    }

    private static MapStatus clampZoom(MapStatus s) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, s.zoom));
        return zoom == s.zoom ? s : new MapStatus(s.target, zoom);
    }

    // 手势开始
    void gestureStart() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
    }

    // 手势拖动到新的中心点
    void gestureMove(LatLng target) {
        status = new MapStatus(target, status.zoom);
        mapView.layoutOverlays();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    // 手势结束
    void gestureFinish() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    void markerClicked(Marker marker) {
        if (markerListener != null) {
            markerListener.onMarkerClick(marker);
        }
    }

    // 销毁：清除标注，不再回调
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        clear();
        statusListener = null;
        markerListener = null;
    }
}
