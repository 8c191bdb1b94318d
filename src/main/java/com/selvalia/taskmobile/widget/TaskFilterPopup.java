/*
 * Shows a full-screen multi-select list of TaskFilterBean items in a RecyclerView backed by
 * TaskFilterAdapter. Callers load items with updateAndCheckedData, which also re-checks items
 * saved earlier, and open the list with show. The left button toggles select-all and the right
 * button passes the checked items to OnCheckConfirmListener, then dismisses. Both a backdrop tap
 * and confirm report -2 to OnPopDismissListener. show clears mButtonEnable and only
 * updateAndCheckedData sets it again, so the buttons respond only after data is loaded following
 * the latest show.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.CheckBoxAdapter;
import com.selvalia.taskmobile.adapter.TaskFilterAdapter;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.utils.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskFilterPopup {

    /**
     * One state value covers both ways of closing here: a backdrop tap and confirm.
     */
    private static final int OUTSIDE_OR_CONFIRM_TASK_FILTER = -2;

    private Context mContext;

    private RelativeLayout mRootLayout;
    private PopupWindow mPopupWindow;
    private List<TaskFilterBean.ListBean> mData;
    private OnPopDismissListener mOnPopDismissListener;
    private OnCheckConfirmListener mOnCheckConfirmListener;
    private OnItemClickListener mOnItemClickListener;
    private OnPopDismissListener mDismissListener;

    private RecyclerView mRecyclerView;
    private TaskFilterAdapter mAdapter;
    private TextView mTvCheckAll;
    private TextView mTvConfirm;

    /**
     * Gates both buttons; see show and updateAndCheckedData for when it changes.
     */
    private boolean mButtonEnable = true;

    public TaskFilterPopup(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        initView();
    }

    private void initView() {
        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_task_filter_popup, null);
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnPopDismissListener != null) {
                    mOnPopDismissListener.onDismiss(OUTSIDE_OR_CONFIRM_TASK_FILTER);
                }
            }
        });
        mPopupWindow = new PopupWindow(mRootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView = (RecyclerView) mRootLayout.findViewById(R.id.view_task_filter_popup_recycler);
        mTvCheckAll = (TextView) mRootLayout.findViewById(R.id.view_task_filter_popup_left_btn);
        mTvConfirm = (TextView) mRootLayout.findViewById(R.id.view_task_filter_popup_right_btn);
        mTvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mButtonEnable) {
                    return;
                }
                // The toggle follows the adapter's current state, and the label always names the
                // action the next tap will take.
                if (mAdapter.isAllChecked()) {
                    mAdapter.clearChecked();
                    mTvCheckAll.setText("全选");
                } else {
                    mAdapter.selectAll();
                    mTvCheckAll.setText("取消全选");
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mButtonEnable) {
                    return;
                }
                // The listener receives a new list, so changes the caller makes to it do not reach
                // the adapter's checked result.
                List<TaskFilterBean.ListBean> checkedItems = new ArrayList<>();
                if (mAdapter != null) {
                    List<TaskFilterBean.ListBean> result = mAdapter.getCheckedData();
                    if (result != null) {
                        checkedItems.addAll(result);
                    }
                }
                // The confirm listener runs before the popup is dismissed and before the dismiss
                // listener is told.
                if (mOnCheckConfirmListener != null) {
                    mOnCheckConfirmListener.onCheckConfirm(checkedItems);
                }
                dismiss();
                if (mOnPopDismissListener != null) {
                    mOnPopDismissListener.onDismiss(OUTSIDE_OR_CONFIRM_TASK_FILTER);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaskFilterAdapter(mContext);
        mAdapter.setMode(CheckBoxAdapter.MODE_MULTI);
        // Keeps the select-all label in step when single items are checked or unchecked in the
        // list.
        mAdapter.setOnCheckedListener(new CheckBoxAdapter.OnCheckedListener<TaskFilterBean.ListBean>() {
            @Override
            public void onChecked(boolean isCheckAll, int position, List<TaskFilterBean.ListBean> items, List<TaskFilterBean.ListBean> checkedItems) {
                if (isCheckAll) {
                    mTvCheckAll.setText("取消全选");
                } else {
                    mTvCheckAll.setText("全选");
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateAndCheckedData(List<TaskFilterBean.ListBean> data, List<TaskFilterBean.ListBean> savedData) {
        // A null data list leaves the current items and checks as they were.
        if(data == null || mData == null || mAdapter == null){
            return ;
        }
        // The adapter is given mData itself, so later clears of mData change the adapter's list
        // too.
        mData.clear();
        mData.addAll(data);
        mAdapter.setData(mData);
        if(savedData != null && savedData.size()>0){//选中已经选中的项目
            // Positions are re-checked by matching taskId, not object identity. For example, data
            // ids a, b, c with saved id c set position 2 to true, and items with a null taskId are
            // never re-checked.
            SparseBooleanArray sparseBooleanArray = mAdapter.getCheckStates();
            for (int j = 0; j<mData.size(); j++){
                if(mData.get(j).getTaskId()==null)continue;
                for (int i=0; i<savedData.size(); i++){
                    if((TextUtils.equals(savedData.get(i).getTaskId(),mData.get(j).getTaskId()))){
                        if(sparseBooleanArray != null) {
                            sparseBooleanArray.put(j, true);
                        }
                    }
                }
            }
        }
        //更新全选
        boolean isAllChecked = mAdapter.isAllChecked();
        mTvCheckAll.setText(isAllChecked?"取消全选":"全选");
        //每次调用mData的方法，都得调用notifyDataChanged
        mAdapter.notifyDataSetChanged();
        // Re-enables the buttons that show disabled, so this call must come after show for the
        // buttons to work.
        mButtonEnable = true;
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            PopupWindowUtils.showAsDropDown(mPopupWindow, view, 0, 0);
            mButtonEnable = false;
        }
    }

    public boolean isShowing() {
        // Unlike dismiss, this also guards against a missing popup window.
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnPopDismissListener(OnPopDismissListener onPopDismissListener) {
        mOnPopDismissListener = onPopDismissListener;
    }

    public void setOnCheckConfirmListener(OnCheckConfirmListener onCheckConfirmListener) {
        mOnCheckConfirmListener = onCheckConfirmListener;
    }

    public interface OnItemClickListener {

        void onClick(Map<String, String> data);
    }

    public interface OnPopDismissListener {

        void onDismiss(int state);
    }

    public interface OnCheckConfirmListener {

        void onCheckConfirm(List<TaskFilterBean.ListBean> checkedItems);
    }
}
