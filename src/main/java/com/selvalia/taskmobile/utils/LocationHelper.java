/*
 * Runs one-shot Baidu location requests through a lazily created singleton. startLocation stores
 * the callback, replaces any earlier LocationClient with a new one set for GPS, bd09ll coordinates
 * and address details, and starts it. The listener hands the first result to the current callback
 * and then stops the client.
 */
package com.selvalia.taskmobile.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvalia.taskmobile.app.PPZApplication;

/**
 * 描述 获取百度定位信息的帮助类
 */

public class LocationHelper {

    private LocationClient locationClient;

    /**
     * Read when a result arrives, not captured at start. A later startLocation or clearCallback
     * therefore redirects or suppresses a pending result.
     */
    private LocationCallback callback;

    public static LocationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    public void clearCallback() {
        this.callback = null;
    }

    private LocationHelper() {
    }

    //开始定位，定位结果通过回调返回
    public void startLocation(LocationCallback callback) {
        this.callback = callback;

        // A fresh client is built on every call; the previous one is stopped before it is replaced.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The client takes the application instance as its context.
        locationClient = new LocationClient(PPZApplication.getInstance());

        //配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);// 打开gps
        locationOption.setCoorType("bd09ll"); // 设置坐标类型，bd09ll返回百度经纬度坐标系
        locationOption.setAddrType("all");// 设置地址信息，仅设置为“all”时，有address地址信息，否则没有
        locationOption.setIsNeedAddress(true);
        locationClient.setLocOption(locationOption);

        //设置异步的监听函数，收到一次定位结果后停止定位
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (LocationHelper.this.callback != null) {
                    LocationHelper.this.callback.updateLocation(location);
                }
                if (locationClient != null) {
                    locationClient.stop();
                }

            }
        });

        //异步获取当前地址
        locationClient.start();
    }

    public interface LocationCallback {
        void updateLocation(BDLocation location);
    }
}
