/*
 * Shows a PopupWindow below an anchor view and does nothing when the anchor is null. From Android
 * 7.0 on, it first limits the popup height to the screen space under the anchor.
 */
package com.selvalia.taskmobile.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowUtils {
    public static void showAsDropDown(PopupWindow popupWindow, View anchorView, int xOff,int yOff) {
        if (anchorView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchorView.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920-pixel screen and an anchor whose visible bottom is at 400 give a
            // height of 1520.
            int height = anchorView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchorView,xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchorView,xOff, yOff);
        }
    }
}
