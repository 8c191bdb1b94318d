/*
 * Keeps one shared horizontal ProgressDialog in static state, tied to the last Context passed to
 * getInstance. getInstance only records the context. ensureDialog builds a dialog for it lazily
 * and drops a hidden dialog built for an earlier context, so callers must pass the current
 * screen's context before showing. show and showWithCallback reset the bar to 0 and display it,
 * setProgress moves it, dismiss hides and forgets it, and the notify methods fire a stored
 * callback once.
 */
package com.selvalia.taskmobile.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框管理
 */
public class ProgressDialogManager {

    /**
     * Context from the latest getInstance call; dialogContext is the one the current dialog was
     * built with.
     */
    private static Context appContext;
    private static Context dialogContext;
    private static ProgressDialog progressDialog;
    private static ProgressCallback callback;

    private ProgressDialogManager() {
        ensureDialog();
    }

    private static void ensureDialog() {
        // A showing dialog is kept even after the context changes, so a visible bar is never
        // swapped out mid-task; a hidden one from an old context is discarded.
        if (progressDialog != null && dialogContext != appContext && !progressDialog.isShowing()) {
            progressDialog = null;
        }
        // Precondition: getInstance must have received a non-null context, otherwise no dialog
        // exists for the callers below.
        if (progressDialog == null && appContext != null) {
            progressDialog = new ProgressDialog(appContext);
            dialogContext = appContext;
        }
    }

    private static class ProgressDialogManagerHolder {
        /**
         * The holder class delays construction until the first getInstance has set appContext, so
         * the constructor's ensureDialog already has a context.
         */
        private static final ProgressDialogManager INSTANCE = new ProgressDialogManager();
    }

    public static ProgressDialogManager getInstance(Context context) {
        appContext = context;
        return ProgressDialogManagerHolder.INSTANCE;
    }

    public interface ProgressCallback {
        void onSuccess();
        void onCancel();
    }

    // 带回调的显示
    public void showWithCallback(String message, ProgressCallback cb) {
        ensureDialog();
        // A new callback replaces any pending one without notifying it.
        callback = cb;

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false); // 禁止返回键消失
        progressDialog.setProgress(0);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // 触发回调，回调只触发一次
    public static void notifySuccess() {
        if (callback != null) {
            callback.onSuccess();
            // Cleared after firing, so a repeat does nothing; notifySuccess and notifyCancel share
            // the field, so only the first of the two runs.
            callback = null;
        }
    }

    public static void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
    }


    // 显示进度条
    public static void show(String msg) {
        ensureDialog();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(msg);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false); // 禁止返回键消失
        progressDialog.setProgress(0);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // 隐藏
    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Forgetting the dialog makes the next show build a fresh one for the current context;
            // a dialog already hidden is kept.
            progressDialog = null;
        }
    }

    // 设置进度（0-100）
    public static void setProgress(int progress) {
        ensureDialog();
        // Uses the default 0 to 100 scale, e.g. 50 fills half the bar; the value is set even while
        // the dialog is hidden.
        progressDialog.setProgress(progress);
    }
}
