/*
 * Adds a load-more footer to a RecyclerView. LoadMoreBuilder wraps the view's current adapter in a
 * LoadMoreWrapper whose footer is a RelativeLayout, and build installs the result. A scroll
 * listener moves the footer from normal to loading and calls the caller's LoadMoreListener when
 * scrolling stops at the last item. The caller then calls onLoadNormal or onFinish to allow or
 * stop further requests, and each state change swaps the footer's single child for the view the
 * LoadMoreStatus returns.
 */
package com.selvalia.taskmobile.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.utils.DensityUtils;

public class LoadMoreHelper {

    private static LoadMoreHelper mInstance = null;

    private LoadMoreHelper() {
    }

    /**
     * Creates the single instance lazily on first call; the nested builder and status classes are
     * static and do not use it.
     */
    public static LoadMoreHelper getInstance() {
        if (mInstance == null) {
            mInstance = new LoadMoreHelper();
        }

        return mInstance;
    }

    public interface LoadMoreListener {
        void onLoadMoreRequested();
    }

    public static class LoadMoreBuilder {

        Context mContext;

        RecyclerView mRecyclerView;

        RecyclerView.Adapter adapter;

        LoadMoreStatus loadMoreStatus;

        RelativeLayout loadMoreLayout;

        /**
         * The RecyclerView must already have an adapter, since it is read here and later wrapped;
         * a missing adapter throws at construction.
         */
        public LoadMoreBuilder(Context context, RecyclerView recyclerView) {

            mContext = context;

            mRecyclerView = recyclerView;

            adapter = mRecyclerView.getAdapter();

            if (adapter == null || mContext == null || mRecyclerView == null) {
                throw new NullPointerException("you must set a adapter before ");
            }
        }

        /**
         * Uses built-in centered text views for the three states. A null listener returns the
         * builder unchanged, so build would install the original adapter without a footer.
         */
        public LoadMoreBuilder setLoadMoreView(final LoadMoreListener loadMoreListener) {

            if (loadMoreListener == null) {
                return LoadMoreBuilder.this;
            }

            LoadMoreStatus loadMoreStatus = new LoadMoreStatus() {
                @Override
                public View onNormal() {
                    // adapter is already the wrapper when this first runs, because setLoadMoreView
                    // replaces it before switching to the normal state; with a count of 1 or less
                    // the footer shows an empty label instead of the prompt.
                    if (null != adapter && adapter.getItemCount() > 1) {
                        return createDefaultTextView("加载更多");
                    }
                    return createDefaultTextView("");
                }

                @Override
                public View onLoading() {
                    return createDefaultTextView("加载中...");
                }

                @Override
                public View onFinish() {
                    return createDefaultTextView("没有更多数据了");
                }
            };

            return setLoadMoreView(loadMoreStatus, loadMoreListener);
        }

        /**
         * Both arguments are needed; if either is null nothing is wrapped or listened for and the
         * builder is returned as is.
         */
        public LoadMoreBuilder setLoadMoreView(final LoadMoreStatus loadMoreStatus, final LoadMoreListener loadMoreListener) {

            final LoadMoreWrapper mWrapper = new LoadMoreWrapper(adapter);

            if (loadMoreListener == null || loadMoreStatus == null) {
                return LoadMoreBuilder.this;
            }

            loadMoreLayout = createLoadMoreLayout(mContext);

            mWrapper.setLoadMoreView(loadMoreLayout);

            // From here the builder's adapter is the wrapper, so build, the notify methods and the
            // default status views all work on it.
            this.adapter = mWrapper;

            this.loadMoreStatus = loadMoreStatus;

            //设置状态
            switchLoadMoreStatus(LoadMoreStatus.STATUS_NORMAL);

            // Requests more only when scrolling has settled, the state is normal and the last item
            // is visible. Switching to loading before calling the listener stops later idle events
            // from firing a second request until the caller moves the state back.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    boolean visiableBottom = LoadMoreHelper.isVisiableBottom(recyclerView);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && loadMoreStatus.status == LoadMoreStatus.STATUS_NORMAL
                            && visiableBottom) {
                        switchLoadMoreStatus(LoadMoreStatus.STATUS_LOADING);
                        loadMoreListener.onLoadMoreRequested();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            return LoadMoreBuilder.this;
        }

        /**
         * Must be called after setLoadMoreView for the footer to appear; otherwise the
         * RecyclerView gets back its own adapter.
         */
        public void build() {
            mRecyclerView.setAdapter(adapter);
        }

        private RelativeLayout createLoadMoreLayout(Context context) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout mLoadMoreLayout = new RelativeLayout(context);
            mLoadMoreLayout.setLayoutParams(params);
            return mLoadMoreLayout;
        }

        /**
         * Each call makes a new TextView centered in the parent, 16sp and black, padded on every
         * side by the value DensityUtils.dp2px gives for 10.
         */
        private TextView createDefaultTextView(String value) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            int padding = DensityUtils.dp2px(mContext,10.0F);
            TextView text = new TextView(mContext);
            text.setText(value);
            text.setPadding(padding,padding,padding,padding);
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setLayoutParams(params);

            return text;

        }

        /**
         * Records the new state before asking for its view, then clears the footer and adds that
         * view, so the footer holds one child at a time. An unknown value changes neither state
         * nor footer.
         */
        private void switchLoadMoreStatus(int status) {

            View loadMoreView;

            switch (status) {
                case LoadMoreStatus.STATUS_NORMAL:
                    loadMoreStatus.status = LoadMoreStatus.STATUS_NORMAL;
                    loadMoreView = loadMoreStatus.onNormal();
                    //clear
                    loadMoreLayout.removeAllViews();
                    //add loadViewLayout into layout
                    loadMoreLayout.addView(loadMoreView);
                    break;
                case LoadMoreStatus.STATUS_LOADING:
                    loadMoreStatus.status = LoadMoreStatus.STATUS_LOADING;

                    loadMoreView = loadMoreStatus.onLoading();
                    //clear
                    loadMoreLayout.removeAllViews();
                    //add loadViewLayout into layout
                    loadMoreLayout.addView(loadMoreView);
                    break;
                case LoadMoreStatus.STATUS_FINISH:

                    loadMoreStatus.status = LoadMoreStatus.STATUS_FINISH;

                    loadMoreView = loadMoreStatus.onFinish();
                    //clear
                    loadMoreLayout.removeAllViews();
                    //add loadViewLayout into layout
                    loadMoreLayout.addView(loadMoreView);
                    break;
                default:
            }
        }

        /**
         * These three, like getBottomStatus, need setLoadMoreView to have run with non-null
         * arguments, since they use the footer layout and status object it sets.
         */
        public void onLoadNormal() {
            switchLoadMoreStatus(LoadMoreStatus.STATUS_NORMAL);
        }

        public void onLoading() {
            switchLoadMoreStatus(LoadMoreStatus.STATUS_LOADING);
        }

        public void onFinish() {
            switchLoadMoreStatus(LoadMoreStatus.STATUS_FINISH);
        }

        public void notifyDataChange() {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Positions outside 0 to getItemCount()-1 of the current adapter are ignored, so with 5
         * items position 5 does nothing.
         */
        public void notifyItemChanged(int position) {
            if (null != adapter) {
                if (position < 0 || position >= adapter.getItemCount()) {
                    return;
                }
                adapter.notifyItemChanged(position);
            }
        }

        public void notifyItemInserted(int position) {
            if (null != adapter) {
                if (position < 0 || position >= adapter.getItemCount()) {
                    return;
                }
                adapter.notifyItemInserted(position);
            }
        }

        public int getBottomStatus() {
            return this.loadMoreStatus.status;
        }
    }

    public abstract static class LoadMoreStatus {

        public static final int STATUS_FINISH = 2;

        public static final int STATUS_LOADING = 1;

        public static final int STATUS_NORMAL = 0;

        /**
         * Starts at -1, outside the three constants, until the first state switch.
         */
        public int status = -1;

        abstract View onNormal();

        abstract View onLoading();

        abstract View onFinish();

    }

    /**
     * Casts the layout manager, so the RecyclerView must use a LinearLayoutManager or a subclass
     * of it.
     */
    private static boolean isVisiableBottom(RecyclerView recyclerView) {

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        int visibleChildCount = manager.getChildCount();
        int count = manager.getItemCount();
        // Requires at least one attached child. With 20 items, this is true only when
        // lastVisiblePosition is 19.
        return visibleChildCount > 0 && lastVisiblePosition == (count - 1);
    }

}
