/*
 * Static helpers for geographic coordinates and distances. getDistance computes the great-circle
 * distance in metres with the haversine formula on a sphere of mean Earth radius, and
 * calculateDistance, isInRange and isWithinRange all build on it. toKilometers rounds metres to
 * one decimal place. formatCoordinate and parseCoordinate turn a coordinate into six-decimal text
 * and back. The class holds no state.
 */
package com.selvalia.taskmobile.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 经纬度工具：两点距离（球面 haversine 公式）、范围判断，以及坐标和距离的格式转换
 */
public class CoordinateUtils {

    // 地球平均半径，单位：米
    private static final double EARTH_RADIUS = 6371008.8;
    // 坐标保存的小数位数
    private static final int COORDINATE_SCALE = 6;

    /**
     * 两点间距离，单位：米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
        // h is the haversine of the central angle between the points. For nearly antipodal points,
        // rounding can push sqrt(h) just above 1, and asin would then return NaN, so the value is
        // clamped to 1 first.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * 两点间距离，单位：千米
     */
    public static double calculateDistance(double lat1, double lng1, Double lat2, Double lng2) {
        // lat2 and lng2 are unboxed, so a null argument throws NullPointerException. The metres
        // are divided by 1000 without rounding, unlike toKilometers.
        return getDistance(lat1, lng1, lat2, lng2) / 1000;
    }

    /**
     * 两点距离是否不超过 range 米
     */
    public static boolean isInRange(double lat1, double lng1, double lat2, double lng2, int range) {
        // The bound is inclusive: a distance exactly equal to range counts as in range.
        return getDistance(lat1, lng1, lat2, lng2) <= range;
    }

    public static boolean isWithinRange(double lat1, double lng1, double lat2, double lng2, int range) {
        return isInRange(lat1, lng1, lat2, lng2, range);
    }

    /**
     * 米转千米，保留一位小数（四舍五入），如 1250 得 1.3
     */
    public static double toKilometers(double meter) {
        // valueOf uses the double's shortest decimal text, so 1250 / 1000 becomes exactly 1.25 and
        // HALF_UP gives 1.3 without binary rounding error.
        return BigDecimal.valueOf(meter / 1000).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public static double meterToKilometer(double meter) {
        return toKilometers(meter);
    }

    /**
     * 坐标转成保存用的文本，保留 6 位小数（四舍五入），不随系统语言变化，如 39.9117449 得 "39.911745"
     */
    public static String formatCoordinate(double coordinate) {
        // toPlainString never uses exponent notation, so a tiny value such as 1E-7 is written as
        // 0.000000.
        return BigDecimal.valueOf(coordinate).setScale(COORDINATE_SCALE, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * formatCoordinate 得到的文本转回数值
     */
    public static double parseCoordinate(String coordinate) {
        // Double.parseDouble accepts only '.' as the decimal separator, throws
        // NumberFormatException on other text and throws NullPointerException on null.
        return Double.parseDouble(coordinate);
    }
}
