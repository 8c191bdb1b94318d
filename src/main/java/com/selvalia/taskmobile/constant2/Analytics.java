/*
 * Sends analytics events through MobclickAgent using the application context from PPZApplication.
 * Creating the single instance through getInstance applies the agent's debug flag and the normal
 * scenario type. The static event methods never create that instance, so this setup happens only
 * once getInstance has been called. Each event method does nothing when the application context is
 * null.
 */
package com.selvalia.taskmobile.constant2;

import com.selvalia.taskmobile.app.PPZApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Analytics {

    private static final boolean debugMode = false;

    private static final long sessionTimeout = 5 * 60 * 1000;

    private static Analytics instance;

    private void init() {
    }

    /**
     * Reached only from getInstance, which creates the instance lazily and without
     * synchronization.
     */
    private Analytics() {
        MobclickAgent.setDebugMode(debugMode);
        // 设置场景类型
        MobclickAgent.setScenarioType(PPZApplication.getInstance().getContext(),
                MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void onEvent(String eventId) {
        if (PPZApplication.getInstance().getContext() != null) {
            MobclickAgent.onEvent(PPZApplication.getInstance().getContext(), eventId);
        }
    }

    public static void onEventWithLabel(String eventId, String label) {
        if (PPZApplication.getInstance().getContext() != null) {
            MobclickAgent.onEvent(PPZApplication.getInstance().getContext(), eventId, label);
        }
    }

    public static void onEventWithMap(String eventId,
                                      HashMap<String, String> attributes) {
        if (PPZApplication.getInstance().getContext() != null) {
            MobclickAgent.onEvent(PPZApplication.getInstance().getContext(), eventId,
                    attributes);
        }
    }

    /**
     * 记录某个事件的发生，以及用时数据
     */
    public static void onEventDuration(long begin, long end, String eventId) {
        // The label is the elapsed time in seconds as a decimal string. For example, begin 1000
        // and end 3500 milliseconds give 2500 / 1000.0, which is "2.5".
        onEventWithLabel(eventId, String.valueOf((end - begin) / 1000.0d));
    }
}
