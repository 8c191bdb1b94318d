/*
 * Binds five TextViews of a withdrawal detail row, tvAlipay, tvApply, tvTax, tvPocedures and
 * tvGetMoney, into the holder, and clears them in unbind. All lookups run in the constructor and
 * throw IllegalStateException on a missing or non-TextView id. unbind is valid once, after
 * construction.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class WithdrawDetailViewBinder<T extends WithdrawDetailAdapter.WithdrawDetailViewHolder> implements Unbinder {
  protected T target;

  public WithdrawDetailViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAlipay = finder.findRequiredViewAsType(source, R.id.item_withdraw_detail_alipay, "field 'tvAlipay'", TextView.class);
    target.tvApply = finder.findRequiredViewAsType(source, R.id.item_withdraw_detail_apply, "field 'tvApply'", TextView.class);
    target.tvTax = finder.findRequiredViewAsType(source, R.id.item_withdraw_detail_tax, "field 'tvTax'", TextView.class);
    // The field tvPocedures is filled from the item_withdraw_detail_procedures id. The quoted name
    // matches the field, not the id.
    target.tvPocedures = finder.findRequiredViewAsType(source, R.id.item_withdraw_detail_procedures, "field 'tvPocedures'", TextView.class);
    target.tvGetMoney = finder.findRequiredViewAsType(source, R.id.item_withdraw_detail_get, "field 'tvGetMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects unbind once the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlipay = null;
    target.tvApply = null;
    target.tvTax = null;
    target.tvPocedures = null;
    target.tvGetMoney = null;

    // Cleared after the five fields so that the null check catches repeats.
    this.target = null;
  }
}
