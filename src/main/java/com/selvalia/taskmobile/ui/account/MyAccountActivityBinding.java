/*
 * Binds the my-account screen: it looks up the text and image views into activity fields and
 * attaches click listeners to seven views, all forwarding to the same target.onClick. The private
 * view fields hold each clickable view so unbind can detach its listener. Five of these views get
 * no activity field and are reachable only through these fields. unbind nulls every activity
 * field, detaches all seven listeners and drops target, and it throws if called a second time.
 */
package com.selvalia.taskmobile.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * "我的账户" 页面的ButterKnife自动绑定类
 */
public class MyAccountActivityBinding<T extends MyAccountActivity> implements Unbinder{

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * withdrawView and withdrawRecordView are also assigned to activity fields; the remaining five
     * clickable views are held only here.
     */
    private View withdrawView;
    private View withdrawRecordView;
    private View alipayLayoutView;
    private View recommendLayoutView;
    private View activityLayoutView;
    private View pendingLayoutView;
    private View exchangeRuleView;


    /**
     * Each required lookup throws if the id is missing in source or the view is not of the given
     * class; the description string names the field or method in that error.
     */
    public MyAccountActivityBinding(final T target, Finder finder, Object source) {

        this.target = target;

        target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_my_account_title, "field 'mTitleLayout'", TitleLayout.class);
        target.mTvFirstIdent = finder.findRequiredViewAsType(source, R.id.activity_my_account_first_ident, "field 'mTvFirstIdent'", TextView.class);
        // mTvIdent and mTvAlipayEnter are bound as ImageView, so the activity's fields must be of
        // a type that an ImageView can be assigned to.
        target.mTvIdent = finder.findRequiredViewAsType(source, R.id.activity_my_account_alipay_ident, "field 'mTvIdent'", ImageView.class);
        target.mTvAlipayEnter = finder.findRequiredViewAsType(source, R.id.activity_my_account_alipay_enter, "field 'mTvAlipayEnter'", ImageView.class);
        target.mTvAlipay = finder.findRequiredViewAsType(source, R.id.activity_my_account_alipay_text, "field 'mTvAlipay'", TextView.class);
        target.mTvRecommend = finder.findRequiredViewAsType(source, R.id.activity_my_account_recommend_text, "field 'mTvRecommend'", TextView.class);
        target.mTvActivity = finder.findRequiredViewAsType(source, R.id.activity_my_account_activity_text, "field 'mTvActivity'", TextView.class);
        target.mTvPending = finder.findRequiredViewAsType(source, R.id.activity_my_account_pending_text, "field 'mTvPending'", TextView.class);
        target.mTvPaying = finder.findRequiredViewAsType(source, R.id.activity_my_account_paying_text, "field 'mTvPaying'", TextView.class);
        target.mTvHasWithdraw = finder.findRequiredViewAsType(source, R.id.activity_my_account_has_withdraw_text, "field 'mTvHasWithdraw'", TextView.class);
        View view = finder.findRequiredView(source, R.id.activity_my_account_withdraw_btn, "field 'mBtnWithdraw' and method 'onClick'");
        // The withdraw button is cast to LinearLayout, so castView throws unless the view with
        // this id is a LinearLayout or a subclass of it.
        target.mBtnWithdraw = finder.castView(view, R.id.activity_my_account_withdraw_btn, "field 'mBtnWithdraw'", LinearLayout.class);
        withdrawView = view;
        // Every listener in this constructor calls the same onClick, so the activity has to tell
        // the sources apart by the view passed in, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvWithdrawFirstIndet = finder.findRequiredViewAsType(source, R.id.activity_my_account_withdraw_tips3, "field 'mTvWithdrawFirstIndet'", TextView.class);
        view = finder.findRequiredView(source, R.id.activity_my_account_withdraw_record, "field 'mTvWithdrawRecord' and method 'onClick'");
        target.mTvWithdrawRecord = finder.castView(view, R.id.activity_my_account_withdraw_record, "field 'mTvWithdrawRecord'", TextView.class);
        withdrawRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound only for its click: the description names just the method because no activity
        // field receives this view.
        view = finder.findRequiredView(source, R.id.activity_my_account_alipay_layout, "method 'onClick'");
        alipayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_account_recommend_layout, "method 'onClick'");
        recommendLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_account_activity_layout, "method 'onClick'");
        activityLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_account_pending_layout, "method 'onClick'");
        pendingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_account_exchange_rule, "method 'onClick'");
        exchangeRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleLayout = null;
        target.mTvFirstIdent = null;
        target.mTvIdent = null;
        target.mTvAlipayEnter = null;
        target.mTvAlipay = null;
        target.mTvRecommend = null;
        target.mTvActivity = null;
        target.mTvPending = null;
        target.mTvPaying = null;
        target.mTvHasWithdraw = null;
        target.mBtnWithdraw = null;
        target.mTvWithdrawFirstIndet = null;
        target.mTvWithdrawRecord = null;
        // Each listener is an anonymous class holding target; clearing them stops the views from
        // calling onClick after unbind and from keeping the activity reachable.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        withdrawRecordView.setOnClickListener(null);
        withdrawRecordView = null;
        alipayLayoutView.setOnClickListener(null);
        alipayLayoutView = null;
        recommendLayoutView.setOnClickListener(null);
        recommendLayoutView = null;
        activityLayoutView.setOnClickListener(null);
        activityLayoutView = null;
        pendingLayoutView.setOnClickListener(null);
        pendingLayoutView = null;
        exchangeRuleView.setOnClickListener(null);
        exchangeRuleView = null;
        // Dropping target last marks the binding as cleared, so a second unbind throws.
        this.target = null;
    }
}
