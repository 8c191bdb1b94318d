/*
 * Wraps its children in a card drawn as a filled rounded rectangle with a drop shadow. initView
 * reads the shadow colour, offsets, blur radius, corner radius and four side insets from XML,
 * falling back to the class defaults. It then pads the view by those insets so the children sit
 * inside the card, and switches to a software layer. dispatchDraw paints the card into the inset
 * rectangle first and then lets FrameLayout draw the children over it.
 */
package com.selvalia.taskmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selvalia.taskmobile.R;

/**
 * 支持主要属性设置：
 * shadowColor
 * shadowRadius
 * shadowOffsetX
 * shadowOffsetY
 * shadowRound
 * shadowTopHeight
 * shadowRightHeight
 * shadowLeftHeight
 * shadowBottomHeight
 * shadowCardColor
 */

public class ShadowCardView extends FrameLayout {

    private int shadowColor; // 阴影颜色
    private int shadowOffsetY; // 阴影在Y方向的偏移量
    private int shadowOffsetX; // 阴影在X方向的偏移量
    private int shadowRadius; // 阴影的半径
    private int shadowRound; // 阴影圆角
    private int shadowTopHeight; //topHeight
    private int shadowRightHeight; //rightHeight
    private int shadowLeftHeight; // leftHeight
    private int shadowBottomHeight; // bottomHeight
    private int shadowCardColor; // 阴影内部的颜色

    /**
     * Both colour defaults are resource ids, not colour values; initView resolves them through
     * getResources().getColor.
     */
    private static final int DEFAULT_VALUE_SHADOW_COLOR = R.color.shadow_default_color;
    /**
     * The offset and side-inset defaults are in dp and are converted with dp2px; the corner
     * default is used as pixels and the radius default as a plain number.
     */
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = R.color.shadow_card_default_color;


    public ShadowCardView(Context context) {
        this(context, null);
    }

    public ShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowCardView);
        shadowRound = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowRound, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = typedArray.getColor(R.styleable.ShadowCardView_shadowColor, getResources().getColor(DEFAULT_VALUE_SHADOW_COLOR));
        shadowCardColor = typedArray.getColor(R.styleable.ShadowCardView_shadowCardColor, getResources().getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR));
        shadowTopHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowTopHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowRightHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowLeftHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowBottomHeight, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));
        shadowOffsetY = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowOffsetY, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadowOffsetX, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        // The blur radius is read as a plain integer, not a dimension, so screen density does not
        // scale it.
        shadowRadius = typedArray.getInteger(R.styleable.ShadowCardView_shadowRadius, DEFAULT_VALUE_SHADOW_RADIUS);
        typedArray.recycle();

        //设置padding主要为了空出阴影区域
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        //这句代码关闭了硬件加速，为了阴影效果设置的，不能缺少
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 5 dp at density 2.75 is 13.75 + 0.5 = 14.25,
     * which truncates to 14.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * FrameLayout's measuring counts the inset padding, so the view grows by the insets around its
     * children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * View groups skip onDraw by default, but dispatchDraw always runs, so the card is painted
     * here. It is drawn before super.dispatchDraw, which puts the children above it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(shadowCardColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        float left = shadowLeftHeight;
        float top = shadowTopHeight;
        // The card rectangle matches the padded content area: a 200-wide view with 14-pixel left
        // and right insets gives a rectangle from x 14 to 186.
        float right = getWidth() - shadowRightHeight;
        float bottom = getHeight() - shadowBottomHeight;
        // The same paint draws the shadow with the rectangle, blurred by shadowRadius and shifted
        // by the X and Y offsets; the side insets are the room the shadow has inside the view's
        // bounds.
        paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        canvas.drawRoundRect(new RectF(left, top, right, bottom), shadowRound, shadowRound, paint);
        canvas.save();
        super.dispatchDraw(canvas);
    }

}
