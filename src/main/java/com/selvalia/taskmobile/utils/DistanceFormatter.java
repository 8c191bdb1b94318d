/*
 * Turns a distance number into display text with DecimalFormat at one, zero or two decimal places,
 * the last two adding a "km" suffix; each call builds a new formatter that uses the default
 * locale's symbols.
 */
package com.selvalia.taskmobile.utils;

import java.text.DecimalFormat;

public class DistanceFormatter {

    /**
     * 保留一位小数返回字符串
     * @param distance 距离
     * @return 保留一位小数的距离，不带单位
     */
    public static String formatOneDecimal(double distance) {
        String pattern = "0.0";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // DecimalFormat rounds half-even by default, so 3.14159 gives "3.1" and 2.25 gives "2.2".
        return decimalFormat.format(distance);
    }

    public static String formatInteger(double distance) {
        String pattern = "0";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(distance);
    }

    /**
     * 保留两位小数返回字符串，并带单位 km
     * @param distance 距离，单位：千米
     * @return 保留两位小数的距离，单位：千米
     */
    public static String formatKilometers(double distance) {
        String pattern = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(distance) + "km";
    }

    /**
     * 保留两位小数返回字符串，并带单位 km -- 向上偏移 0.01 千米
     * @param distance 距离，单位：千米
     * @return 保留两位小数的向上偏移的距离，单位：千米
     */
    public static String formatKilometersRoundedUp(double distance) {
        // Adds 0.01 before rounding, so 1.2 becomes 1.21 and prints "1.21km".
        distance = distance + 0.01;
        String pattern = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(distance) + "km";
    }
}
