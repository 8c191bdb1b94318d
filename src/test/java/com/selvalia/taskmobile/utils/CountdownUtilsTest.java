/*
 * Checks the countdown text CountdownUtils.getRemainingTime builds from a time string, an int type
 * and the current time, including the expired text for past, equal or unreadable times.
 */
package com.selvalia.taskmobile.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class CountdownUtilsTest {

    /**
     * Both the deadlines and "now" are parsed with this same formatter, so the default time zone
     * cancels out.
     */
    private static long time(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
    }

    @Test
    public void deadlineTexts() throws Exception {
        long now = time("2019-05-01 08:00:00");
        // 26 hours left gives days and hours; under a day gives hours and minutes; under an hour
        // gives minutes only.
        assertEquals("1天2小时", CountdownUtils.getRemainingTime("2019-05-02 10:00:00", 2, now));
        assertEquals("3小时20分钟", CountdownUtils.getRemainingTime("2019-05-01 11:20:00", 2, now));
        assertEquals("15分钟", CountdownUtils.getRemainingTime("2019-05-01 08:15:00", 2, now));
        // 不足一分钟按一分钟
        assertEquals("1分钟", CountdownUtils.getRemainingTime("2019-05-01 08:00:10", 2, now));
        // A deadline equal to now already counts as expired.
        assertEquals("已失效", CountdownUtils.getRemainingTime("2019-05-01 08:00:00", 2, now));
        assertEquals("已失效", CountdownUtils.getRemainingTime("2019-04-30 08:00:00", 2, now));
    }

    @Test
    public void startedAnswerIsValidForADay() throws Exception {
        long now = time("2019-05-01 08:00:00");
        // With type 1 the string is a start time valid for a day: started 07:00, now 08:00, so 23
        // hours 0 minutes remain.
        assertEquals("23小时0分钟", CountdownUtils.getRemainingTime("2019-05-01 07:00:00", 1, now));
        assertEquals("已失效", CountdownUtils.getRemainingTime("2019-04-30 08:00:00", 1, now));
    }

    @Test
    public void unreadableTimeIsExpired() {
        // The two-argument overload measures against the current time; empty, null and unparseable
        // strings all give the expired text.
        assertEquals("已失效", CountdownUtils.getRemainingTime("", 1));
        assertEquals("已失效", CountdownUtils.getRemainingTime(null, 2));
        assertEquals("已失效", CountdownUtils.getRemainingTime("tomorrow", 2));
    }
}
