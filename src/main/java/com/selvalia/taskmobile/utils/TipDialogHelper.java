/*
 * Shows a titled alert dialog with a sub title and help text, using the Context last passed to
 * getInstance, which is kept in a static field shared by every caller.
 */
package com.selvalia.taskmobile.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.R;

public class TipDialogHelper {

    private static Context appContext;

    private TipDialogHelper() {}

    private static class InstanceHolder {
        private final static TipDialogHelper INSTANCE = new TipDialogHelper();
    }

    /**
     * Every call replaces the stored Context, and the holder class creates the single instance
     * only on first use.
     */
    public static TipDialogHelper getInstance(Context context) {
        appContext = context;
        return InstanceHolder.INSTANCE;
    }

    public static void showLoseTips(boolean cancelable, String title,
                                    String positiveBtnText, String subTitle, String tips) {
        // With no Context stored yet, the call shows nothing and reports nothing.
        if (appContext != null) {
            View view = LayoutInflater.from(appContext).inflate(R.layout.dialog_lose_tips, null);
            TextView tvSubTitle =  (TextView)view.findViewById(R.id.tv_lose_info);
            TextView tvTips =  (TextView)view.findViewById(R.id.tv_lose_help);
            tvSubTitle.setText(subTitle);
            tvTips.setText(tips);
            AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
                    .setTitle(title)
                    .setView(view)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveBtnText, null);
            builder.create().show();
        }
    }
}
