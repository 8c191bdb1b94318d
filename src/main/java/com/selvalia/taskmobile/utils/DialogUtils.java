/*
 * Shows AlertDialogs through one private show method, and each public variant only rearranges its
 * arguments into it. The positive button calls listener.onStart(). The negative button, added only
 * when cancel text is non-null, calls listener.onStop(). With a null listener the buttons only
 * close the dialog. Closing by back or outside touch, when cancelable allows it, calls neither
 * callback.
 */
package com.selvalia.taskmobile.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.selvalia.taskmobile.integrate.listener.StartStopListener;

/**
 * 通用对话框：确认按钮回调 listener.onStart()，取消按钮回调 listener.onStop()
 */
public class DialogUtils {

    /**
     * 确认、取消两个按钮的对话框
     *
     * @param cancelable 点返回或外部能否关闭
     */
    public static void showConfirmDialog(Context context, boolean cancelable, String confirmText, String cancelText,
                                         String title, String message, StartStopListener listener) {
        show(context, cancelable, title, message, confirmText, cancelText, listener);
    }

    /**
     * 只有一个按钮、没有标题的提示框，listener 可为 null
     */
    public static void showMessageDialog(Context context, boolean cancelable, String buttonText, String message,
                                         StartStopListener listener) {
        // A null cancel text leaves out the negative button, so only the single button appears.
        show(context, cancelable, null, message, buttonText, null, listener);
    }

    /**
     * 带标题、只有一个按钮的提示框
     */
    public static void showTitledDialog(Context context, boolean cancelable, String buttonText, String message,
                                        String title, StartStopListener listener) {
        // The two showTitledDialog overloads are told apart by their number of String parameters:
        // this one has three, the other has four.
        show(context, cancelable, title, message, buttonText, null, listener);
    }

    /**
     * 带标题、确认和取消两个按钮的对话框
     */
    public static void showTitledDialog(Context context, boolean cancelable, String confirmText, String cancelText,
                                        String message, String title, StartStopListener listener) {
        // Unlike showConfirmDialog, this overload takes message before title. Swapping them at the
        // call site puts each text in the other's place without any error.
        show(context, cancelable, title, message, confirmText, cancelText, listener);
    }

    /**
     * The listener is final so that the anonymous click handlers can capture it.
     */
    private static void show(Context context, boolean cancelable, String title, String message, String confirmText,
                             String cancelText, final StartStopListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        // A null or empty title or message is never set on the builder.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // AlertDialog closes itself after a button's click handler runs, so the callbacks do not
        // need to dismiss it.
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        // The check is only for null: an empty cancel text still adds a negative button.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            });
        }
        // show() must run on the UI thread with a context that can host a window, such as an
        // Activity.
        builder.show();
    }
}
