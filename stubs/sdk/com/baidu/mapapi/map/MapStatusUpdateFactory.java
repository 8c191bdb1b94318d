// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.MapStatusUpdateFactory (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's factory of map status changes.
 */
public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    // 移动地图中心点
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null);
    }

    // 设置缩放级别
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
