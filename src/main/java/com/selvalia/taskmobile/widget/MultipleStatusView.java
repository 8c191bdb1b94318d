package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Container that switches between its content and a full-page status: loading, error or no
 * network. The children given in the layout are the content. A status view is built on its first
 * use and laid over the whole container; while it shows, the content children are hidden, and
 * showContent gives each of them back the visibility it had before. A tap on the error or
 * no-network page is passed to the StatusRetryListener.
 */
public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    public interface StatusRetryListener {
        void retry(View view);
    }

    private int mViewStatus = STATUS_CONTENT;
    private View mLoadingView;
    private View mErrorView;
    private View mNoNetworkView;
    private StatusRetryListener mListener;
    // 内容控件隐藏前的可见状态
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(StatusRetryListener listener) {
        mListener = listener;
    }

    /**
     * One of STATUS_CONTENT (1), STATUS_LOADING, STATUS_ERROR and STATUS_NO_NETWORK.
     */
    public int getViewStatus() {
        return mViewStatus;
    }

    public void showContent() {
        hideStatusViews(null);
        if (mViewStatus != STATUS_CONTENT) {
            for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            mContentVisibility.clear();
        }
        mViewStatus = STATUS_CONTENT;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(getContext()));
            layout.addView(createText("加载中..."));
            mLoadingView = addStatusView(layout);
        }
        showStatus(STATUS_LOADING, mLoadingView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStatusView(createRetryView("加载失败，点击重试"));
        }
        showStatus(STATUS_ERROR, mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addStatusView(createRetryView("网络连接不可用，点击重试"));
        }
        showStatus(STATUS_NO_NETWORK, mNoNetworkView);
    }

    private void showStatus(int status, View statusView) {
        // 从内容切换出去时记下内容控件的可见状态再隐藏
        if (mViewStatus == STATUS_CONTENT) {
            mContentVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStatusView(child)) {
                    mContentVisibility.put(child, child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            }
        }
        hideStatusViews(statusView);
        statusView.setVisibility(View.VISIBLE);
        mViewStatus = status;
    }

    private void hideStatusViews(View except) {
        View[] views = {mLoadingView, mErrorView, mNoNetworkView};
        for (View view : views) {
            if (view != null && view != except) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private boolean isStatusView(View view) {
        return view == mLoadingView || view == mErrorView || view == mNoNetworkView;
    }

    private View addStatusView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View createRetryView(String text) {
        TextView textView = createText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击重试
                if (mListener != null) {
                    mListener.retry(v);
                }
            }
        });
        return textView;
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        int padding = DensityUtils.dp2px(getContext(), 10.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }
}
