// Stand-in for the Umeng analytics SDK's MobclickAgent (analytics service; see UMConfigure for why the served
// AAR is not used). Plain: it keeps the settings it is given and drops the page and event reports.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { LEGACY_AUTO }

    public enum EScenarioType { E_UM_NORMAL }

    private static PageMode pageMode;
    private static EScenarioType scenarioType;
    private static boolean debugMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
