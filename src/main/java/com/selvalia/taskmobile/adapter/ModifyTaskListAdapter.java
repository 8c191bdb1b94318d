/*
 * Shows PersonAchieveDetailBean.ListBean entries in a RecyclerView, one item_tasklist_modify row
 * each, with the action button labelled string_task_modify on every bound entry. The owner fills
 * the list through setTasks, either appending to it or replacing it, and getItemCount and
 * onBindViewHolder read from that list. Each bind stores its entry in the TaskListViewHolder. A
 * tap on that holder's button then sends the adapter position and entry to the listener from
 * setSubClickListener, unless ClickThrottle reports a fast click.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * There is a single row type: onCreateViewHolder ignores the view type, so every row is a
 * TaskListViewHolder, and the cast in onBindViewHolder relies on that.
 */
public class ModifyTaskListAdapter extends RecyclerView.Adapter {

    private SubClickListener subClickListener;
    private Context context;
    /**
     * The constructor creates this list empty and it is never reassigned. setTasks copies entries
     * into it instead of keeping the caller's list.
     */
    private List<PersonAchieveDetailBean.ListBean> taskBeans;

    public ModifyTaskListAdapter(Context context) {
        this.context = context;
        taskBeans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createTaskViewHolder(viewGroup, i);
    }

    /**
     * Inflates with the parent for layout params but attachToRoot false, since RecyclerView
     * attaches the row itself.
     */
    public TaskListViewHolder createTaskViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_tasklist_modify, viewGroup, false);
        return new TaskListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TaskListViewHolder holder = (TaskListViewHolder) viewHolder;
        // The list is only ever set in the constructor, so this check cannot stop get from
        // throwing when position is not below getItemCount.
        if (taskBeans == null) {
            return;
        }

        PersonAchieveDetailBean.ListBean bean = taskBeans.get(position);
        // The entry is stored before the null check, so a holder bound to a null entry forwards
        // null on click instead of its previous entry.
        holder.bean = bean;
        if (bean == null) {
            return;
        }
        String storeName = bean.getStoreName();
        String taskName = bean.getTaskName();
        double money = bean.getReward();
        String remainingTime = bean.getModifyRemaining();
        String submittedTime = bean.getSubmittedTime();
        String positionText = bean.getPosition();
        String submittedAddress = bean.getSubmittedAddress();
        int taskAddressType = bean.getTaskAddressType();

        if (TextUtils.isEmpty(taskName)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setText(taskName);
            holder.tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(storeName)) {
            holder.tvShop.setVisibility(View.GONE);
        } else {
            holder.tvShop.setText(storeName);
            holder.tvShop.setVisibility(View.VISIBLE);
        }

        // Address type 0 shows the submitted address and any other value shows the position text.
        // The line is hidden when the chosen text is empty or null.
        if (taskAddressType == 0) {
            if (TextUtils.isEmpty(submittedAddress)) {
                holder.tvAddress.setVisibility(View.GONE);
            } else {
                holder.tvAddress.setText(submittedAddress);
                holder.tvAddress.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(positionText)) {
                holder.tvAddress.setVisibility(View.GONE);
            } else {
                holder.tvAddress.setText(positionText);
                holder.tvAddress.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(submittedTime)) {
            holder.tvSubmitTime.setVisibility(View.GONE);
        } else {
            holder.tvSubmitTime.setText(context.getString(R.string.string_task_submit_time, submittedTime));
            holder.tvSubmitTime.setVisibility(View.VISIBLE);
        }

        holder.tvMoney.setText(String.valueOf(money));
        // An expired entry shows the status text alone instead of the remaining time
        if (TextUtils.equals("已失效", remainingTime)) {
            holder.tvCountTime.setText(remainingTime);
        } else {
            // Null also lands here, because TextUtils.equals never matches null against the
            // literal.
            holder.tvCountTime.setText(context.getString(R.string.string_task_remain, remainingTime));
        }
        // Label, background and text colour are reapplied on every bind, so a recycled row always
        // shows the modify style.
        holder.tvBookOrFinish.setText(context.getString(R.string.string_task_modify));
        holder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_rounded_fill_1));
        holder.tvBookOrFinish.setTextColor(ContextCompat.getColor(context, R.color.font_white));
    }

    @Override
    public int getItemCount() {
        return taskBeans.size();
    }

    public void setSubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * A null tasks list changes nothing, even with isClear true. With isClear false, entries are
     * appended and duplicates are kept. No notify call is made here, so the caller must tell the
     * RecyclerView about the change.
     */
    public void setTasks(List<PersonAchieveDetailBean.ListBean> tasks, boolean isClear) {
        if (tasks == null || taskBeans == null) {
            return;
        }
        if (isClear) {
            taskBeans.clear();
        }
        taskBeans.addAll(tasks);
    }

    class TaskListViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.layout_item)
        FrameLayout layoutItem;
        @BindView(R.id.item_main_task_border)
        RelativeLayout rlBorder;
        @BindView(R.id.item_main_task_title)
        TextView tvTitle;
        @BindView(R.id.tv_shop_name)
        TextView tvShop;
        @BindView(R.id.item_main_task_address)
        TextView tvAddress;
        @BindView(R.id.item_main_task_tag_layout)
        LinearLayout itemMainTaskTagLayout;
        @BindView(R.id.item_main_task_tag_reward)
        TextView tvReward;
        @BindView(R.id.item_main_task_tag_recommend)
        TextView tvRecommend;
        @BindView(R.id.item_main_task_tag_book)
        TextView tvBook;
        @BindView(R.id.item_main_task_right_layout)
        LinearLayout itemMainTaskRightLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_submit_time)
        TextView tvSubmitTime;
        @BindView(R.id.item_main_task_countdown)
        TextView tvCountTime;
        @BindView(R.id.item_main_task_book_btn)
        TextView tvBookOrFinish;

        /**
         * Entry from the last bind, read by onClick; null until the first bind.
         */
        PersonAchieveDetailBean.ListBean bean;

        public TaskListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvBookOrFinish.setOnClickListener(this);
        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed, and
         * that value is passed on unchanged.
         */
        @Override
        public void onClick(View v) {
            if (subClickListener != null) {
                if (!ClickThrottle.isFastClick(R.id.item_main_task_book_btn)) {
                    subClickListener.onSubClick(getAdapterPosition(), bean);
                }
            }
        }
    }
}
