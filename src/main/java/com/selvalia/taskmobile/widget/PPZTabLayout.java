package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Tab bar of the task lists. It is the support library's TabLayout; the screen sets the selected
 * indicator drawable and ties the tabs to its ViewPager, whose adapter gives the tab titles.
 */
public class PPZTabLayout extends TabLayout {

    public PPZTabLayout(@NonNull Context context) {
        super(context);
    }

    public PPZTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PPZTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
