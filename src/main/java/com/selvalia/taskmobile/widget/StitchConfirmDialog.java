/*
 * Shows a message with confirm and cancel buttons and reports which one was pressed to a
 * ClickListener. The layout is inflated in onCreate using the text given to the constructor. Both
 * buttons share one handler that tells them apart by view id.
 */
package com.selvalia.taskmobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.R;

/**
 * 拼图要删除文件的对话框
 */

public class StitchConfirmDialog extends Dialog {

    private Context mContext;
    private ClickListener mClickListener;
    private String mInfoText;

    public StitchConfirmDialog(Context context, String infoText) {
        super(context, R.style.stitchDialog);
        // The text is used when onCreate builds the layout; this class offers no way to change it
        // afterwards.
        mContext = context;
        mInfoText = infoText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_stitch_delete, null);
        TextView infoText = (TextView) contentView.findViewById(R.id.tv_information);
        TextView confirmView = (TextView) contentView.findViewById(R.id.confirm);
        TextView cancelView = (TextView) contentView.findViewById(R.id.cancel);
        infoText.setText(mInfoText);
        // Clicks here do not dismiss the dialog.
        confirmView.setOnClickListener(new ConfirmClickListener());
        cancelView.setOnClickListener(new ConfirmClickListener());
        setContentView(contentView);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void doConfirm();

        void doCancel();
    }

    private class ConfirmClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is looked up on each click, so it may be set after the dialog is
            // created; without one, clicks are ignored.
            if (mClickListener != null) {
                int clickId = v.getId();
                switch (clickId) {
                    case R.id.confirm:
                        mClickListener.doConfirm();
                        break;
                    case R.id.cancel:
                        mClickListener.doCancel();
                        break;
                }
            }
        }
    }


}
