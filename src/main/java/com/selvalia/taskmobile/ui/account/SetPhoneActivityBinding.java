/*
 * Binds the set-phone screen: the title bar, the phone and code inputs and the get-code text are
 * assigned to the activity's fields. The two inputs get text watchers that forward each finished
 * edit to the activity. unbind nulls the fields, removes both watchers using the stored view and
 * watcher instances, and throws if the binding was already cleared.
 */
package com.selvalia.taskmobile.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * "设置手机号" 页面的ButterKnife自动绑定类
 */
public class SetPhoneActivityBinding<T extends SetPhoneActivity> implements Unbinder{

    protected T target;

    /**
     * The stored view-and-watcher pairs let unbind remove the same watcher instance from the same
     * view, since removal matches by instance.
     */
    private View phoneView;
    private TextWatcher phoneWatcher;

    private View codeView;
    private TextWatcher codeWatcher;

    public SetPhoneActivityBinding(final T target, Finder finder, Object source) {

        this.target = target;

        target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_set_phone_title, "field 'mTitleLayout'", TitleLayout.class);

        //手机号码输入框 edittext
        View view = finder.findRequiredView(source, R.id.activity_set_phone_phone, "field 'mEtPhone' and method 'onMoblieAfterTextChanged'");
        target.mEtPhone = finder.castView(view, R.id.activity_set_phone_phone, "field 'mEtPhone'", EditText.class);
        phoneView = view;
        // Only afterTextChanged forwards, passing the whole Editable, so the activity sees the
        // full text after each change rather than the changed range.
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                target.onMoblieAfterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneWatcher);

        //验证码输入框 edittext
        view = finder.findRequiredView(source, R.id.activity_set_phone_code, "field 'mEtCode' and method 'onCodeAfterTextChanged'");
        target.mEtCode = finder.castView(view, R.id.activity_set_phone_code, "field 'mEtCode'", EditText.class);
        codeView = view;
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                target.onCodeAfterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(codeWatcher);


        // This binding attaches no listener to mTvGetCode; it is only assigned.
        target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.activity_set_phone_getcode, "field 'mTvGetCode'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleLayout = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        // The watcher is removed before its field is nulled; reversing the two would leave the
        // watcher attached and still holding target.
        phoneWatcher = null;
        phoneView = null;
        ((TextView) codeView).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        codeView = null;
        // Once target is null, any further unbind throws IllegalStateException.
        this.target = null;
    }
}
