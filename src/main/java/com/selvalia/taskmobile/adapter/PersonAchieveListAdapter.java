/*
 * Lists tasks the user has submitted answers to, one row each with the task name, latest submit
 * time and answer count. addItems only appends and does not notify, so the caller refreshes the
 * RecyclerView. Each holder listens for taps on its whole row and drops quick repeat taps through
 * ClickThrottle. It then passes the holder's current adapter position and the bean bound last to
 * the ClickListener set with setClickListener.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.PersonAchieveListBean;
import com.selvalia.taskmobile.utils.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class PersonAchieveListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<PersonAchieveListBean.ListBean> items;

    private ClickListener listener;

    public PersonAchieveListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Appends to the end and never clears, so loading the same page twice shows its rows twice. A
     * null list is ignored, and there is no notify here.
     */
    public void addItems(List<PersonAchieveListBean.ListBean> list) {
        if (null == list || null == items) {
            return;
        }
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @NonNull
    public PersonAchieveListViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PersonAchieveListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person_achieve_list, viewGroup, false));
    }

    class PersonAchieveListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.layout_achieve)
        RelativeLayout layoutAchieve;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_enter)
        ImageView ivEnter;

        /**
         * Replaced on every bind, so a click reports the data of the row the holder shows now, not
         * the row it was created for.
         */
        private PersonAchieveListBean.ListBean bean;

        PersonAchieveListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder; because holders are reused, onClick reads the bean field
            // and adapter position at tap time instead of capturing them.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are dropped before the throttle is consulted.
            if (view == null || listener == null) {
                return;
            }

            // The same id, R.id.layout_item, is passed for every row, so the throttle check does
            // not depend on which row was tapped.
            if (ClickThrottle.isFastClick(R.id.layout_item)) {
                return;
            }

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being removed
            // or the layout is pending, and that value is passed on as is.
            listener.onClick(getAdapterPosition(), bean);
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PersonAchieveListViewHolder holder = (PersonAchieveListViewHolder) viewHolder;
        PersonAchieveListBean.ListBean bean = items.get(position);
        holder.bean = bean;
        String taskName = bean.getTaskName();
        String submitTime = bean.getLatestSubmittedTime();
        int num = bean.getMyAnswerCount();
        holder.tvName.setText(taskName);
        holder.tvTime.setText(context.getString(R.string.string_submit_time, submitTime));
        // The int count is shown as plain digits, for example 3 becomes "3", with no surrounding
        // text.
        holder.tvNum.setText(String.valueOf(num));
    }


    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }
}
