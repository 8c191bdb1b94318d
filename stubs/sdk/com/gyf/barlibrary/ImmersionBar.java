// Stand-in for ImmersionBar 2: com.gyf.barlibrary.ImmersionBar (not the real library; written from the app's calls).
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ImmersionBar 2 (com.gyf.barlibrary): sets the status bar colour and dark or light
 * status bar text on the window of an activity (or of a fragment's activity). One instance per
 * activity/fragment is kept until destroy().
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> BARS = new HashMap<String, ImmersionBar>();

    private final Activity activity;
    private final String key;
    private int barColorRes;
    private boolean darkFont;

    private ImmersionBar(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public static ImmersionBar with(Activity activity) {
        return obtain(activity, activity.getClass().getName() + "@" + System.identityHashCode(activity));
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("fragment is not attached to an activity");
        }
        return obtain(activity, activity.getClass().getName() + "@" + System.identityHashCode(activity)
                + "/" + fragment.getClass().getName() + "@" + System.identityHashCode(fragment));
    }

    private static ImmersionBar obtain(Activity activity, String key) {
        ImmersionBar bar = BARS.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, key);
            BARS.put(key, bar);
        }
        return bar;
    }

    // 状态栏颜色（颜色资源id）
    public ImmersionBar barColor(int colorRes) {
        this.barColorRes = colorRes;
        return this;
    }

    // 状态栏字体是否深色
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    // 应用到窗口
    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (barColorRes != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, barColorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    // 释放此页面的实例
    public void destroy() {
        BARS.remove(key);
    }
}
