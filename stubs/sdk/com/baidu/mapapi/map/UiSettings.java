// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.UiSettings (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's UI settings: whether the MapView pans on touch and whether it
 * shows its compass.
 */
public class UiSettings {

    private final MapView mapView;
    boolean gesturesEnabled = true;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    // 开启/关闭拖动手势
    public void setAllGesturesEnabled(boolean enabled) {
        this.gesturesEnabled = enabled;
    }

    // 显示/隐藏指南针
    public void setCompassEnabled(boolean enabled) {
        mapView.showCompass(enabled);
    }
}
