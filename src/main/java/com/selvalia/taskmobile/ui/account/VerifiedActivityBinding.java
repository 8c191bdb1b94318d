/*
 * Binds the real-name verification screen. It assigns the title, status, three text inputs, the
 * tip text and the watermark texts to the activity. It also attaches click listeners to the front
 * image, the back image and the submit button, all forwarding to target.onClicked. The three
 * clickable views are kept in private fields so unbind can detach their listeners before dropping
 * target, and a second unbind throws.
 */
package com.selvalia.taskmobile.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * "实名认证" 页面的ButterKnife自动绑定类
 */
public class VerifiedActivityBinding<T extends VerifiedActivity> implements Unbinder{

    protected T target;

    /**
     * Held only so unbind can clear each view's listener; the matching activity fields are nulled
     * separately.
     */
    private View frontImageView;
    private View backImageView;
    private View submitView;

    /**
     * Required lookups throw when the id is missing from source or the view is of another class,
     * naming the field or method in the error.
     */
    public VerifiedActivityBinding(final T target, Finder finder, Object source) {

        this.target = target;

        target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_verified_title, "field 'mTitleLayout'", TitleLayout.class);
        View view = finder.findRequiredView(source, R.id.activity_verified_front, "field 'mIvImageFront' and method 'onClicked'");
        target.mIvImageFront = finder.castView(view, R.id.activity_verified_front, "field 'mIvImageFront'", ImageView.class);
        frontImageView = view;
        // DebouncingOnClickListener ignores clicks in quick succession, so rapid repeated taps on
        // the image do not each reach onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_verified_back, "field 'mIvImageBack' and method 'onClicked'");
        target.mIvImageBack = finder.castView(view, R.id.activity_verified_back, "field 'mIvImageBack'", ImageView.class);
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        // The inputs bound below get no watcher or listener from this binding.
        target.mVerifiedStatus = finder.findRequiredViewAsType(source, R.id.activity_verified_status, "field 'mVerifiedStatus'", TextView.class);
        target.mEtIdCardName = finder.findRequiredViewAsType(source, R.id.activity_verified_idcard_name_text, "field 'mEtIdCardName'", EditText.class);
        target.mEtIdCardAccount = finder.findRequiredViewAsType(source, R.id.activity_verified_idcard_account_text, "field 'mEtIdCardAccount'", EditText.class);
        target.mEtAlipayAccount = finder.findRequiredViewAsType(source, R.id.activity_verified_alipay_account_text, "field 'mEtAlipayAccount'", EditText.class);
        target.mTvTips = finder.findRequiredViewAsType(source, R.id.activity_verified_tips2, "field 'mTvTips'", TextView.class);
        target.mTvFrontMark = finder.findRequiredViewAsType(source, R.id.activity_verified_front_watermark, "field 'mTvFrontMark'", TextView.class);
        target.mTvBackMark = finder.findRequiredViewAsType(source, R.id.activity_verified_back_watermark, "field 'mTvBackMark'", TextView.class);
        view = finder.findRequiredView(source, R.id.activity_verified_submit, "field 'mBtnSubmit' and method 'onClicked'");
        target.mBtnSubmit = finder.castView(view, R.id.activity_verified_submit, "field 'mBtnSubmit'", TextView.class);
        submitView = view;
        // All three listeners share onClicked, so the activity must branch on the view it receives
        // to know which was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleLayout = null;
        target.mIvImageFront = null;
        target.mIvImageBack = null;
        target.mVerifiedStatus = null;
        target.mEtIdCardName = null;
        target.mEtIdCardAccount = null;
        target.mEtAlipayAccount = null;
        target.mTvTips = null;
        target.mTvFrontMark = null;
        target.mTvBackMark = null;
        target.mBtnSubmit = null;
        // Detaching removes the anonymous listeners, which capture target, so the views stop
        // calling onClicked after unbind.
        frontImageView.setOnClickListener(null);
        frontImageView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        // Clearing target last makes a second unbind fail the null check above.
        this.target = null;
    }
}
