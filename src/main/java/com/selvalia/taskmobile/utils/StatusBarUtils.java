/*
 * Colors or clears an activity's status bar and offsets views so they start below it.
 * applyStatusBarColor does nothing before KitKat and only adds the translucent-status flag on
 * KitKat. From Lollipop on, it clears that flag, lets the layout extend under the bar and paints
 * the given color. The margin helpers rely on getStatusBarHeight, which reads the height resource
 * by reflection and falls back to 0.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述 状态栏的工具类
 */

public class StatusBarUtils {

    /**
     * 0 is a fully transparent ARGB color.
     */
    private static final int TRANSPARENT_COLOR = 0;

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        applyStatusBarColor(activity, color);
    }

    /**
     * 设置状态栏颜色
     */
    public static void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            //重新设置flag
            final int statusBarFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Before Lollipop this flag is the only effect, so the color argument is ignored on
            // KitKat.
            window.addFlags(statusBarFlag);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //preventing translucent bars which is done via theme attributes/WindowManager.LayoutParams flags
                window.clearFlags(statusBarFlag);
                //we want to handle whether drawing the background ourselves.
                int vis = decor.getSystemUiVisibility();
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // Layout-stable plus layout-fullscreen lets content draw under the status bar.
                // setToolbarTopMargin or setViewTopMargin then push views back below it.
                decor.setSystemUiVisibility(vis);
                //draw the system bar backgrounds ourselves
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(color);
            }
        }
    }

    public static void setTransparentStatusBar(Activity activity) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        setStatusBarColor(activity, TRANSPARENT_COLOR);
    }

    /**
     * 使状态栏透明并不影响Toolbar的布局（Toolbar需调用此方法）
     */
    public static void setToolbarTopMargin(Toolbar toolbar, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            // The top margin becomes the status bar height and the other three margins are
            // overwritten with 0. The layout params must be MarginLayoutParams, or the cast
            // throws.
            lp.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * 使状态栏透明并不影响布局（除Toolbar外需调用此方法）
     */
    public static void setViewTopMargin(ViewGroup viewGroup, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            lp.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the internal status_bar_height id by reflection. On any failure the error is
            // printed and the height stays 0, so views get no offset.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String field = clazz.getField("status_bar_height").get(object).toString();
            int resourceId = Integer.parseInt(field);
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * darken the color by piecemeal / 255
     * @param piecemeal between 0 and 255 ,to make it darker
     */
    private static int darkenColor(@ColorInt int color, int piecemeal) {
        // For example, piecemeal 51 gives per 0.8, so a red channel of 200 becomes 160. Adding 0.5
        // rounds to the nearest value, and the alpha is forced to opaque.
        float per = 1 - (float) piecemeal / 255;
        int r = (int) (((color >> 16) & 0xFF) * per + 0.5);
        int g = (int) (((color >> 8) & 0xFF) * per + 0.5);
        int b = (int) (((color) & 0xFF) * per + 0.5);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
