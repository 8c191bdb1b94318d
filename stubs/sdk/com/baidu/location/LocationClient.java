// Stand-in for the Baidu location SDK: com.baidu.location.LocationClient (not the real library; written from the app's calls).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's client. There is no positioning service here, so start()
 * reports, once and on the main thread, the position Android's LocationManager already holds
 * (getLastKnownLocation of the network provider, and of the GPS provider when the option opens
 * GPS; the newer fix wins; under Robolectric a test sets them through ShadowLocationManager).
 * Coordinates are passed on as the device gives them. When the option asks for an address, the
 * device's geocoder supplies it (BMapManager.getGeocoder() once the map SDK is initialised). With no fix the report carries Double.MIN_VALUE coordinates.
 * stop() before the report drops it.
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    // 开始定位，结果异步回调一次
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    // 停止定位，未送出的结果不再回调
    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        result.setCoorType(option.getCoorType());
        Location fix = lastKnown(LocationManager.NETWORK_PROVIDER);
        if (option.isOpenGps()) {
            Location gps = lastKnown(LocationManager.GPS_PROVIDER);
            if (gps != null && (fix == null || gps.getTime() >= fix.getTime())) {
                fix = gps;
            }
        }
        if (fix == null) {
            return result;
        }
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        result.setRadius(fix.getAccuracy());
        if (option.isAddressWanted()) {
            fillAddress(result);
        }
        return result;
    }

    private Location lastKnown(String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            // 没有定位权限或没有此定位方式
            return null;
        }
    }

    private void fillAddress(BDLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        Geocoder geocoder = BMapManager.getGeocoder() != null
                ? BMapManager.getGeocoder() : new Geocoder(context, Locale.CHINA);
        try {
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return;
            }
            Address address = list.get(0);
            location.setProvince(address.getAdminArea());
            location.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
            location.setDistrict(address.getSubLocality());
            if (address.getMaxAddressLineIndex() >= 0) {
                location.setAddrStr(address.getAddressLine(0));
            } else {
                location.setAddrStr(join(address.getCountryName(), location.getProvince(), location.getCity(),
                        location.getDistrict(), address.getThoroughfare(), address.getSubThoroughfare()));
            }
        } catch (IOException | IllegalArgumentException e) {
            // 设备没有地址信息时只返回坐标
        }
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }
}
