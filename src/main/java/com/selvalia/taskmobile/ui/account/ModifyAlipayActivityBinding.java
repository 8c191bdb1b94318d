/*
 * Assigns the title bar and the alipay account input of the modify-alipay screen to the activity's
 * fields, and nulls them again on unbind. No listeners are attached, so unbind only clears fields,
 * and calling it twice throws.
 */
package com.selvalia.taskmobile.ui.account;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * "修改支付宝" 页面的ButterKnife自动绑定类
 */
public class ModifyAlipayActivityBinding<T extends ModifyAlipayActivity> implements Unbinder{

    protected T target;

    public ModifyAlipayActivityBinding(T target, Finder finder, Object source) {

        this.target = target;

        // Both lookups throw if the id is missing from source or the view has the wrong class.
        target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_modify_alipay_title, "field 'mTitleLayout'", TitleLayout.class);
        target.mEtAlipay = finder.findRequiredViewAsType(source, R.id.activity_modify_alipay_account, "field 'mEtAlipay'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleLayout = null;
        target.mEtAlipay = null;
        this.target = null;
    }
}
