/*
 * Shows activity amount entries in a RecyclerView, one row per ActivityAmountListBean, with task
 * name, answer time, activity name and an amount. Callers replace the whole list through setData,
 * which copies the given beans into the adapter's own list and redraws every row. onBindViewHolder
 * then reads each row by position from that copy.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.ActivityAmountBean;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityAmountAdapter extends RecyclerView.Adapter<ActivityAmountAdapter.ActivityAmountViewHolder> {

    /**
     * The adapter's own copy of the rows, which setData refills instead of keeping the caller's
     * list.
     */
    private List<ActivityAmountBean.ActivityAmountListBean> beans = new ArrayList<>();
    private Context context;

    public ActivityAmountAdapter(Context context){
        this.context = context;
    }

    public void setData(List<ActivityAmountBean.ActivityAmountListBean> beans){
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (beans != null){
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ActivityAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root gets no parent layout params at inflate
        // time.
        View view = View.inflate(context, R.layout.item_activity_amount,null);
        return new ActivityAmountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityAmountViewHolder holder, int position) {
        ActivityAmountBean.ActivityAmountListBean bean = this.beans.get(position);
        holder.tvTaskName.setText(bean.getTaskName());
        holder.tvTime.setText(bean.getAnswerTime());
        holder.tvAddress.setText(bean.getActivityName());
        // The amount text is the currency string resource followed directly by the gold number,
        // with no space between them.
        holder.tvMoney.setText(context.getResources().getString(R.string.string_money_rmb)+bean.getGoldNum());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class ActivityAmountViewHolder extends BaseViewHolder{

        @BindView(R.id.item_activity_amount_taskname)
        TextView tvTaskName;

        @BindView(R.id.item_activity_amount_time)
        TextView tvTime;

        @BindView(R.id.item_activity_amount_address)
        TextView tvAddress;

        @BindView(R.id.item_activity_amount_money)
        TextView tvMoney;

        public ActivityAmountViewHolder(View view) {
            super(view);
        }
    }
}
