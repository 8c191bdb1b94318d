/*
 * Shows short messages through one reused Toast that is cancelled 1.5 seconds after the latest
 * call. A new message therefore replaces the current one at once instead of queuing.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvalia.taskmobile.app.PPZApplication;

/**
 * 描述 用于显示Toast的工具类
 */

public class ToastUtils {

    /**
     * 显示toast提示
     * @param text 提示内容
     */
    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            showToastDelayed(PPZApplication.getInstance(), text, 1500);
        }
    }

    /**
     * 首选， 不阻塞更新， 能更快地显示新的通知
     */

    private static Handler handler = new Handler();

    private static Toast toast;


    private static void showToastDelayed(Context context, String msg, int duration) {
        // Removing the pending cancel first restarts the 1500 ms window on each call. Empty or
        // null text never reaches this method.
        handler.removeCallbacks(dismissToastTask);
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);

        }
        handler.postDelayed(dismissToastTask, duration);
        toast.show();
    }

    private static Runnable dismissToastTask = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

}
