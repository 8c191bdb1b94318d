// Stand-in for the Baidu map SDK: com.baidu.mapapi.SDKInitializer (not the real library; written from the app's calls).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer. The stand-in map draws locally, so set-up keeps
 * the application context (handed out by BMapManager); coordinates are used as given (BD09LL).
 */
public class SDKInitializer {

    private SDKInitializer() {
    }

    // 保存应用上下文，供 BMapManager.getContext 使用
    public static void initialize(Context context) {
        BMapManager.init(context.getApplicationContext());
    }

    // 全局坐标类型：替身不做坐标转换
    public static void setCoordType(CoordType coordType) {
    }
}
