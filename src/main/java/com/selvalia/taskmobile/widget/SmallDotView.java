/*
 * Draws a dot in one of two colours, chosen by a selected flag. The colours start from built-in
 * defaults, and XML attributes may replace them. setSelected stores the flag and requests a
 * redraw, and onDraw fills a circle centred in the view. onMeasure makes the view square by
 * keeping the smaller measured side.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvalia.taskmobile.R;

public class SmallDotView extends View {

    private boolean mIsSelected = false;
    private int mWidth = 0;
    private int mRadius = 0;
    private int mSelectedColor = 0xff3399FF;
    private int mUnselectedColor = 0xffDFF2FF;


    /**
     * This constructor skips initView, so the built-in colours are kept.
     */
    public SmallDotView(Context context) {
        super(context);
    }

    public SmallDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SmallDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmallDotView);
        // -1 is only a placeholder for an unset attribute; hasValue decides whether the XML color
        // replaces the default, so any color, white included, is honoured.
        int selectedColor = typedArray.getColor(R.styleable.SmallDotView_selectedColor, -1);
        int unselectedColor = typedArray.getColor(R.styleable.SmallDotView_unselectedColor, -1);
        if (typedArray.hasValue(R.styleable.SmallDotView_selectedColor)) {
            mSelectedColor = selectedColor;
        }
        if (typedArray.hasValue(R.styleable.SmallDotView_unselectedColor)) {
            mUnselectedColor = unselectedColor;
        }
        typedArray.recycle();
    }

    /**
     * Keeps the flag in mIsSelected, which onDraw reads; postInvalidate lets this be called from a
     * non-UI thread.
     */
    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Paint paint = new Paint();
        if (mIsSelected) {
            paint.setColor(mSelectedColor);
            // The radius is a quarter of the width, so the dot spans half the view: a 30-pixel
            // view gets centre 15,15 and radius 7 after integer division.
            canvas.drawCircle(width / 2, height / 2, width / 4, paint);
        } else {
            paint.setColor(mUnselectedColor);
            canvas.drawCircle(width / 2, height / 2, width / 4, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured size of 40 by 30 becomes 30 by 30, so the dot stays round and
        // centred.
        int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mRadius = minSize / 2;
        setMeasuredDimension(minSize, minSize);
    }
}
