/*
 * The single shared record of the user's recent location strings, created by the holder idiom.
 * workAddress, provinceRecent and userGps are backed by UserLocationPrefs: their setters save
 * there, and their getters load from it when the field is null or empty. workGps and rangeGps
 * instead fall back to getUserGps. cityRecent, districtRecent, userAddress and currentGps live
 * only in memory.
 */
package com.selvalia.taskmobile.model.bean;

import android.text.TextUtils;

import com.selvalia.taskmobile.utils.UserLocationPrefs;

/**
 * 保存用户信息的实体类
 */

public class GlobalUserLocationBean {

//    用户最近工作定位信息 gps+address+最近使用的城市
    private String workGps;
    private String workAddress;
    //    用户具体定位信息 gps+address
    private String userGps;
    private String userAddress;
//    范围内经纬度
    private String rangeGps;
    //    最近使用的城市  省/市/区
    private String provinceRecent;
    private String cityRecent;
    private String districtRecent;
//    当前定位的经纬度
    private String currentGps;


    public String getWorkGps() {
        // Falls back to getUserGps, which may itself load from prefs. The result is cached here,
        // so once workGps is non-empty a later setUserGps does not change it.
        if (TextUtils.isEmpty(workGps)) {
            workGps =getUserGps();
        }
        return workGps;
    }

    public void setWorkGps(String workGps) {
        this.workGps = workGps;
    }

    public String getWorkAddress() {
        if (TextUtils.isEmpty(workAddress)) {
            workAddress= UserLocationPrefs.getRecentWork();
            // The stored text "locationDisappear" is treated as a marker. It is replaced by
            // userAddress if that is non-empty; otherwise the marker itself is returned and
            // cached.
            if (TextUtils.equals(workAddress, "locationDisappear")) {
                workAddress=getUserAddress();
                if (TextUtils.isEmpty(workAddress)) {
                    workAddress="locationDisappear";
                }
            }
        }
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
        // Persists through UserLocationPrefs as well as memory, so the value is there for the next
        // load into an empty field.
        UserLocationPrefs.saveRecentWork(workAddress);
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getProvinceRecent() {
        if(TextUtils.isEmpty(provinceRecent)){
            provinceRecent=UserLocationPrefs.getRecentProvince();
        }
        return provinceRecent;
    }

    public void setProvinceRecent(String provinceRecent) {
        this.provinceRecent = provinceRecent;
        UserLocationPrefs.saveRecentProvince(provinceRecent);
    }

    public String getCurrentGps() {
        return currentGps;
    }

    public void setCurrentGps(String currentGps) {
        this.currentGps = currentGps;
    }

    public String getUserGps() {
        if (TextUtils.isEmpty(userGps)) {
            userGps=UserLocationPrefs.getRecentGps();
        }
        return userGps;
    }

    public void setUserGps(String userGps) {
        this.userGps = userGps;
        UserLocationPrefs.saveRecentGps(userGps);
    }

    public String getRangeGps() {
        // Same fallback and caching as getWorkGps.
        if (TextUtils.isEmpty(rangeGps)) {
            rangeGps=getUserGps();
        }
        return rangeGps;
    }

    /**
     * Not backed by prefs, so it stays null until setCityRecent is called in this process.
     */
    public String getCityRecent() {
        return cityRecent;
    }

    public void setCityRecent(String cityRecent) {
        this.cityRecent = cityRecent;
    }

    public String getDistrictRecent() {
        return districtRecent;
    }

    public void setDistrictRecent(String districtRecent) {
        this.districtRecent = districtRecent;
    }

    public void setRangeGps(String rangeGps) {
        this.rangeGps = rangeGps;
    }

    private GlobalUserLocationBean() {
    }

    private static class SingletonHolder { //(without lock)
        private static final GlobalUserLocationBean INSTANCE = new GlobalUserLocationBean();
    }

    public static GlobalUserLocationBean getInstance() {
        return GlobalUserLocationBean.SingletonHolder.INSTANCE;
    }


}
