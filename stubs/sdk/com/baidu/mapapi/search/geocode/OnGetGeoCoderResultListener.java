// Stand-in for the Baidu search (geocoding) SDK: com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener (not the real library; written from the app's calls).
package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK's geocoder listener.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
