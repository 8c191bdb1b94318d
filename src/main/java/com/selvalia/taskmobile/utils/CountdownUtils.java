/*
 * Builds time texts for display. getCurrentTime gives the current moment in the server's
 * yyyy-MM-dd HH:mm:ss format. getRemainingTime parses a time, adds 24 hours for type 1, subtracts
 * now, and splits the rest into days, hours and minutes. Past or unparseable times give EXPIRED. A
 * new SimpleDateFormat is created on every call, so no formatter instance is shared between calls.
 */
package com.selvalia.taskmobile.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时工具：当前时间文本，以及答案、稍后提交的剩余时间文本
 */
public class CountdownUtils {

    /**
     * 过期时返回的文本，各页面据此判断是否已失效
     */
    public static final String EXPIRED = "已失效";

    // 与服务端一致的时间格式
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    // 类型 1：时间为答题开始时间，开始后有效时长
    private static final long ANSWER_VALID_MILLIS = 24L * 60 * 60 * 1000;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前时间，如 "2019-05-01 08:30:00"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 剩余时间文本
     *
     * @param time 类型 1 为答题开始时间（开始后 24 小时内有效），类型 2 为截止时间（如稍后提交的最后时间）
     * @param type 1 或 2
     * @return 如 "1天2小时"、"3小时20分钟"、"15分钟"；已过期或时间无法解析时返回 "已失效"
     */
    public static String getRemainingTime(String time, int type) {
        return getRemainingTime(time, type, System.currentTimeMillis());
    }

    /**
     * This package-private overload takes now as a parameter, so the result can be computed for a
     * fixed instant.
     */
    static String getRemainingTime(String time, int type, long now) {
        long deadline;
        try {
            // A null time makes parse throw NullPointerException, which is caught and treated as
            // expired, the same as a bad format.
            deadline = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return EXPIRED;
        }
        // Any type other than 1 treats time as the deadline itself.
        if (type == 1) {
            deadline += ANSWER_VALID_MILLIS;
        }
        long left = deadline - now;
        if (left <= 0) {
            return EXPIRED;
        }
        long days = left / DAY;
        long hours = left % DAY / HOUR;
        // 不足一分钟按一分钟显示
        long minutes = (left % HOUR + MINUTE - 1) / MINUTE;
        // Rounding minutes up can reach 60, and the extra hour is then carried forward, with 24
        // hours carried into a day. For example, 1 h 59 min 30 s left gives minutes 60, which
        // becomes 2小时0分钟.
        if (minutes == 60) {
            minutes = 0;
            hours++;
            if (hours == 24) {
                hours = 0;
                days++;
            }
        }
        // Minutes are dropped once days are shown, so 1 day 2 h 40 min shows as 1天2小时.
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        } else {
            return minutes + "分钟";
        }
    }
}
