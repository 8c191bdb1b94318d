/*
 * Advances a ViewPager on a timer. startAutoScroll sets mIsAutoScroll and posts mScrollRunnable on
 * a main-thread Handler. Each run turns one page through scrollOnce and posts itself again, so the
 * loop lasts until its callbacks are removed. The touch handling and the window attach and detach
 * hooks only remove and re-post that same runnable. mIsAutoScroll and mIsStopByTouch record
 * whether it has to come back.
 */
package com.selvalia.taskmobile.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every INTERVAL ms once startAutoScroll is called, and from
 * the last page back to the first. With stopScrollWhenTouch the turning pauses while a finger is
 * down. Only the slide border mode SLIDE_BORDER_MODE_NONE (a swipe past the first or last page is
 * left to the pager) is used.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_NONE = 0;

    // 自动翻页的间隔
    private static final long INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsAutoScroll;
    private boolean mStopScrollWhenTouch = true;
    private boolean mIsStopByTouch;
    private int mSlideBorderMode = SLIDE_BORDER_MODE_NONE;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mIsAutoScroll = true;
        // Removing first keeps a repeated call from running two loops, which would turn pages
        // twice per interval.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, INTERVAL);
    }

    private void stopAutoScroll() {
        mIsAutoScroll = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        mStopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        mSlideBorderMode = slideBorderMode;
    }

    /**
     * 翻到下一页，最后一页之后回到第一页
     */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // An empty or single-page pager has nothing to turn. The runnable still re-posts, so
        // turning begins once more pages are added.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // With 3 pages and page 2 showing, next is 3, past the end, so the pager jumps to page 0
        // without animation instead of sliding back across every page. From page 0, next is 1 and
        // the pager slides.
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mStopScrollWhenTouch) {
            // 手指按下时暂停，抬起后继续
            if (action == MotionEvent.ACTION_DOWN && mIsAutoScroll) {
                mIsStopByTouch = true;
                // stopAutoScroll clears mIsAutoScroll, so mIsStopByTouch alone remembers that the
                // loop was running and must restart on lift or cancel.
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mIsStopByTouch) {
                mIsStopByTouch = false;
                startAutoScroll();
            }
        }

        // The event reaches the pager in every case, so swiping still works while turning is
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mIsAutoScroll survives detaching, so a pager that was turning when it left the window
        // starts again, after a full interval, when it returns.
        if (mIsAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时停止翻页，回到窗口时继续
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }
}
