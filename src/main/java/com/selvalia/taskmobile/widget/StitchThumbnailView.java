/*
 * Draws a small grid of 20-pixel squares, filled column by column, with the last square in blue
 * and the rest in white. setDataShow takes a total count and a per-column count, works out how
 * many columns that needs, caps the grid at 8 columns of 4, and rebuilds the squares. onMeasure
 * sizes the view from the first child's size, the gaps and a 12-pixel margin on each side. It
 * stores that width in mRight, which onLayout uses to mirror the columns from the right edge when
 * fromLeft is false.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvalia.taskmobile.R;

public class StitchThumbnailView extends ViewGroup {

    private int LEFT_RIGHT_SPACE = 0;// 代表左右间距
    private int ROW_SPACE = 0;// 代表上下间距

    private int mColumn;
    private int mRow;
    private int mRight;
    private boolean mFromLeft;
    /**
     * Caps applied by setDataShow: at most 8 columns and 4 squares per column, 32 squares in all.
     */
    private static final int COLUMN_MAX = 8;
    private static final int ROW_MAX = 4;

    public StitchThumbnailView(Context context) {
        this(context, null);
    }

    public StitchThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StitchThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StitchThumbnailView);
        LEFT_RIGHT_SPACE = typedArray.getDimensionPixelSize(R.styleable.StitchThumbnailView_stitch_column_space, 10);
        ROW_SPACE = typedArray.getDimensionPixelSize(R.styleable.StitchThumbnailView_stitch_row_space, 10);
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize;
        int height = heightSize;
        if (mode != MeasureSpec.EXACTLY) {
            int childCount = getChildCount();
            if (childCount <= 0) {
                height = 0;
            } else {
                View childAt = getChildAt(0);
                if (childAt != null) {
                    int childWidth = childAt.getMeasuredWidth();
                    int childHeight = childAt.getMeasuredHeight();

                    // Example: 4 columns of 3 squares, each 20 pixels, with gaps of 10, give width
                    // 4*20 + 3*10 + 24 = 134 and height 3*20 + 2*10 + 24 = 104; the 24 is the
                    // 12-pixel margin on both sides.
                    width = childWidth * mColumn + LEFT_RIGHT_SPACE * (mColumn - 1) + 24;
                    height = childHeight * mRow + ROW_SPACE * (mRow - 1) + 24;
                } else {
                    height = 0;
                }
            }

        }
        // onLayout reads this for right-to-left placement, so layout depends on this measure pass.
        mRight = width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLineCount = 0;
        int cl = 0;
        int ct = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int w = childAt.getMeasuredWidth();
            int h = childAt.getMeasuredHeight();

            // 同一列的子控件左右位置相同，每mRow个换到下一列
            cl = (LEFT_RIGHT_SPACE + w) * currentLineCount + w;
            ct = ct + h;
            if (i % mRow == 0 && i != 0) {
                currentLineCount++;
                cl = (LEFT_RIGHT_SPACE + w) * currentLineCount + w;
                ct = h;
            }

            if (mFromLeft) {
                childAt.layout(12 + cl - w,
                        12 + ct - h,
                        12 + cl,
                        12 + ct);
            } else {
                // Mirrored squares keep the same distance from mRight that they would have from
                // the left; a square whose mirrored edges would be negative is not laid out.
                if ((mRight - (cl + 12)) >= 0 && (mRight - (cl - w + 12)) >= 0)
                    childAt.layout(mRight - (cl + 12),
                            12 + ct - h,
                            mRight - (cl - w + 12),
                            12 + ct);
            }

            ct = ct + ROW_SPACE;

        }
    }

    public void setDataShow(int column, int row, boolean fromLeft) {
        // Nothing changes when either count is 0 or the total is smaller than the per-column
        // count; 1 and 1 is also ignored.
        if (column == 0 || row == 0 || column < row) {
            return;
        } else if (column == 1 && row == 1) {
            return;
        }
        mRow = row;
        mFromLeft = fromLeft;
        // Ceiling division: 10 squares at 3 per column need 3 + 1 = 4 columns.
        mColumn = column / row + (column % row == 0 ? 0 : 1);
        if (mColumn > COLUMN_MAX && mRow <= ROW_MAX) {//说明页数超过了8页,这时候，列数就变成了8
            // Example: 40 squares at 4 per column need 10 columns, so 2 columns are dropped and
            // the count becomes 40 - 2*4 = 32.
            column = column - (mColumn - COLUMN_MAX) * mRow;
            mColumn = COLUMN_MAX;
        } else if (mRow > ROW_MAX && mColumn <= COLUMN_MAX) {//说明每页的图片数超过了4，页数没超过8页
            // Example: 14 squares at 6 per column need 3 columns, with 2 in the last; 2 is not
            // over 4, so the count becomes 3*4 - (4 - 2) = 10, laid out as 4, 4 and 2.
            int lastColumnCount = column - (mColumn - 1) * mRow;//最后一页图片数

            if (lastColumnCount % mRow == 0) { //每页恰好能覆盖
                column = mColumn * ROW_MAX;
            } else if (lastColumnCount > ROW_MAX) { //不满一页，但是超过4张
                column = mColumn * ROW_MAX;
            } else { //不满一页，且不超过4张
                column = mColumn * ROW_MAX - (ROW_MAX - lastColumnCount);
            }

            mRow = ROW_MAX;
        } else if (mRow > ROW_MAX && mColumn > COLUMN_MAX) {

            int lastColumnCount = column - (mColumn - 1) * mRow;//最后一页图片数

            // Example: 60 squares at 6 per column give 10 columns whose last holds 6, a full
            // column, so the count becomes 8*4 = 32.
            if (lastColumnCount % mRow == 0) { //每页恰好能覆盖
                column = COLUMN_MAX * ROW_MAX;
            } else if (lastColumnCount > ROW_MAX) { //不满一页，但是超过4张
                column = COLUMN_MAX * ROW_MAX;
            } else { //不满一页，且不超过4张
                column = COLUMN_MAX * ROW_MAX - (ROW_MAX - lastColumnCount);
            }
            mColumn = COLUMN_MAX;
            mRow = ROW_MAX;
        }

        if (0 == mColumn) {
            return;
        }
        this.removeAllViews();
        for (int i = 0; i < column; i++) {
            ImageView imageView = new ImageView(getContext());
            // Squares are 20 by 20 pixels, and measureChildren sizes them from these params.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            imageView.setLayoutParams(layoutParams);
            // Only the last square added gets the blue colour.
            if (i == column - 1) {
                imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.font_blue));
            } else {
                imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            addView(imageView);
        }
    }
}
