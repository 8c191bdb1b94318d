// Stand-in for the in-house debug logger (one stand-in for its four names): com.common.log.DebugLog (not the real library; written from the app's calls).
package com.common.log;

import android.util.Log;

/**
 * Stand-in for the in-house debug logger that the app calls under several names
 * (com.a.b.a_2, com.common.log.DebugLog/LogHelper, com.log.core.LogPrinter, com.app.log.DebugLog).
 * One logger on android.util.Log: d for debug lines, e for errors.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    // 调试信息，对象按 String.valueOf 输出
    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    // 错误信息
    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
