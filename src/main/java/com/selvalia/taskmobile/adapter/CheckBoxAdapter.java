/*
 * Base RecyclerView adapter that keeps a list of items with a checked flag per position and turns
 * row clicks into no selection, single selection or multi selection. Subclasses supply holders
 * through createItemViewHolder and draw rows in bindItemViewHolder, which receives the position's
 * checked flag. The flags live in a SparseBooleanArray keyed by position, where a key that was
 * never set reads as false, so setData and removeItem keep the keys aligned with item indexes.
 * After each click the listener, if one is set, is told the new state, and then every row is
 * redrawn.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带选择框的Adapter
 * selectionMode:
 * 单选用MODE_SINGLE
 * 多选用MODE_MULTI
 */
@SuppressWarnings({"SameParameterValue", "WeakerAccess"})
public abstract class CheckBoxAdapter<T> extends RecyclerView.Adapter {

    public static final int MODE_NONE = 0; //无选择框
    public static final int MODE_SINGLE = 1; //单选
    public static final int MODE_MULTI = 2; //多选

    // This field is read on every click. It is public, so assigning it directly skips the clearing
    // that setMode does for MODE_NONE.
    public int selectionMode = MODE_NONE;

    private OnCheckedListener onCheckedListener;

    private SparseBooleanArray checkStates;
    private List<T> items;
    private int maxCount = Integer.MAX_VALUE;
    Context context;

    public CheckBoxAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        checkStates = new SparseBooleanArray();
    }

    Context getContext() {
        return context;
    }

    public SparseBooleanArray getCheckStates() {
        return checkStates;
    }

    public void setData(List<T> data) {
        if (data == null) {
            return;
        }
        // Only positions 0 to size-1 are reset to false. No redraw is requested here, so the
        // caller has to notify the adapter.
        for (int i = 0; i < data.size(); i++) {
            checkStates.put(i, false);
        }
        items.clear();
        items.addAll(data);
    }

    public void removeItem(T item){
        if(null!=items){
            // indexOf uses equals, so the first equal item is the one removed.
            int index = items.indexOf(item);
            if (index >= 0) {
                items.remove(index);
                // Flags after the removed index shift down one place, and the last key, now
                // unused, is deleted. For example, removing index 0 from three items flagged
                // false, true, true leaves the flags true, true. No redraw is requested here.
                for (int i = index; i < items.size(); i++) {
                    checkStates.put(i, checkStates.get(i + 1));
                }
                checkStates.delete(items.size());
            }
        }
    }

    public List<T> getData(){
        return items;
    }
    /**
     * 设置最大可选数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new listener is set on each bind, and it uses the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkStates.get(position);
                if (selectionMode == MODE_NONE) {
                    return;
                } else if (selectionMode == MODE_SINGLE) {
                    // In single mode a checked row toggles off, which leaves nothing checked.
                    // Otherwise every stored key from 0 to size-1 is cleared before this row is
                    // checked.
                    if (isChecked) {
                        checkStates.put(position, false);
                    } else {
                        for (int i = 0; i < checkStates.size(); i++) {
                            checkStates.put(i, false);
                        }
                        checkStates.put(position, true);
                    }
                    if (onCheckedListener != null) {
                        onCheckedListener.onChecked(isAllChecked(), position,getData(), getCheckedItems());
                    }
                    // A full redraw is needed because other rows may have lost their check.
                    notifyDataSetChanged();
                } else if (selectionMode == MODE_MULTI) {
                    // Multi mode just flips this row's flag.
                    checkStates.put(position, !isChecked);
                    if (onCheckedListener != null) {
                        onCheckedListener.onChecked(isAllChecked(), position,getData(), getCheckedItems());
                    }
                    notifyDataSetChanged();
                }
            }
        });
        bindItemViewHolder(holder, position, checkStates.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }


    public int getMode() {
        return selectionMode;
    }

    public void setMode(int mode) {
        this.selectionMode = mode;
        if (selectionMode == MODE_NONE) {
            clearChecked();
        }
    }

    public List<T> getCheckedItems() {
        // Positions are walked in order, so checked items come back in list order, in a new list
        // on each call.
        List<T> checkedItems = new ArrayList<>();
        List<T> items = getData();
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

    /**
     * 将指定位置设为选中状态
     */
    public void setCheckedPositions(List<Integer> selectedIndex){
        // Marks each listed position as checked without unchecking any other position, then
        // redraws.
        for (int i = 0;i<selectedIndex.size();i++){
            int position = selectedIndex.get(i);
            for (int j = 0; j < checkStates.size(); j++) {
                checkStates.put(position, true);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isAllChecked() {
        boolean isAllChecked = true;
        // An empty adapter counts as all checked, because no position fails the test.
        for (int i = 0; i < getItemCount(); i++) {
            if (!checkStates.get(i)) {
                isAllChecked = false;
            }
        }
        return isAllChecked;
    }

    public void selectAll() {
        // Only multi mode can select all. In other modes the call does nothing, not even a redraw.
        if (selectionMode == MODE_MULTI) {
            for (int i = 0; i < getItemCount(); i++) {
                if (!checkStates.get(i)) {
                    checkStates.put(i, true);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clearChecked() {
        // Only positions below getItemCount are cleared, and the redraw runs even when nothing was
        // checked.
        for (int i = 0; i < getItemCount(); i++) {
            if (checkStates.get(i)) {
                checkStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }


    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, boolean checked);


    public interface OnCheckedListener<T> {

        void onChecked(boolean isAllChecked, int position, List<T> items, List<T> checkedItems);

    }
}
