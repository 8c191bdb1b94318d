/*
 * Shows search history strings, one text row each. setItems replaces the whole list and calls
 * notifyDataSetChanged itself, so callers do not refresh the view. A null list leaves the current
 * rows as they are.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents of the one list the adapter owns instead of keeping the caller's list,
     * so later changes the caller makes to its own list do not show up here.
     */
    public void setItems(List<String> list) {
        if (null == list) {
            return;
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout attributes on the row's root that need a parent are
        // not applied, and RecyclerView gives the row default layout params.
        return new FlowViewHolder(View.inflate(context, R.layout.item_search_history, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowViewHolder flowHolder = (FlowViewHolder) holder;
        // Each row shows its string exactly as stored, with no click handling attached.
        final String text = items.get(position);
        flowHolder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FlowViewHolder extends BaseViewHolder {
        @BindView(R.id.item_search_history_text)
        TextView text;

        public FlowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
