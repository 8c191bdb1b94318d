// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.MarkerOptions (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's marker options, passed to BaiduMap.addOverlay.
 */
public class MarkerOptions {

    /**
     * How a marker appears when added; grow scales it up from nothing.
     */
    public enum MarkerAnimateType {
        grow
    }

    LatLng position;
    BitmapDescriptor icon;
    String title;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    MarkerAnimateType animateType;
    boolean perspective;

    public MarkerOptions animateType(MarkerAnimateType type) {
        this.animateType = type;
        return this;
    }

    // 图标上与坐标点对齐的位置，0-1
    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    // 近大远小效果；平面地图上不改变大小
    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }
}
