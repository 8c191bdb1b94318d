/*
 * Builds a simple dialog on BaseDialog's layout hook: callers create it with newInstance, chain
 * the setters to store a title, an HTML message and optional confirm and cancel callbacks, and
 * convertView binds those fields to view_ppz_dialog. Each part is shown only when its field is
 * set, so a dialog with no listeners has no buttons. Both buttons dismiss the dialog before
 * running their callback.
 */
package com.selvalia.taskmobile.widget.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.selvalia.taskmobile.R;

public class PPZDialog extends BaseDialog{


    private String mTitle;
    private String mMessage;
    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;

    /**
     * The arguments Bundle stays empty; title, message and listeners live only in the instance
     * fields set through the chained setters.
     */
    public static PPZDialog newInstance() {
        Bundle args = new Bundle();

        PPZDialog fragment = new PPZDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.view_ppz_dialog;
    }

    @Override
    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view.
        if(TextUtils.isEmpty(mTitle)){
            holder.setVisibility(R.id.view_ppz_dialog_title,false);
        }else{
            holder.setVisibility(R.id.view_ppz_dialog_title,true);
            holder.setText(R.id.view_ppz_dialog_title,mTitle);
        }
        if(TextUtils.isEmpty(mMessage)){
            holder.setVisibility(R.id.view_ppz_dialog_content,false);
        }else{
            holder.setVisibility(R.id.view_ppz_dialog_content,true);
            // The message is parsed as HTML, so markup such as <b> is rendered rather than shown
            // as text.
            holder.setText(R.id.view_ppz_dialog_content,Html.fromHtml(mMessage));
        }
        if(mConfirmClickListener == null){
            holder.setVisibility(R.id.view_ppz_dialog_confirm,false);
        }else{
            holder.setVisibility(R.id.view_ppz_dialog_confirm,true);
            holder.setOnClickListener(R.id.view_ppz_dialog_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is already closing when the callback runs,
                    // whatever the callback does next.
                    dismiss();
                    mConfirmClickListener.onClick();
                }
            });
        }
        if(mCancelClickListener == null){
            holder.setVisibility(R.id.view_ppz_dialog_cancel,false);
        }else{
            holder.setVisibility(R.id.view_ppz_dialog_cancel,true);
            holder.setOnClickListener(R.id.view_ppz_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mCancelClickListener.onClick();
                }
            });
        }
    }

    public PPZDialog setTitle(String title){
        this.mTitle = title;
        return PPZDialog.this;
    }

    public PPZDialog setMessage(String message){
        this.mMessage = message;
        return PPZDialog.this;
    }

    public PPZDialog setOnDialogConfirmListener(OnConfirmClickListener confirmClickListener){
        this.mConfirmClickListener = confirmClickListener;
        return PPZDialog.this;
    }

    public PPZDialog setOnDialogCancelListener(OnCancelClickListener cancelClickListener){
        this.mCancelClickListener = cancelClickListener;
        return PPZDialog.this;
    }

    public interface OnConfirmClickListener{
        void onClick();
    }

    public interface OnCancelClickListener{
        void onClick();
    }
}
