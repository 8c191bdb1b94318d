/*
 * Shows a full-screen menu popup anchored below a given view, inflated from a layout with three
 * menu entries. Tapping the popup's backdrop dismisses it, while the three entries have click
 * listeners with empty bodies.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.utils.PopupWindowUtils;

public class TaskDetailMenuPopup {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private RelativeLayout mRootLayout;

    public TaskDetailMenuPopup(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with a null root leaves the layout unattached; the popup below gives it full
        // width and height.
        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_task_detail_menu_popup, null);
        // Clicks on the root area close the menu, and dismiss already ignores a popup that is not
        // showing.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mRootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /**联系客服 */
        mRootLayout.findViewById(R.id.view_task_detail_menu_popup_service_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        /**帮助说明 */
        mRootLayout.findViewById(R.id.view_task_detail_menu_popup_help_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        /**分享问卷 */
        mRootLayout.findViewById(R.id.view_task_detail_menu_popup_shared_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public void show(View view){
        if (mPopupWindow != null) {
            PopupWindowUtils.showAsDropDown(mPopupWindow, view, 0, 0);
        }
    }

    public boolean isShowing(){
        // The popup is created in the constructor, so this can read it without a null check.
        return mPopupWindow.isShowing();
    }

    public void dismiss(){
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


}
