/*
 * Creates, shows and returns a new ProgressDialog on each call, with nothing shared, so the caller
 * must keep the result to dismiss it; cancelable decides whether the back key closes it.
 */
package com.selvalia.taskmobile.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框
 */
public class ProgressDialogUtils {

    public static ProgressDialog showProgressDialog(Context context, boolean cancelable,
                                                    String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        return progressDialog;
    }
}
