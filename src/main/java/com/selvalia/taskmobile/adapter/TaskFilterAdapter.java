/*
 * Checkbox list adapter for task filter entries, built on CheckBoxAdapter, which supplies the
 * data, item lookup and per-position check states. Each row shows the task name, a reward range
 * and an icon reflecting whether the row is checked. The base class calls createItemViewHolder and
 * bindItemViewHolder and passes in the checked flag. getCheckedData reads the same position-keyed
 * check states to return the selected entries in list order.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskFilterAdapter extends CheckBoxAdapter<TaskFilterBean.ListBean> {

    public TaskFilterAdapter(Context context) {
        super(context);
    }

    /**
     * Walks the items by index and keeps those whose position is marked true in the check states.
     * SparseBooleanArray.get returns false for a missing key, so unchecked positions need no
     * entry. With items [A, B, C] and states {1: true}, the result is [B]. Null data gives an
     * empty list.
     */
    public List<TaskFilterBean.ListBean> getCheckedData() {
        List<TaskFilterBean.ListBean> checkedItems = new ArrayList<>();

        List<TaskFilterBean.ListBean> items = getData();

        if (items != null) {
            SparseBooleanArray checkStates = getCheckStates();
            for (int i = 0; i < items.size(); i++) {
                if (checkStates.get(i)) {
                    checkedItems.add(items.get(i));
                }
            }
        }
        return checkedItems;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from item_task_filter are applied.
        return new TaskFilterViewHolder(
                LayoutInflater.from(getContext()).inflate(R.layout.item_task_filter, parent, false));
    }


    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            boolean checked) {
        TaskFilterViewHolder filterViewHolder = (TaskFilterViewHolder) holder;

        TaskFilterBean.ListBean listBean = getItem(position);

        // When getItem yields null, none of the row's views are touched.
        if (listBean != null) {
            String filter = listBean.getTaskName();
            double min = listBean.getMinReward();
            double max = listBean.getMaxReward();

            // TextUtils.equals(filter, null) is true only when the name is null, so a missing name
            // shows as empty text.
            if (TextUtils.equals(filter, null)) {
                filter = "";
            }

            filterViewHolder.tvTask.setText(filter);
            // Both bounds are doubles, so concatenation always prints a decimal part: min 10 and
            // max 50 give "¥ 10.0-50.0".
            filterViewHolder.tvInterval.setText("¥ " + min + "-" + max);

            // The checked flag comes from the base class's check state for this position, not from
            // the bean.
            if (checked) {
                filterViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
            } else {
                filterViewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
            }
        }
    }

    /**
     * Row views looked up by their annotated ids: the check icon, the task name and the reward
     * interval.
     */
    class TaskFilterViewHolder extends BaseViewHolder {

        @BindView(R.id.item_check_box_icon)
        ImageView ivChecked;
        @BindView(R.id.item_check_box_text)
        TextView tvTask;
        @BindView(R.id.tv_interval)
        TextView tvInterval;

        public TaskFilterViewHolder(View itemView) {
            super(itemView);
        }

    }
}
