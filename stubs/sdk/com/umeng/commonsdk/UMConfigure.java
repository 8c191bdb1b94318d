// Stand-in for the Umeng common SDK's UMConfigure (analytics service). The served AAR (com.umeng.umsdk:common
// 9.8.9) fails bytecode verification under Robolectric ("Expecting a stackmap frame"), so the app links to this
// plain stand-in: it keeps the settings it is given and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;
    private static int deviceType;

    public static void init(Context context, int type, String pushSecret) {
        deviceType = type;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
