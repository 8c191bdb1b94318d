/*
 * Keeps the last known GPS string, province and work state in PreferenceUtils under fixed keys.
 * Each getter returns a fixed default until a value is saved.
 */
package com.selvalia.taskmobile.utils;

/**
 * 描述 用户当前位置的控制类
 */

public class UserLocationPrefs {

    /**
     * 获取最新的位置信息
     */
    public static String getRecentGps() {
        // The position is stored as one comma-separated string, not as separate numbers.
        return PreferenceUtils.getString("user_gps_recent", "39.91174,116.43788");
    }

    /**
     * 获取最近一次定位的地区
     */
    public static String getRecentProvince() {
        return PreferenceUtils.getString("user_province_recent", "北京市");
    }

    /**
     * 保存当前的位置
     */
    public static void saveRecentGps(String gps) {
        PreferenceUtils.putString("user_gps_recent", gps);
    }

    /**
     * 保存当前的省份
     */
    public static void saveRecentProvince(String province) {
        PreferenceUtils.putString("user_province_recent", province);
    }

    /**
     * 保存当前位置当前工作状态
     */
    public static void saveRecentWork(String work) {
        PreferenceUtils.putString("user_work_recent", work);
    }

    /**
     *获取保存当前位置当前工作状态
     */
    public static String getRecentWork(){
        // The default is the literal locationDisappear, returned until saveRecentWork stores a
        // value.
        return PreferenceUtils.getString("user_work_recent", "locationDisappear");
    }
}
