package com.selvalia.taskmobile.utils;

import java.util.regex.Pattern;

/**
 * 表单校验规则：手机号、邮箱、密码字符、整数、小数位数和数值范围
 */
public class ValidateUtils {

    // 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 邮箱：本地部分@域名.后缀
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // 密码只允许字母、数字和英文标点（不含空格、中文等）
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[\\x21-\\x7E]+$");
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    public static boolean isPhoneValid(String text) {
        return isMobile(text);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * 密码字符是否合法，长度由页面另行检查
     */
    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD_CHARS.matcher(password).matches();
    }

    public static boolean isPasswordCharsValid(String password) {
        return isPasswordValid(password);
    }

    public static boolean isValidPasswordChars(String password) {
        return isPasswordValid(password);
    }

    public static boolean isInteger(String text) {
        return text != null && INTEGER.matcher(text).matches();
    }

    /**
     * 是否为最多 places 位小数的数字，整数也算，如 places 为 1 时 "3"、"3.5" 合法，"3.55"、"3." 不合法
     */
    public static boolean isDecimal(String text, int places) {
        return text != null && Pattern.matches("^-?\\d+(\\.\\d{1," + places + "})?$", text);
    }

    public static boolean isDecimalPlaces(String text, int places) {
        return isDecimal(text, places);
    }

    public static boolean hasDecimalPlaces(String text, int places) {
        return isDecimal(text, places);
    }

    /**
     * 数值是否在 [min, max] 之间（含两端），不是数字时不合法
     */
    public static boolean isInRange(double min, double max, String text) {
        if (text == null) {
            return false;
        }
        try {
            double value = Double.parseDouble(text.trim());
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
