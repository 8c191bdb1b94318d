/*
 * Shows the superclass's horizontal bar standing upright. Sizes and measure specs are passed on
 * with width and height swapped, and the canvas is turned -90 degrees before the superclass draws.
 * Touch Y positions are turned into progress here, with the bottom as 0 and the top as getMax().
 * In a scrolling container a press only records its Y, and dragging starts once a move passes
 * touchSlop; elsewhere it starts on the press.
 */
package com.lansatec.cameralibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * Added to progress only when the touch lies between the top and bottom padding, not when it
     * is clamped to either end.
     */
    float offset;
    private boolean trackingTouch;

    private boolean inScrollingContainer = false;

    private float downY;
    private int touchSlop;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The single-argument constructor leaves touchSlop at 0, so in a scrolling container any vertical
        // movement starts a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isInScrollingContainer() {
        return inScrollingContainer;
    }

    public void setInScrollingContainer(boolean inScrollingContainer) {
        this.inScrollingContainer = inScrollingContainer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back: with exact
        // specs of 40 wide and 300 high it measures 300x40, and the view reports 40x300.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        // After turning -90 degrees, translating by -getHeight() along the rotated x axis brings
        // the drawing back into the view, with the superclass's left end at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInScrollingContainer()) {
                    // Only the start is noted, so a parent can still claim the gesture as a scroll
                    // before the bar reacts.
                    downY = event.getY();
                } else {
                    setPressed(true);
                    invalidate();
                    startTracking();
                    updateProgressFromEvent(event);
                    disallowParentIntercept();
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (trackingTouch) {
                    updateProgressFromEvent(event);
                } else {
					/*
					 * Begin dragging once the touch has moved beyond touch slop.
					 */
                    if (Math.abs(event.getY() - downY) > touchSlop) {
                        setPressed(true);
                        invalidate();
                        startTracking();
                        updateProgressFromEvent(event);
                        disallowParentIntercept();
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                if (trackingTouch) {
                    updateProgressFromEvent(event);
                    stopTracking();
                    setPressed(false);
                } else {
                    // A tap without a drag still sets progress to the release point, tracking just
                    // for that one update.
                    startTracking();
                    updateProgressFromEvent(event);
                    stopTracking();
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (trackingTouch) {
                    stopTracking();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Example: height 300, padding 10 top and bottom, max 100, touch at y = 150: available is 280,
     * scale (280 - 150 + 10) / 280 = 0.5, progress 50 + offset. Below the bottom padding gives 0,
     * and above the top padding gives getMax().
     */
    private void updateProgressFromEvent(MotionEvent event) {
        int bottom = getHeight();
        int top = getPaddingTop();
        int bOffset = getPaddingBottom();
        int available = bottom - top - bOffset;
        int y = (int) event.getY();
        float scale = 0.0f;
        float progress = 0.0f;
        if (y > bottom - bOffset) {
            scale = 0.0f;
        } else if (y < top) {
            scale = 1.0f;
        } else {
            scale = (float) (available - y + top) / (float) available;
            progress = offset;
        }
        progress += scale * getMax();

        setProgress((int) progress);
    }

    void startTracking() {
        trackingTouch = true;
    }

    void stopTracking() {
        trackingTouch = false;
    }

    private void disallowParentIntercept() {
        ViewParent p = getParent();
        if (p != null) {
            p.requestDisallowInterceptTouchEvent(true);
        }

    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Each progress change, including one set from code, re-sends the current size through
        // onSizeChanged, which swaps it for the superclass again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

}
