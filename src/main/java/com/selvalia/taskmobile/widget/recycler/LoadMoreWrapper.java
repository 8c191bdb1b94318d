/*
 * Adds one footer row after the items of an inner RecyclerView adapter. Positions below the inner
 * count go straight to the inner adapter for view type, holder creation and binding. The position
 * after them is the footer, which has its own view type and a container row. The inner adapter's
 * change events are re-sent with the same numbers, because the footer sits after every inner row
 * and inner positions equal wrapper positions. Whether the footer exists depends on
 * setLoadMoreView. Without a view, the count and types are the inner adapter's alone.
 */
package com.selvalia.taskmobile.widget.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a list adapter and adds one footer row, the load-more view, after its items. The footer
 * is always counted, so getItemCount is the inner count plus one. Changes the inner adapter
 * announces are passed on to the RecyclerView through this wrapper. LoadMoreHelper swaps the
 * footer's content and asks for the next page when the footer is reached.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 底部加载更多的类型，避开内部适配器的类型
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;

    private View mLoadMoreView;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // 内部适配器的刷新转给包装后的适配器
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView 只会以 itemCount 为 1 报告移动
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * Switching between null and a view changes getItemCount by one, and nothing is announced to
     * the list here.
     */
    public void setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    private boolean isLoadMorePosition(int position) {
        // With 10 inner items, position 10 is the footer and 0 to 9 are inner rows. With no footer
        // view set, no position counts as the footer.
        return mLoadMoreView != null && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // 底部控件只有一个，放在每个底部条目自己的容器里，绑定时移入
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            ViewGroup container = (ViewGroup) holder.itemView;
            // There is only one footer view, but RecyclerView may create more than one footer
            // holder over time. The view is taken out of its old container first, because a View
            // can have only one parent and addView would throw otherwise.
            if (mLoadMoreView.getParent() != container) {
                if (mLoadMoreView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
                }
                container.addView(mLoadMoreView);
            }
            // Footer rows never reach the inner adapter, whose positions end before the footer.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mLoadMoreView == null ? 0 : 1);
    }
}
