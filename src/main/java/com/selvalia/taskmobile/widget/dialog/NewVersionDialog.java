/*
 * Shows an app update prompt on top of BaseDialog: a fixed title, an optional HTML message, a
 * download button and a cancel button. The cancel label and action depend on the force-upgrade
 * flag. Setters must be called before the view is created, because convertView reads the fields
 * once at that point. Confirm dismisses and then calls its listener; cancel either exits the app
 * or dismisses, and then calls its listener.
 */
package com.selvalia.taskmobile.widget.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.utils.AppUtils;

public class NewVersionDialog extends BaseDialog {

    private OnDialogCancelListener mOnDialogCancelListener; //取消／退出回调
    private OnDialogConfirmListener mConfirmClickListener;  //确认回调

    private boolean mIsForceUpgrade;     //是否强制更新

    private String mMessage;       //描述

    /**
     * The arguments bundle stays empty. Settings live only in fields, which a restored copy does
     * not have; BaseDialog dismisses such a copy.
     */
    public static NewVersionDialog newInstance() {
        Bundle args = new Bundle();
        NewVersionDialog fragment = new NewVersionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.view_ppz_check_version;
    }

    @Override
    public void convertView(BaseDialog.DialogViewHolder holder, final BaseDialog dialog) {
        holder.setText(R.id.view_ppz_check_version_title, mContext.getResources().getString(R.string.string_new_version_title));

        // A null or empty message hides the content view; otherwise the text is parsed as HTML.
        if (TextUtils.isEmpty(mMessage)) {
            holder.setVisibility(R.id.view_ppz_check_version_content, false);
        } else {
            holder.setVisibility(R.id.view_ppz_check_version_content, true);
            holder.setText(R.id.view_ppz_check_version_content, Html.fromHtml(mMessage));
        }

        holder.setText(R.id.view_ppz_check_version_confirm, mContext.getResources().getString(R.string.string_new_version_download));
        // A forced upgrade labels the cancel button as exit instead of later.
        if (mIsForceUpgrade) {
            holder.setText(R.id.view_ppz_check_version_cancel, mContext.getResources().getString(R.string.string_new_version_exit));
        } else {
            holder.setText(R.id.view_ppz_check_version_cancel, mContext.getResources().getString(R.string.string_new_version_later));
        }

        //OK
        holder.setOnClickListener(R.id.view_ppz_check_version_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick();
                }
            }
        });

        //Cancel
        holder.setOnClickListener(R.id.view_ppz_check_version_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In force mode the app is exited instead of the dialog being dismissed; the
                // cancel listener is still called after either branch.
                if (mIsForceUpgrade) {
                    AppUtils.exitApp();
                } else {
                    dismiss();
                }
                if (mOnDialogCancelListener != null) {
                    mOnDialogCancelListener.onClick();
                }
            }
        });
    }

    public NewVersionDialog setForceUpgrade(boolean isForceUpgrade) {
        this.mIsForceUpgrade = isForceUpgrade;
        return this;
    }

    public NewVersionDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public NewVersionDialog setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }

    public NewVersionDialog setOnDialogCancelListener(OnDialogCancelListener listener) {
        this.mOnDialogCancelListener = listener;
        return this;
    }

    public interface OnDialogConfirmListener {
        void onClick();
    }

    public interface OnDialogCancelListener {
        void onClick();
    }
}
