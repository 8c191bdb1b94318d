// Stand-in for the Baidu search (geocoding) SDK: com.baidu.mapapi.search.geocode.GeoCoder (not the real library; written from the app's calls).
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's geocoder. There is no search server here, so a reverse
 * geocode asks the device's own geocoder (BMapManager.getGeocoder(); under Robolectric a test
 * gives it addresses through ShadowGeocoder) and answers on the main thread with the province of
 * the first address found, or RESULT_NOT_FOUND when the device knows none.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    // 逆地理编码，结果异步回调
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = lookUp(option.location);
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    // 释放：之后不再回调
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Address address = null;
        Geocoder geocoder = BMapManager.getGeocoder();
        if (geocoder != null && Geocoder.isPresent()) {
            try {
                List<Address> list = geocoder.getFromLocation(point.latitude, point.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                address = null;
            }
        }
        if (address == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
            component.province = address.getAdminArea();
            result.setAddressDetail(component);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        return result;
    }
}
