// Stand-in for the Baidu search (geocoding) SDK: com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (not the real library; written from the app's calls).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's reverse geocoding result: the address parts of a point.
 */
public class ReverseGeoCodeResult extends SearchResult {

    /**
     * Address parts; province is the administrative area of the point.
     */
    public static class AddressComponent {
        public String province;
    }

    private AddressComponent addressDetail;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    void setAddressDetail(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }
}
