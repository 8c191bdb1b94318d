/*
 * Holds a title bar built from a layout with left, middle and right slots plus a hidden network
 * banner. The slots are filled through the public setters, which are used both by callers and by
 * construction from XML attributes. Those attributes give a left icon, a middle title and a right
 * icon. Icon setters append an image to a slot and attach a click handler to the whole slot. That
 * handler is either the given listener or one that forwards to LeftClickListener or
 * RightClickListener. Title setters replace whatever the middle slot holds.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.utils.DensityUtils;

public class TitleLayout extends RelativeLayout {

    /**
     * Called by the default slot handler, which is only installed when an icon setter receives a
     * null listener.
     */
    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    private Context mContext;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private String mMiddleTxt;

    private RelativeLayout mLeftLayout;
    private RelativeLayout mRightLayout;
    private RelativeLayout mMiddleLayout;
    private LinearLayout mNetWorkLayout;
    private LeftClickListener mLeftClickListener;
    private RightClickListener mRightClickListener;

    public TitleLayout(Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in the TitleLayout styleable: 0 for the left
            // drawable, 1 for the title and 2 for the right drawable.
            TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleLayout, 0, 0);
            mLeftDrawable = a.getDrawable(0);
            mRightDrawable = a.getDrawable(2);
            mMiddleTxt = a.getString(1);
            a.recycle();
        }
        // Inflating with this view as root attaches the layout's children directly, so the four
        // lookups below only work after this call.
        LayoutInflater.from(mContext).inflate(R.layout.view_whole_title_layout, this);
        mLeftLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_left);
        mRightLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_right);
        mMiddleLayout = (RelativeLayout) findViewById(R.id.view_whole_title_layout_middle);
        mNetWorkLayout = (LinearLayout) findViewById(R.id.view_whole_title_layout_network);
        // White is applied only when XML or a style has not already set a background.
        if(getBackground() == null){
            setBackgroundColor(Color.WHITE);
        }
        if (mLeftDrawable != null){
            //左边默认
            setLeftImageView(mLeftDrawable, null);
        }
        if(mRightDrawable != null){
            //右边默认
            setRightImageView(mRightDrawable, null);
        }
        // An empty title string passes this check, but setMiddleTextView then ignores it.
        if(mMiddleTxt != null){
            setMiddleTextView(mMiddleTxt);
        }
    }

    /**
     * add view into left layout
     *
     * @param leftView
     */
    public void setLeftLayout(View leftView) {
        if (leftView != null) {
            // Views are appended, so repeated calls leave several children in the slot.
            mLeftLayout.addView(leftView);
        }
    }

    /**
     * add view into right layout
     *
     * @param rightView
     */
    public void setRightLayout(View rightView) {
        if (rightView != null) {
            mRightLayout.addView(rightView);
        }
    }

    /**
     * add view into middle layout
     *
     * @param middleView
     */
    public void setMiddleLayout(View middleView) {
        if (middleView != null) {
            mMiddleLayout.addView(middleView);
        }
    }

    /**
     * 中间只有一个TextView，并且大小为18sp
     */
    public void setMiddleTextView(String title) {
        // A color of 0 selects black, so fully transparent (0) cannot be requested through this
        // method.
        setMiddleTextView(title, 0);
    }

    /**
     * 中间只有一个TextView，并且大小为18sp
     */
    public void setMiddleTextView(String title, int color) {
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setText(title);
            if(color == 0){
                textView.setTextColor(Color.BLACK);
            }else{
                textView.setTextColor(color);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            // Clearing first keeps exactly one title view in the middle slot.
            mMiddleLayout.removeAllViews();
            setMiddleLayout(textView);
        }
    }

    /**
     * 中间只有一个TextView，并且文字加粗，大小为18sp
     */
    public void setMiddleWithBoldTextView(String title, int color) {
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setText(title);
            if(color == 0){
                textView.setTextColor(Color.BLACK);
            }else{
                textView.setTextColor(color);
            }
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            mMiddleLayout.removeAllViews();
            setMiddleLayout(textView);
        }
    }


    /**
     * 设置左边的按钮
     */
    public void setLeftImageView(Drawable drawable, View.OnClickListener l) {
        if(drawable != null){
            DensityUtils.dip2px(mContext, 5);
            // The icon is a square whose edge is the size DensityUtils.dip2px gives for 20.
            int alterSize = DensityUtils.dip2px(mContext, 20);
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(drawable);
            mImageView.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(alterSize, alterSize);
            mImageView.setLayoutParams(layoutParams);
            // The image is appended rather than replacing an earlier one.
            setLeftLayout(mImageView);

            if(l != null){
                // The listener goes on the whole slot, so a tap anywhere in it counts, and each
                // call replaces the slot's previous listener.
                mLeftLayout.setOnClickListener(l);
            }else{
                mLeftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mLeftClickListener != null){
                            // The field is read at click time, so setLeftClickListener may be
                            // called before or after this setter.
                            mLeftClickListener.onClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置右边的按钮
     */
    public void setRightImageView(Drawable drawable, View.OnClickListener l) {
        if(drawable != null){
            DensityUtils.dip2px(mContext, 5);
            int alterSize = DensityUtils.dip2px(mContext, 20);
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(drawable);
            mImageView.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(alterSize, alterSize);
            mImageView.setLayoutParams(layoutParams);
            // As on the left, the image is appended and the slot's listener is replaced.
            setRightLayout(mImageView);
            if (l != null){
                mRightLayout.setOnClickListener(l);
            }else{
                mRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mRightClickListener != null){
                            // The field is read at click time, so setRightClickListener may be
                            // called in either order.
                            mRightClickListener.onClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示断网提示条
     * @param isShow
     */
    public void showNetWorkDisabled(boolean isShow){
        if(isShow){
            mNetWorkLayout.setVisibility(VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden banner takes no space in the title bar.
            mNetWorkLayout.setVisibility(GONE);
        }
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        mLeftClickListener = leftClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        mRightClickListener = rightClickListener;
    }
}
