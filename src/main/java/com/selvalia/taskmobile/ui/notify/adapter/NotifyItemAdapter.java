/*
 * Feeds a RecyclerView with notification rows kept in a list that only grows. Fragments pass each
 * response bean to addNotifyItems, which appends its entries and redraws every row.
 * onCreateViewHolder inflates a row into a NotifyItemHolder, whose constructor binds the title and
 * time views and makes the holder its own row click handler. bindItemHolder copies send time and
 * content into those views and stores the entry on the holder, so a click reports the position and
 * that entry to whatever listener setListener installed.
 */
package com.selvalia.taskmobile.ui.notify.adapter;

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
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;

import java.util.ArrayList;
import java.util.List;

public class NotifyItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty and nothing here removes or replaces entries, so adding the same bean twice
     * shows its entries twice.
     */
    private List<NotifyCenterBean.ListBean> items;
    private ClickListener listener;

    public NotifyItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory, so every holder here
        // is a NotifyItemHolder.
        bindItemHolder((NotifyItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public NotifyItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotifyItemHolder(LayoutInflater.from(context).inflate(R.layout.item_notify_message, parent, false));
    }

    public void bindItemHolder(@NonNull NotifyItemHolder holder, int position) {
        // A null entry skips binding, so the holder keeps the text and item it had before.
        if(items != null && items.get(position) != null) {
            holder.item = items.get(position);
            holder.tvTime.setText(items.get(position).getSendTime());
            holder.tvTitle.setText(items.get(position).getContent());
        }
    }

    public void addNotifyItems(NotifyCenterBean bean) {
        if(bean.getList() != null && items != null) {
            // Appends rather than replaces; a bean with 3 entries after one with 5 leaves 8 rows,
            // and notifyDataSetChanged redraws all of them, not just the new range.
            items.addAll(bean.getList());
            notifyDataSetChanged();
        }
    }

    class NotifyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        NotifyCenterBean.ListBean item;

        public NotifyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so calling setListener after rows exist still
            // takes effect; with no listener the click is dropped.
            if(listener != null) {
                listener.onClick(getAdapterPosition(), item);
            }
        }
    }
}
