/*
 * Makes a ViewPager take its height from its width times a settable ratio; a ratio of zero keeps
 * normal measuring.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScaleViewPager extends ViewPager {

    private float mRatio;

    public ScaleViewPager(@NonNull Context context) {
        super(context);
    }

    public ScaleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width 1080 with ratio 0.5 forces an exact height of 540; ratio 0 passes the parent's
        // height spec through.
        super.onMeasure(widthMeasureSpec, mRatio == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec((int) (widthSize * mRatio), MeasureSpec.EXACTLY));
    }

    /**
     * Takes effect on the next measure pass; this method does not request a layout.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }
}
