// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.Marker (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's marker: one marker on the map, shown by a view inside the
 * MapView.
 */
public class Marker {

    final MarkerOptions options;
    View view;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    LatLng getPosition() {
        return options.position;
    }
}
