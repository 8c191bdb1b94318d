// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.MapStatusUpdate (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map status change: a new centre, a new zoom level, or both;
 * what it leaves out stays as it is.
 */
public class MapStatusUpdate {

    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    // 在当前状态上应用此更新
    MapStatus applyTo(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom;
        return new MapStatus(newTarget, newZoom);
    }
}
