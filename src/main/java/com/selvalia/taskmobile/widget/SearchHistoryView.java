/*
 * Shows a list of history strings as clickable chips that run left to right and wrap onto new
 * rows. updateHistory replaces every child with one inflated TextView per string, and a chip's
 * click passes its own string to the listener set through setHistoryCheckListener. onMeasure
 * counts wrapped rows to work out the height when the height is not fixed. onLayout places the
 * chips with a similar wrap test, and both use the column and row gaps read from XML attributes.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.listener.HistoryListener;

import java.util.List;

public class SearchHistoryView extends ViewGroup {

    private int LEFT_RIGHT_SPACE = 0;// 代表左右间距
    private int ROW_SPACE = 0;// 代表上下间距

    /**
     * Read at click time, so it may be set before or after updateHistory; while it is null, clicks
     * do nothing.
     */
    private HistoryListener mListener;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchHistoryView);
        // Both gaps default to 10 pixels when the attribute is absent, and every constructor
        // reaches this line, so the field initial values of 0 are replaced.
        LEFT_RIGHT_SPACE = typedArray.getDimensionPixelSize(R.styleable.SearchHistoryView_LEFT_RIGHT_SPACE, 10);
        ROW_SPACE = typedArray.getDimensionPixelSize(R.styleable.SearchHistoryView_ROW_SPACE, 10);
        typedArray.recycle();
    }

    /**
     * Null or empty input leaves the view with no children; duplicate strings become separate
     * chips.
     */
    public void updateHistory(List<String> lists) {
        if (lists == null || lists.size() <= 0) {
            removeAllViews();
            return;
        }
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String s : lists) {
            // The root of the item_history layout must be a TextView, or this cast fails.
            TextView textView = (TextView) inflater.inflate(R.layout.item_history, null);
            textView.setText(s);
            // Each chip captures its own string, so a click reports the text that chip shows.
            final String selected = s;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.checkHistory(selected);
                    }
                }
            });
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 对childView测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //一共有多少行
        int lineCount = 1;
        // 获取高度的测量模式
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 当前控件宽高，宽度就是父窗体留的最大宽度
        int width = widthSize;
        int height = heightSize;
        if (mode != MeasureSpec.EXACTLY) { // 测量模式不是MeasureSpec.EXACTLY的时候则总高度要计算；如果是MeasureSpec.EXACTLY则高度使用自己已经写死的高也就是父窗体指定的高度。
            int childCount = getChildCount();// 获取子控件个数
            if (childCount <= 0) {// 代表没有子控件
                height = 0;
            } else {// 代表有子控件
                // 定义一个临时变量
                int left = width;// 用于剩余宽度累计计算的
                // Example: width 300, gap 10, three children 100 wide. After the first, left is
                // 190. The second fits since 180 >= 100, and left becomes 80. The third fails 70
                // >= 100, so lineCount becomes 2.
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);// 获取子控件
                    int w = childView.getMeasuredWidth();// 获取子控件宽度

                    if (left - LEFT_RIGHT_SPACE >= w) {// 说明不需要换行
                        left -= w;// 剩余宽度在减
                    } else {// 说明需要换行了
                        lineCount++;// 行数加一
                        left = width;// 新的一行是一个全新的宽度，说白就是剩余宽度又是父窗体最多留的宽度。
                        left -= w;// 换行之后新的一行的剩余宽度在减去当前控件宽度
                    }
                    //重新设置left,为下一个做准备
                    left -= LEFT_RIGHT_SPACE;
                }
                //计算总高度
                View childAt = getChildAt(0);
                // Every row is taken to be as tall as the first child: two rows of 40-pixel chips
                // with a 10-pixel row gap give 2*40 + 10 = 90.
                height = lineCount * childAt.getMeasuredHeight() + ROW_SPACE * (lineCount - 1);// 记录当前viewGroup总的控件行数，然后对应行数累计对应的高度。
            }
        }
        // Width is taken from the width spec's size, whatever its mode.
        setMeasuredDimension(width, height);// 给当前的viewGroup设置宽度和高度
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;// 定义偏移点,默认是左边的偏移量为0。
        int top = 0;// 定义偏移点，默认开始位置为0
        int currentLineCount = 0;// 标识当前是第多少行
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);// 获取当前控件
            int w = childAt.getMeasuredWidth();// 获取宽度
            int h = childAt.getMeasuredHeight();// 获取高度

            //每一行childview的top都是一样的
            int cl = left + w;
            // cl and ct are the right and bottom edges the child would get on the current row;
            // rows start at top 0, and each row below adds the child height plus ROW_SPACE.
            int ct = top + (ROW_SPACE + h) * currentLineCount + h;
            // Wraps when the right edge would pass the view width (r - l) minus the gap.
            if (cl > r - l - LEFT_RIGHT_SPACE) {// 说明需要换行了
                // Example with width 300 and gap 10: chips 100 wide end at 100 and 210, and a
                // third would end at 320, past 290, so it moves to row 1 starting at left 0.
                currentLineCount++;
                cl = 0 + w;// 新的一行开始的左边偏移位当前控件宽度就是指初始化的左边偏移为0
                ct = top + (ROW_SPACE + h) * currentLineCount + h;// 新的一行因为上一个控件一行已经结束，那么控件开始偏移应该再次累加
            }
            childAt.layout(cl - w, ct - h, cl, ct);
            //累计左边偏移量+控件间距
            left = cl + LEFT_RIGHT_SPACE;

        }
    }

    public void setHistoryCheckListener(HistoryListener listener) {
        mListener = listener;
    }
}
