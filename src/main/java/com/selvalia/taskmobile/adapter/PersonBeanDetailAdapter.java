/*
 * Shows a credit history list in which each row gives a reason, a time and a credit change
 * formatted through a string resource. addItems only appends and never notifies, so the caller
 * must refresh the RecyclerView after adding. Rows have no click handling, and the holder keeps no
 * reference to its bean. Null fields are shown as empty text instead of being skipped, so recycled
 * rows never keep old values.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.PPZCreditBean;

import java.util.ArrayList;
import java.util.List;

public class PersonBeanDetailAdapter extends RecyclerView.Adapter{

    private Context context;

    private List<PPZCreditBean.ListBean> items;

    public PersonBeanDetailAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * A null list is ignored. Items are appended after the existing ones with no de-duplication
     * and no notify.
     */
    public void addItems(List<PPZCreditBean.ListBean> list) {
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
        // The parent is passed only for layout params; attachToRoot false leaves adding the view
        // to RecyclerView.
        return new PersonAchieveListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person_bean_detail, viewGroup, false));
    }

    class PersonAchieveListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_change)
        TextView tvChange;

        PersonAchieveListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PersonAchieveListViewHolder holder = (PersonAchieveListViewHolder) viewHolder;
        PPZCreditBean.ListBean bean = items.get(position);
        String name = bean.getReason();
        // The credit change arrives as a String and goes into the format resource unchanged; no
        // number parsing or sign handling happens here.
        String change = bean.getDiffCredit();
        String time = bean.getNowTime();
        // A null field is shown as empty text, so the view does not keep the text it held for
        // the row it showed before.
        holder.tvName.setText(null != name ? name : "");
        holder.tvTime.setText(null != time ? time : "");

        // If either context or the change value is null, the change text is cleared instead of
        // formatted, so a recycled row never shows the previous row's change.
        if (null != context && null != change) {
            holder.tvChange.setText(context.getString(R.string.string_achieve_credit_change, change));
        } else {
            holder.tvChange.setText("");
        }
    }
}
