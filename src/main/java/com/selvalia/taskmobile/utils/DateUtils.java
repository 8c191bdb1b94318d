/*
 * Formats the current moment with a pattern supplied by the caller. An invalid pattern makes the
 * SimpleDateFormat constructor throw IllegalArgumentException.
 */
package com.selvalia.taskmobile.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    /**
     * 按给定格式返回当前日期，如 formatNow("yyyyMMdd") 得 "20190501"
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
