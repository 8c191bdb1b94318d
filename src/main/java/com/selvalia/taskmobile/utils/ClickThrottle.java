package com.selvalia.taskmobile.utils;

/**
 * 描述 连击节流阀
 */

public class ClickThrottle {

    /**
     * All state is static, shared by every view in the app.
     */
    private static long minIntervalMillis = 500;
    private static long lastClickTime;
    private static int lastClickId = -1;

    /**
     * Check whether to filter the click event
     * @param clickId the id of the clicked view
     * @return true the click is fast
     */
    public static boolean isFastClick(int clickId) {
        return isFastClick(clickId, minIntervalMillis);
    }

    /**
     * Check whether to filter the click event
     * @param clickId the id of the clicked view
     * @param minIntervalMillis the min mills of interval between two clicks. if the interval is
     *                          less than the given mills, then it's fast.
     * @return true the click is fast
     */
    public static boolean isFastClick(int clickId, long minIntervalMillis) {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        //判断点击两次点击间隔是否小于最小间隔，且点击的是同一个按钮
        if (lastClickId == clickId && lastClickTime > 0 && intervalTime < minIntervalMillis) {
            return true;
        }
        lastClickTime = currentTime;
        lastClickId = clickId;
        return false;
    }

    /**
     * Reset the last clicked time.
     */
    public static void resetClickTime() {
        lastClickTime = 0;
    }
}
