/*
 * Draws its image cropped to a circle, with an optional ring border, by filling a circle with a
 * BitmapShader of the image instead of drawing the drawable. Each image setter turns the drawable
 * into a Bitmap and calls setup, which rebuilds the paints and both radii from the current view
 * size. updateShaderMatrix then scales the bitmap to cover the inner area and centres it. setup is
 * deferred until the constructor has finished, and only FIT_CENTER is accepted as the scale type.
 */
package com.lansatec.cameralibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lansatec.cameralibrary.R;

public class CircleImageView extends ImageView {


    private static final int ZERO = 0;
    private static final int ONE = 1;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.FIT_CENTER;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	
	// 主要的绘图相关对象
    private final RectF imageBounds = new RectF();
    private final RectF borderBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    // 使用BitmapShader 显示出圆形图片
    private BitmapShader shader;

    // bitmab 的width height
    private int bitmapHeight;
    private int bitmapWidth;

    // 图片 image 区域的半径
    private float imageRadius;
    // 边框 border 区域的半径
    private float borderRadius;

    // 边框的属性
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = ZERO;

    /**
     * Stays null when the drawable is null or cannot be converted; setup then returns early and
     * the earlier shader and radii are kept.
     */
    private Bitmap image;

    // 是否完成初始化的标识
    private boolean setupDone;
    // 是否需要布局的标识，在未完成初始化时调用setup() 会置为true
    private boolean pendingSetup;
    

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        super.setScaleType(DEFAULT_SCALE_TYPE);
        
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);

        a.recycle();

        // The superclass constructor may already call the image setters while the final RectF,
        // Matrix and Paint fields are still null, so setup waits for this flag and any request
        // made meanwhile runs now.
        setupDone = true;

        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    // 此类只支持 FIT_CENTER
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // The ring's stroke is centred on borderRadius, so its inner edge lines up with the image
        // circle as computed in setup.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, bitmapPaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the paint colour changes, so a redraw is enough and no geometry is rebuilt.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        image = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // onDraw never calls super.onDraw, so the drawable is seen only through this bitmap.
        image = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        image = getBitmapFromDrawable(getDrawable());
        setup();
    }

	/**
	 * 将drawable转换成bitmap
	 */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            // 单一颜色的drawable 分别处理
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so its colour is drawn into one pixel,
                // which the scaled shader spreads over the whole circle.
                bitmap = Bitmap.createBitmap(ONE, ONE, BITMAP_CONFIG);
            } else {
                // Needs positive intrinsic dimensions; otherwise, as on OutOfMemoryError, null is returned.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // The drawable paints only inside its bounds, so they are set to the whole bitmap
            // first.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void setup() {
        if (!setupDone) {
            pendingSetup = true;
            return;
        }

        if (image == null) {
            return;
        }

        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = image.getHeight();
        bitmapWidth = image.getWidth();

        borderBounds.set(0, 0, getWidth(), getHeight());
        // Half the border width comes off each side because the stroke is centred on the radius.
        // Example: a 200x160 view with a 10px border gives min(75, 95) = 75.
        borderRadius = Math.min((borderBounds.height() - borderWidth) / 2.0f, (borderBounds.width() - borderWidth) / 2.0f);

        // The image area is inset by the full border width; for that view it is 180x140, so
        // imageRadius is 70, exactly the ring's inner edge at 75 - 10/2.
        imageBounds.set(borderWidth, borderWidth, borderBounds.width() - borderWidth, borderBounds.height() - borderWidth);
        imageRadius = Math.min(imageBounds.height() / 2.0f, imageBounds.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Aspect ratios are compared by cross-multiplying: a relatively wider bitmap is scaled to
        // the area's height and centred horizontally, otherwise to its width and centred
        // vertically, so the area is always covered. Example: a 400x200 bitmap in 180x140 scales
        // by 0.7 to 280x140 with dx = -50.
        if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The cast truncates toward zero, so dx = -50 becomes (int)(-49.5) = -49, and adding the
        // 10px border inset shifts the bitmap by -39.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

}
