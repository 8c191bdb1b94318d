// Stand-in for the Baidu map SDK: com.baidu.mapapi.BMapManager (not the real library; written from the app's calls).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's manager: holds the application context that
 * SDKInitializer.initialize was given, and the device geocoder (android.location.Geocoder) that
 * the stand-in GeoCoder and LocationClient ask for addresses. Under Robolectric a test gives that
 * geocoder its addresses with shadowOf(BMapManager.getGeocoder()).setFromLocation(...).
 */
public class BMapManager {

    private static Context sContext;
    private static Geocoder sGeocoder;

    private BMapManager() {
    }

    static synchronized void init(Context context) {
        if (sContext != context) {
            sContext = context;
            sGeocoder = null;
        }
    }

    // 返回初始化时保存的应用上下文，未初始化时为 null
    public static Context getContext() {
        return sContext;
    }

    // 设备的地理编码器，未初始化时为 null
    public static synchronized Geocoder getGeocoder() {
        if (sGeocoder == null && sContext != null) {
            sGeocoder = new Geocoder(sContext, Locale.CHINA);
        }
        return sGeocoder;
    }
}
