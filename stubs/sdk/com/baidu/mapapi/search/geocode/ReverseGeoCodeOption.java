// Stand-in for the Baidu search (geocoding) SDK: com.baidu.mapapi.search.geocode.ReverseGeoCodeOption (not the real library; written from the app's calls).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's reverse geocoding request: the point to look up.
 */
public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
