package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the first-run guide pages. Paging, adapter and page listener are ViewPager's own;
 * GuideActivity leaves the guide when the last page is reached and settles.
 */
public class GuideViewPager extends ViewPager {

    public GuideViewPager(@NonNull Context context) {
        super(context);
    }

    public GuideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
