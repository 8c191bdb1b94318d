/*
 * Connects a LoginActivity to its layout. The constructor looks up each required view by id
 * through the Finder and stores seven of them in the activity's fields. It adds text watchers to
 * the phone and password edits, gives every clickable view a debounced click listener, and keeps
 * its own reference to each view. All callbacks forward to the activity's
 * onMoblieAfterTextChanged, onPwdAfterTextChanged or onClick. unbind undoes all of this once: it
 * clears the activity fields, detaches every watcher and listener, and drops the target, so a
 * second call throws.
 */
package com.selvalia.taskmobile.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Each view is also kept here, apart from the activity's fields, so unbind can still detach
     * its listener after those fields have been nulled.
     */
    private View viewMoblieEdit;

    private View viewPwdEdit;

    private View viewLogin;

    private View viewMoblieClear;

    private View viewPwdEye;

    private View viewClosed;

    private View viewKeyboard;

    private View viewRegister;

    private View viewRandom;

    private View viewForget;

    public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string names the field and method being bound; findRequiredView reports
        // it when the id is not found in the source.
        view = finder.findRequiredView(source, R.id.activity_login_moblie_edit, "field 'mEtMoblie' and method 'onMoblieAfterTextChanged'");
        target.mEtMoblie = finder.castView(view, R.id.activity_login_moblie_edit, "field 'mEtMoblie'", EditText.class);
        viewMoblieEdit = view;
        // Kept in a field rather than created inline so that unbind can remove this exact watcher
        // instance; only afterTextChanged forwards to the activity, and the other two callbacks do
        // nothing.
        this.moblieWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.onMoblieAfterTextChanged(editable);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.moblieWatcher);
        view = finder.findRequiredView(source, R.id.activity_login_pwd_edit, "field 'mEtPwd' and method 'onPwdAfterTextChanged'");
        target.mEtPwd = finder.castView(view, R.id.activity_login_pwd_edit, "field 'mEtPwd'", EditText.class);
        viewPwdEdit = view;
        this.pwdWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                target.onPwdAfterTextChanged(editable);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(this.pwdWatcher);
        view = finder.findRequiredView(source, R.id.activity_login_btn, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = finder.castView(view, R.id.activity_login_btn, "field 'mTvLogin'", TextView.class);
        viewLogin = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
        // doClick, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_moblie_clear, "field 'mIvMoblieClear' and method 'onClick'");
        target.mIvMoblieClear = finder.castView(view, R.id.activity_login_moblie_clear, "field 'mIvMoblieClear'", ImageView.class);
        viewMoblieClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_pwd_eye, "field 'mIvMoblieEye' and method 'onClick'");
        target.mIvMoblieEye = finder.castView(view, R.id.activity_login_pwd_eye, "field 'mIvMoblieEye'", ImageView.class);
        viewPwdEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_closed, "field 'mIvClosed' and method 'onClick'");
        target.mIvClosed = finder.castView(view, R.id.activity_login_closed, "field 'mIvClosed'", ImageView.class);
        viewClosed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard' and method 'onClick'");
        target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'",
                LinearLayout.class);
        viewKeyboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These last three views are click targets only and get no activity field, so unbind
        // clears their listeners but has no field to null for them.
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_random, "method 'onClick'");
        viewRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_forget_text, "method 'onClick'");
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Both watchers are assigned in the constructor; unbind needs them to remove the same
     * instances from the edits and then nulls them.
     */
    private TextWatcher moblieWatcher;

    private TextWatcher pwdWatcher;

    @Override
    public void unbind() {
        // The target is read once; null here means unbind has already run.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtMoblie = null;
        target.mEtPwd = null;
        target.mTvLogin = null;
        target.mIvMoblieClear = null;
        target.mIvMoblieEye = null;
        target.mIvClosed = null;
        target.mLayoutKeyboard = null;

        ((TextView) viewMoblieEdit).removeTextChangedListener(this.moblieWatcher);
        moblieWatcher = null;
        viewMoblieEdit = null;
        ((TextView) viewPwdEdit).removeTextChangedListener(this.pwdWatcher);
        pwdWatcher = null;
        viewPwdEdit = null;

        // Clearing each click listener releases the anonymous listener objects, which hold a
        // reference to the target.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewMoblieClear.setOnClickListener(null);
        viewMoblieClear = null;
        viewPwdEye.setOnClickListener(null);
        viewPwdEye = null;
        viewClosed.setOnClickListener(null);
        viewClosed = null;
        viewKeyboard.setOnClickListener(null);
        viewKeyboard = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewRandom.setOnClickListener(null);
        viewRandom = null;
        viewForget.setOnClickListener(null);
        viewForget = null;

        // Cleared last, so any later call to unbind fails the check at the top and throws.
        this.target = null;
    }
}
