/*
 * Serves as the base for dialog fragments. A subclass names its layout through setLayoutId and
 * fills it in convertView through a view holder that caches lookups. Chainable setters store dim,
 * bottom gravity, size, margin, animation, cancel and back-key options. initParams applies these
 * to the window in onStart, so changes take effect the next time the dialog starts. The back key
 * is handled by a key listener set in onCreateView rather than by the default cancel path.
 */
package com.selvalia.taskmobile.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvalia.taskmobile.R;

public abstract class BaseDialog extends DialogFragment{

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    Context mContext;
    @LayoutRes
    protected int mLayoutResId;
    private boolean mShowBottomEnable;

    private float mDimAmount = 0.5f;  //透明度
    /**
     * Given in dp; 0 means full width less the margins.
     */
    private int mWidth;  //背景宽
    /**
     * Given in dp; 0 means wrap content.
     */
    private int mHeight; //背景高

    /**
     * Margin in dp on each side, used only when mWidth is 0.
     */
    private int mMargin = 0;
    private int mAnimStyle = 0;
    /**
     * Passed to setCancelable; the back key is governed separately by mBackPressedEnable.
     */
    private boolean mOutCancel = true;
    private boolean mBackPressedEnable = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_dialog);
        // Read here so that onCreateView can inflate the subclass layout.
        mLayoutResId = setLayoutId();
        // A copy restored after the activity is recreated has lost the values and listeners set
        // before show; the screen shows a fresh dialog instead.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the dialog's window takes the returned view as its content.
        View view = inflater.inflate(mLayoutResId, container, false);
        convertView(DialogViewHolder.create(view), this);

        //监听返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With back enabled, the listener dismisses and consumes the event. Otherwise it
                // returns false, and the dialog's own handling runs, which cancels only if the
                // dialog is cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mBackPressedEnable) {
                        dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog样式
        initParams();
    }

    /**
     * Width example: a 1080 px screen with a 20dp margin at density 3 gives 1080 - 60 * 2 = 960
     * px. A custom animation is set only when the style id is non-zero.
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDimAmount;

            if (mShowBottomEnable) {
                lp.gravity = Gravity.BOTTOM;
            }

            if (mWidth == 0) {
                lp.width = getScreenWidth(getContext()) - dp2px(getContext(), mMargin) * 2;
            } else {
                lp.width = dp2px(getContext(), mWidth);
            }

            if (mHeight == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = dp2px(getContext(), mHeight);
            }

            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            window.setAttributes(lp);
        }

        setCancelable(mOutCancel);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 15dp at density 1.5 gives 22.5 +
     * 0.5, which becomes 23.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract int setLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseDialog dialog);

    public BaseDialog setDimAmout(@FloatRange(from = 0.0, to = 1.0) float dimAmout){
        this.mDimAmount = dimAmout;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom){
        mShowBottomEnable = showBottom;
        return this;
    }

    public BaseDialog setSize(int width, int height){
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    public BaseDialog setMargin(int margin){
        this.mMargin = margin;
        return this;
    }

    public BaseDialog setAnimStyle(@StyleRes int animStyle){
        this.mAnimStyle = animStyle;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel){
        this.mOutCancel = outCancel;
        return this;
    }

    /**
     * The fragment tag is the current time in milliseconds rather than a fixed name.
     */
    public BaseDialog show(FragmentManager manager){
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public BaseDialog setBackPressEnable(boolean backPressedEnable) {
        this.mBackPressedEnable = backPressedEnable;
        return this;
    }

    /**
     * Wraps the inflated root and caches child lookups by id, so each id is searched once while it
     * resolves to a view.
     */
    static class DialogViewHolder {
        View convertView;
        SparseArray<View> views;

        private DialogViewHolder(View convertView){
            this.convertView = convertView;
            views = new SparseArray<>();
        }

        public static DialogViewHolder create(View convertView){
            return new DialogViewHolder(convertView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(@IdRes int id){
            View childView = views.get(id);
            if (childView == null){
                childView = convertView.findViewById(id);
                views.put(id, childView);
            }
            return (T) childView;
        }

        public void setText(int id, String value){
            TextView view = getView(id);
            view.setText(value);
        }

        public void setText(int id, Spanned value){
            TextView view = getView(id);
            view.setText(value);
        }

        public void setTextColor(int id, int value){
            TextView view = getView(id);
            view.setTextColor(value);
        }

        public void setBackgroundResource(int id, int resId){
            View view = getView(id);
            view.setBackgroundResource(resId);
        }

        public void setBackgroundColor(int id, int color){
            View view = getView(id);
            view.setBackgroundColor(color);
        }

        public void setOnClickListener(int id, View.OnClickListener onClickListener){
            View view = getView(id);
            view.setOnClickListener(onClickListener);
        }

        /**
         * Hiding uses GONE, so the view also gives up its layout space.
         */
        public void setVisibility(int id, boolean visible){
            View view = getView(id);
            if (visible){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
