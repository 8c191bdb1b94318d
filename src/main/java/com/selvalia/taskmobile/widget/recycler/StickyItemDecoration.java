/*
 * Draws group headers over a vertical RecyclerView using a GroupCallback. For each adapter
 * position, the callback says whether the row starts a group and gives its title. getItemOffsets
 * reserves mHeaderHeight of space above each group start that has a title. After the rows are
 * drawn, onDrawOver paints headers into that space, plus one pinned header for the topmost visible
 * row. drawHeader paints the band and its text. Header height, padding and text size are converted
 * from dp and sp once, in the constructor.
 */
package com.selvalia.taskmobile.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.selvalia.taskmobile.utils.DensityUtils;

/**
 * Group headers for a vertical list. A row the callback marks as the first of its group gets a
 * header band above it with the group title. The header of the group at the top stays pinned to
 * the top of the list, and the next group's header pushes it up as it arrives. Rows with an empty
 * title, such as a load-more footer, get no header.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    public interface GroupCallback {

        /**
         * 是否为分组的第一条
         */
        boolean isFirstPosition(int position);

        /**
         * 分组标题
         */
        String getGroupTitle(int position);
    }

    private final GroupCallback mCallback;
    private final int mHeaderHeight;
    private final int mTextPadding;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    private final Paint.FontMetrics mFontMetrics;

    public StickyItemDecoration(Context context, GroupCallback callback) {
        mCallback = callback;
        mHeaderHeight = DensityUtils.dp2px(context, 30.0F);
        mTextPadding = DensityUtils.dp2px(context, 15.0F);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(0xffF5F5F5);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xff666666);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mFontMetrics = mTextPaint.getFontMetrics();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A removed or not-yet-bound row has NO_POSITION. It gets no offset, and the callback is
        // not asked about it.
        int position = parent.getChildAdapterPosition(view);
        // 分组第一条的上方留出标题的高度
        if (position != RecyclerView.NO_POSITION && mCallback.isFirstPosition(position)
                && !TextUtils.isEmpty(mCallback.getGroupTitle(position))) {
            outRect.top = mHeaderHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String title = mCallback.getGroupTitle(position);
            if (TextUtils.isEmpty(title)) {
                continue;
            }

            float bottom;
            // Child 0 is the topmost laid-out row, whatever group it is in, so its group's title
            // is drawn pinned even when that row does not start the group.
            if (i == 0) {
                // 顶部的标题悬停，下一组的标题到达时被顶上去
                bottom = Math.max(parent.getPaddingTop() + mHeaderHeight, child.getTop());
                // If the next row starts another group and this row's bottom is 60, less than 90,
                // the band ends at 60 and starts at -30. The arriving header then looks like it
                // pushes the pinned one out.
                if (position + 1 < itemCount && mCallback.isFirstPosition(position + 1)
                        && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            } else if (mCallback.isFirstPosition(position)) {
                // Other group starts draw into the gap getItemOffsets left, ending at the row's
                // top. Rows inside a group draw nothing.
                bottom = child.getTop();
            } else {
                continue;
            }
            drawHeader(c, left, right, bottom, title);
        }
    }

    private void drawHeader(Canvas c, int left, int right, float bottom, String title) {
        float top = bottom - mHeaderHeight;
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        // 文字在标题栏中竖直居中
        float baseline = top + (mHeaderHeight - mFontMetrics.bottom - mFontMetrics.top) / 2;
        c.drawText(title, left + mTextPadding, baseline, mTextPaint);
    }
}
