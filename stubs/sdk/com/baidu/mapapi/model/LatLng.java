// Stand-in for the Baidu map SDK: com.baidu.mapapi.model.LatLng (not the real library; written from the app's calls).
package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's geographic point (latitude, longitude in degrees).
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
