// Stand-in for the Baidu map SDK: com.baidu.mapapi.SDKInitializer (not the real library; written from the app's calls).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer. The stand-in map draws locally, so set-up keeps
 * the application context (handed out by BMapManager) and the coordinate type that map, location
 * and search share.
 */
public class SDKInitializer {

    private static CoordType sCoordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    // 保存应用上下文，供 BMapManager.getContext 使用
    public static void initialize(Context context) {
        BMapManager.init(context.getApplicationContext());
    }

    // 全局坐标类型
    public static void setCoordType(CoordType coordType) {
        if (coordType != null) {
            sCoordType = coordType;
        }
    }

    public static CoordType getCoordType() {
        return sCoordType;
    }
}
