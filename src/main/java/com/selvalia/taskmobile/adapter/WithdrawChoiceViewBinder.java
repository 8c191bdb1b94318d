/*
 * Binds the name, editable amount, tax, delete icon and symbol views of a withdrawal choice row
 * into the holder, and clears them in unbind. etMoney must be an EditText, ivDelete an ImageView
 * and the rest TextViews, or construction throws IllegalStateException. unbind clears the fields
 * and then the target, so only the first call succeeds.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class WithdrawChoiceViewBinder<T extends WithdrawChoiceAdapter.WithdrawChoiceViewHolder> implements Unbinder {
  protected T target;

  public WithdrawChoiceViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_checked_name, "field 'tvName'", TextView.class);
    // The type check requires an EditText here, so a plain TextView under
    // item_withdraw_choice_checked_money fails the lookup.
    target.etMoney = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_checked_money, "field 'etMoney'", EditText.class);
    target.tvTax = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_checked_tax, "field 'tvTax'", TextView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_checked_delete, "field 'ivDelete'", ImageView.class);
    target.tvSymbol = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_checked_symbol, "field 'tvSymbol'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard that makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.etMoney = null;
    target.tvTax = null;
    target.ivDelete = null;
    target.tvSymbol = null;

    // Nulled after the fields, which is what the guard relies on.
    this.target = null;
  }
}
