package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar beside the city list: the four header rows (定位, 最近, 热门, 全部) and the letters A
 * to Z, drawn top to bottom in equal slots. Touching or sliding over a slot reports its text to
 * the OnSlidingListener once per slot change and shows it in the TextView set by setTextView;
 * lifting the finger hides that TextView again.
 */
public class CityLetterView extends View {

    public interface OnSlidingListener {
        void sliding(String s);
    }

    private static final String[] LETTERS = {"定位", "最近", "热门", "全部",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnSlidingListener mOnSlidingListener;
    private TextView mTextView;
    // 当前按住的位置，-1表示没有
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSize;

    public CityLetterView(Context context) {
        super(context);
        initView();
    }

    public CityLetterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CityLetterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics());
    }

    public void setOnSlidingListener(OnSlidingListener onSlidingListener) {
        mOnSlidingListener = onSlidingListener;
    }

    /**
     * 显示当前字母的浮层
     */
    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        // 字号不超过每格高度
        mPaint.setTextSize(Math.min(mTextSize, singleHeight * 0.8f));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xff3399FF : 0xff666666);
            mPaint.setFakeBoldText(i == mChoose);
            float x = (width - mPaint.measureText(LETTERS[i])) / 2;
            float y = singleHeight * i + (singleHeight - metrics.bottom - metrics.top) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mOnSlidingListener != null) {
                        mOnSlidingListener.sliding(LETTERS[index]);
                    }
                    if (mTextView != null) {
                        mTextView.setText(LETTERS[index]);
                        mTextView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoose = -1;
                if (mTextView != null) {
                    mTextView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
