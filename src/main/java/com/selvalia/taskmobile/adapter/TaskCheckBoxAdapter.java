/*
 * Base adapter for lists whose rows can be tapped, single-selected or multi-selected. It keeps a
 * checked flag for each row position in a SparseBooleanArray next to the item list. Subclasses
 * create holders and draw each row through bindViewHolder, which receives that row's checked flag.
 * onBindViewHolder attaches a row click handler: in normal mode it forwards to the ClickListener;
 * in single mode it unchecks the other rows and toggles the tapped one; in multiple mode it
 * toggles only that row. In the two selection modes it then reports to the SelectionListener and
 * redraws the whole list. Positions index both items and checkedStates, so setItems and removeItem
 * keep the flags aligned with the list.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.selvalia.taskmobile.integrate.listener.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：支持勾选的列表Adapter，分普通、单选、多选三种模式
 */

public abstract class TaskCheckBoxAdapter<T> extends RecyclerView.Adapter {
    private ClickListener listener;
    private SelectionListener selectionListener;
    Context context;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    /**
     * Public, so assigning it directly skips the clearSelection that setMode runs when switching
     * to normal.
     */
    public int mode = MODE_NORMAL;
    private List<T> items;
    /**
     * Keyed by row position. A missing key reads as false, so an unlisted position counts as
     * unchecked.
     */
    private SparseBooleanArray checkedStates;
    private int maxSelectCount = Integer.MAX_VALUE;

    public TaskCheckBoxAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        checkedStates = new SparseBooleanArray();
    }

    /**
     * Subclasses return their own holder; onCreateViewHolder delegates here for every view type.
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i);

    /**
     * Called from onBindViewHolder after the click handler is attached, with the flag for this
     * position; this is where a subclass draws the checked state.
     */
    public abstract void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, boolean isChecked);

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    Context getContext() {
        return context;
    }

    /**
     * Returns the live array, not a copy, so a caller's edits change what the adapter treats as
     * selected.
     */
    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public void setItems(List<T> list) {
        if (null == list) {
            return;
        }
        // Flags for 0 to size-1 are reset to false. For example, if row 4 was checked and the new
        // list has 3 items, key 4 stays in the array, but isAllSelected and getSelectedItems read
        // only up to the item count. No notify is done here.
        for (int i = 0; i < list.size(); i++) {
            checkedStates.put(i, false);
        }
        items.clear();
        items.addAll(list);
    }


    /**
     * Removes the first item that is equals() to the given one. The checked flags after it move
     * up one; the view is left as it was.
     */
    public void removeItem(T item) {
        if (items != null) {
            int index = items.indexOf(item);
            if (index >= 0) {
                items.remove(index);
                // Shifts flags left over the removed slot. For example, items A,B,C with flags
                // f,t,t: removing A gives flags t,t for B,C, then key 2 is deleted.
                for (int i = index; i < items.size(); i++) {
                    checkedStates.put(i, checkedStates.get(i + 1));
                }
                checkedStates.delete(items.size());
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A new handler is set on each bind and replaces the previous one; it reads position from
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so it reflects changes made after the bind, such as selectAll.
                boolean isChecked = checkedStates.get(position);
                if (mode == MODE_NORMAL) {
                    if (listener != null) {
                        // Passes the whole item list, not the tapped item; the receiver picks it
                        // out by position.
                        listener.onClick(position, getItems());
                    }
                } else if (mode == MODE_SINGLE) {
                    // Tapping the already checked row unchecks it, so single mode can end with no
                    // row selected.
                    if (isChecked) {
                        checkedStates.put(position, false);
                    } else {
                        // Uses j as the key, which clears keys 0 to size-1; these line up with the
                        // rows because setItems creates keys from 0 up.
                        for (int j = 0; j < checkedStates.size(); j++) {
                            checkedStates.put(j, false);
                        }
                        checkedStates.put(position, true);
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(isAllSelected(), position, getItems(), getSelectedItems());
                    }
                    // The whole list is redrawn so the row that lost its check is updated along
                    // with the tapped one.
                    notifyDataSetChanged();
                } else if (mode == MODE_MULTIPLE) {
                    // Toggles only the tapped row; other checked rows stay as they are.
                    checkedStates.put(position, !isChecked);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(isAllSelected(), position, getItems(), getSelectedItems());
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // Passed to the subclass so it can draw the check mark for this row.
        boolean isChecked = checkedStates.get(position);
        bindViewHolder(holder, position, isChecked);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        if (items != null) {
            // List.get throws IndexOutOfBoundsException for a position outside 0 to size-1.
            return items.get(position);
        }
        return null;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Only switching to normal mode clears flags, which also redraws and reports to the
        // SelectionListener; switching between single and multiple keeps the current checks.
        if (this.mode == MODE_NORMAL) {
            clearSelection();
        }
    }

    /**
     * Builds a new list in item order from positions whose flag is true. For example, with items
     * A,B,C and flags f,t,t, it returns B,C.
     */
    public List<T> getSelectedItems() {
        List<T> list = new ArrayList<>();
        List<T> items = getItems();
        if (items != null) {
            SparseBooleanArray checkedStates = getCheckedStates();
            for (int i = 0; i < items.size(); i++) {
                if (checkedStates.get(i)) {
                    list.add(items.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Leaves existing checked flags alone, does not look at mode and redraws without calling the
     * SelectionListener.
     */
    public void selectPositions(List<Integer> positions) {
        for (int i = 0; i < positions.size(); i++) {
            int position = positions.get(i);
            for (int j = 0; j < checkedStates.size(); j++) {
                checkedStates.put(position, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop never runs.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (!checkedStates.get(i)) {
                isAllSelected = false;
            }
        }
        return isAllSelected;
    }

    /**
     * Does nothing outside multiple mode. It reports 0 as the position because no single row
     * caused the change.
     */
    public void selectAll() {
        if (mode == MODE_MULTIPLE) {
            for (int i = 0; i < getItemCount(); i++) {
                if (!checkedStates.get(i)) {
                    checkedStates.put(i, true);
                }
            }
            notifyDataSetChanged();
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(isAllSelected(), 0, getItems(), getSelectedItems());
            }
        }
    }

    /**
     * Works in any mode and always redraws and reports, even when no flag changed.
     */
    public void clearSelection() {
        for (int i = 0; i < getItemCount(); i++) {
            if (checkedStates.get(i)) {
                checkedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(isAllSelected(), 0, getItems(), getSelectedItems());
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Generic, but the adapter stores it as a raw type, so the item lists reach it unchecked.
     */
    public interface SelectionListener<T> {
        void onSelectionChanged(boolean isAll, int position, List<T> items, List<T> selectedItems);
    }
}
