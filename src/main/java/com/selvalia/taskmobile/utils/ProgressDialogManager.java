package com.selvalia.taskmobile.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载框管理
 */
public class ProgressDialogManager {

    private static Context appContext;
    private static ProgressDialog progressDialog;
    private static ProgressCallback callback;
    // 上传线程（AnswerUploader）也会调用，对话框与回调都切到主线程执行
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 不在主线程时把 r 投递到主线程并返回 true
     */
    private static boolean postToMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        mainHandler.post(r);
        return true;
    }

    private ProgressDialogManager() {
        ensureDialog();
    }

    private static void ensureDialog() {
        if (progressDialog == null && appContext != null) {
            progressDialog = new ProgressDialog(appContext);
        }
    }

    private static class ProgressDialogManagerHolder {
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
        if (postToMain(new Runnable() {
            @Override
            public void run() {
                notifySuccess();
            }
        })) return;
        if (callback != null) {
            callback.onSuccess();
            callback = null;
        }
    }

    public static void notifyCancel() {
        if (postToMain(new Runnable() {
            @Override
            public void run() {
                notifyCancel();
            }
        })) return;
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
    }


    // 显示进度条
    public static void show(final String msg) {
        if (postToMain(new Runnable() {
            @Override
            public void run() {
                show(msg);
            }
        })) return;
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
        if (postToMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        })) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // 设置进度（0-100）
    public static void setProgress(final int progress) {
        if (postToMain(new Runnable() {
            @Override
            public void run() {
                setProgress(progress);
            }
        })) return;
        ensureDialog();
        progressDialog.setProgress(progress);
    }
}
