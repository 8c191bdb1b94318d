/*
 * Sends row clicks from one RecyclerView to a single listener. The constructor adds an attach
 * listener, so every row view, whether new or recycled, gets the same shared click listener as it
 * appears, and it also covers rows already on screen. A click looks up the row's holder and
 * reports its adapter position. addTo builds the object, and setOnItemClickListener, chained on
 * the result, sets who receives clicks. Until a receiver is set, clicks are dropped.
 */
package com.selvalia.taskmobile.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row clicks for a RecyclerView. Each row view gets a click listener when it is attached, and a
 * click reports the row's adapter position and view to the OnItemClickListener.
 */
public class RecyclerItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One listener object serves every row. It finds the row from the clicked view, so it reports
     * whatever position a recycled view shows now.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                // 正在移除或刷新中的条目没有位置
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private RecyclerItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        // 已经显示的条目
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Each call makes a new object. The list keeps it reachable through the attach listener, so
     * the caller need not hold the returned value.
     */
    public static RecyclerItemClickSupport addTo(RecyclerView recyclerView) {
        return new RecyclerItemClickSupport(recyclerView);
    }

    /**
     * Returns this so the call can be chained onto addTo. Passing null makes clicks do nothing
     * again.
     */
    public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
