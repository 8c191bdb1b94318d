package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.selvalia.taskmobile.utils.DensityUtils;

/**
 * Row of SmallDotView dots under a banner, one per banner page, with the current page's dot
 * selected.
 */
public class BannerIndicationView extends LinearLayout {

    private int mCount;

    public BannerIndicationView(Context context) {
        super(context);
        initView();
    }

    public BannerIndicationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerIndicationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the dots with count new ones and selects the first.
     *
     * @param count    圆点个数
     * @param dotSize  圆点控件的边长，单位dp
     * @param dotSpace 圆点之间的间距，单位dp
     */
    public void initViews(int count, int dotSize, int dotSpace) {
        removeAllViews();
        mCount = count;
        int size = DensityUtils.dp2px(getContext(), dotSize);
        int space = DensityUtils.dp2px(getContext(), dotSpace);
        for (int i = 0; i < count; i++) {
            SmallDotView dotView = new SmallDotView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = space;
            }
            addView(dotView, params);
        }
        changePosition(0);
    }

    /**
     * Selects the dot at position. A position without a dot is ignored.
     */
    public void changePosition(int position) {
        if (position < 0 || position >= mCount) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
