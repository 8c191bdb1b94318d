package com.selvalia.taskmobile.widget.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the list screens. The spinner takes the app's blue, and the
 * listener the screens pass in is a RefreshListener, which setOnRefreshListener accepts as it is.
 */
public class PPZSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * 下拉刷新回调
     */
    public interface RefreshListener extends OnRefreshListener {
    }

    public PPZSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public PPZSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //刷新圈的颜色
        setColorSchemeColors(0xff3399FF);
    }
}
