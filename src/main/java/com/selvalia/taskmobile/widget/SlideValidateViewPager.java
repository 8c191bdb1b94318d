/*
 * Turns horizontal swipes into previous and next callbacks instead of letting the pager scroll by
 * drag. dispatchTouchEvent records the down position and updates mOrientation on each move, from
 * the distance travelled compared with a fixed threshold. On release it calls the listener if the
 * last move was past that threshold. The pager neither intercepts nor consumes touches, so events
 * still reach the page views.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selvalia.taskmobile.utils.DensityUtils;

public class SlideValidateViewPager extends ViewPager {

    public static final int ORIENTATION_NONE = 1000;
    public static final int ORIENTATION_PRE = 2000;
    public static final int ORIENTATION_NEXT = 3000;

    private float mTouchDownX;
    /**
     * Threshold in pixels from DensityUtils.dp2px(context, 80); a swipe must exceed it in either
     * direction to count.
     */
    private long mValidTouchDistance;
    private float mScrollDistance;
    private QuestionTurningListener mQuestionTurningListener;
    private int mOrientation = ORIENTATION_NONE;

    public SlideValidateViewPager(@NonNull Context context) {
        super(context);
        mValidTouchDistance = 0;
        mScrollDistance = 0;
        mValidTouchDistance = DensityUtils.dp2px(context, 80);
    }

    public SlideValidateViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mValidTouchDistance = 0;
        mScrollDistance = 0;
        mValidTouchDistance = DensityUtils.dp2px(context, 80);
    }



    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = ev.getX();
                mScrollDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
                // Uses the distance from the last move, not from the up event, so a tap with no
                // move leaves it at 0 and fires nothing.
                if (Math.abs(mScrollDistance) > mValidTouchDistance) {
                    if (mOrientation == ORIENTATION_NEXT) {
                        mQuestionTurningListener.onTurningNext();
                    } else if (mOrientation == ORIENTATION_PRE) {
                        mQuestionTurningListener.onTurningPre();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved left. Example with a 160-pixel threshold: down at
                // x 500 and a move to 300 gives 200, so NEXT; moving back to 400 gives 100 and
                // resets to NONE.
                mScrollDistance = mTouchDownX - ev.getX();
                // 滑动距离足够
                if (Math.abs(mScrollDistance) > mValidTouchDistance) {
                    if (mScrollDistance > 0) {
                        mOrientation = ORIENTATION_NEXT;
                    } else {
                        mOrientation = ORIENTATION_PRE;
                    }
                } else {
                    mOrientation = ORIENTATION_NONE;
                }
                break;

        }

        // Every event still goes through ViewPager's dispatch, so children receive it.
        return super.dispatchTouchEvent(ev);
    }

    public void setQuestionTurningListener(QuestionTurningListener questionTurningListener) {
        mQuestionTurningListener = questionTurningListener;
    }

    public interface QuestionTurningListener {

        void onTurningPre();

        void onTurningNext();

    }

    /**
     * Returning false here and in onTouchEvent keeps the pager from taking drags, so swiping does
     * not scroll pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }

}
