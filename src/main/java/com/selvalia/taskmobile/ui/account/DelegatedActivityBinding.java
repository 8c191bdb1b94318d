/*
 * Looks up the views of the agent sign-up screen by id, assigns them to the activity's fields, and
 * wires the commit button and three text inputs to activity callbacks. The constructor does all
 * lookup and wiring in one pass. unbind reverses it: it nulls every field and detaches each
 * listener it attached. The private view and watcher fields exist only so that unbind can find the
 * exact views and listener instances to detach. unbind may run once per instance, because a second
 * call finds target already null and throws.
 */
package com.selvalia.taskmobile.ui.account;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * "代理商入驻" 页面的ButterKnife自动绑定类
 */
public class DelegatedActivityBinding<T extends DelegatedActivity> implements Unbinder{

    /**
     * The activity whose fields are filled in. It is null after unbind, and that is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can clear its click listener. The anonymous listener captures target, so
     * leaving it attached would keep the activity reachable from the view.
     */
    private View commitView;

    private View alipayView;
    /**
     * The exact watcher instance added to the alipay input. removeTextChangedListener matches by
     * instance, so unbind needs this same object to take it off again.
     */
    private TextWatcher alipayWatcher;

    private View phoneView;
    private TextWatcher phoneWatcher;

    private View codeView;
    private TextWatcher codeWatcher;


    /**
     * Every lookup is required: if an id is absent from source, or the view is not of the
     * requested class, the finder throws, and the string argument names the field or method in
     * that error. target is final so the anonymous listeners can capture it.
     */
    public DelegatedActivityBinding(final T target, Finder finder, Object source) {

        this.target = target;

        target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_delegated_title, "field 'mTitleLayout'", TitleLayout.class);
        target.mContentLayout = finder.findRequiredViewAsType(source, R.id.activity_delegated_content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_delegated_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvStatus = finder.findRequiredViewAsType(source, R.id.activity_delegated_status, "field 'mTvStatus'", TextView.class);
        target.mTvReason = finder.findRequiredViewAsType(source, R.id.activity_delegated_reason, "field 'mTvReason'", TextView.class);
        // findRequiredView plus castView is used here instead of findRequiredViewAsType because
        // the raw view is also needed to attach the click listener and to store in commitView.
        View view = finder.findRequiredView(source, R.id.activity_delegated_commit, "field 'mBtnCommit' and method 'onViewClick'");
        target.mBtnCommit = finder.castView(view, R.id.activity_delegated_commit, "field 'mBtnCommit'", TextView.class);
        commitView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap usually reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        target.mNameLayout = finder.findRequiredViewAsType(source, R.id.activity_delegated_name_layout, "field 'mNameLayout'", FrameLayout.class);
        target.mAlipayLayout = finder.findRequiredViewAsType(source, R.id.activity_delegated_alipay_layout, "field 'mAlipayLayout'", FrameLayout.class);
        target.mPhoneLayout = finder.findRequiredViewAsType(source, R.id.activity_delegated_phone_layout, "field 'mPhoneLayout'", FrameLayout.class);
        target.mCodeLayout = finder.findRequiredViewAsType(source, R.id.activity_delegated_code_layout, "field 'mCodeLayout'", FrameLayout.class);
        // mEtName gets no watcher, unlike the next three inputs, so edits to it trigger no
        // activity callback from this binding.
        target.mEtName = finder.findRequiredViewAsType(source, R.id.activity_delegated_name, "field 'mEtName'", EditText.class);

        //支付宝输入框 edittext
        view = finder.findRequiredView(source, R.id.activity_delegated_alipay, "field 'mEtAlipay' and method 'onAlipayAfterTextChanged'");
        target.mEtAlipay = finder.castView(view, R.id.activity_delegated_alipay, "field 'mEtAlipay'", EditText.class);
        alipayView = view;
        // Only afterTextChanged forwards; the other two callbacks are empty, so the activity
        // receives the full Editable after each edit rather than the changed range.
        alipayWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                target.onAlipayAfterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(alipayWatcher);

        //手机号码输入框 edittext
        view = finder.findRequiredView(source, R.id.activity_delegated_phone, "field 'mEtPhone' and method 'onMoblieAfterTextChanged'");
        target.mEtPhone = finder.castView(view, R.id.activity_delegated_phone, "field 'mEtPhone'", EditText.class);
        phoneView = view;
        // Same pattern as the alipay input: each finished edit of the phone input is passed to
        // onMoblieAfterTextChanged.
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
        view = finder.findRequiredView(source, R.id.activity_delegated_code, "field 'mEtCode' and method 'onCodeAfterTextChanged'");
        target.mEtCode = finder.castView(view, R.id.activity_delegated_code, "field 'mEtCode'", EditText.class);
        codeView = view;
        // Each finished edit of the code input goes to onCodeAfterTextChanged; the watcher is
        // stored for removal in unbind.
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


        // The enter arrow images and the get-code text are bound as plain fields, and this binding
        // attaches no listener to them.
        target.mIvNameEnter = finder.findRequiredViewAsType(source, R.id.activity_delegated_name_enter, "field 'mIvNameEnter'", ImageView.class);
        target.mIvAlipayEnter = finder.findRequiredViewAsType(source, R.id.activity_delegated_alipay_enter, "field 'mIvAlipayEnter'", ImageView.class);
        target.mIvPhoneEnter = finder.findRequiredViewAsType(source, R.id.activity_delegated_phone_enter, "field 'mIvPhoneEnter'", ImageView.class);
        target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.activity_delegated_getcode, "field 'mTvGetCode'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and all the clearing act on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleLayout = null;
        target.mContentLayout = null;
        target.mRecyclerView = null;
        target.mTvStatus = null;
        target.mTvReason = null;
        target.mBtnCommit = null;
        target.mNameLayout = null;
        target.mAlipayLayout = null;
        target.mPhoneLayout = null;
        target.mCodeLayout = null;
        target.mEtName = null;
        target.mEtAlipay = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mIvNameEnter = null;
        target.mIvAlipayEnter = null;
        target.mIvPhoneEnter = null;
        target.mTvGetCode = null;
        // Clearing the listener removes the anonymous listener, which holds target, from the view;
        // without it the view could still call onViewClick after unbind.
        commitView.setOnClickListener(null);
        commitView = null;
        ((TextView) alipayView).removeTextChangedListener(alipayWatcher);
        // The watcher must be removed before this field is nulled, since once the reference is
        // gone the attached instance can no longer be taken off.
        alipayWatcher = null;
        alipayView = null;
        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        phoneView = null;
        ((TextView) codeView).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        codeView = null;
        // Nulling target last marks this binding as spent, so any further unbind hits the
        // IllegalStateException above.
        this.target = null;
    }
}
