// Stand-in for the Baidu search (geocoding) SDK: com.baidu.mapapi.search.geocode.GeoCodeResult (not the real library; written from the app's calls).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's forward geocoding result (address to point). The app asks
 * only for reverse geocoding, so the stand-in GeoCoder never produces one.
 */
public class GeoCodeResult extends SearchResult {
}
