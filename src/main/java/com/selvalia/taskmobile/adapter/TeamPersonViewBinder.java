/*
 * Binds seven views of a team person row, including status, id number, name, tax, check and enter
 * icons and a delete label, into the holder, and clears them in unbind. All ids come from the
 * item_withdraw_choice_idcard group, so the row layout searched through source must define each of
 * them. The constructor resolves everything at once and throws IllegalStateException on the first
 * missing or mistyped view. unbind may run once.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TeamPersonViewBinder<T extends TeamPersonAdapter.TeamPersonViewHolder> implements Unbinder {
  protected T target;

  public TeamPersonViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each call quotes its field name in the IllegalStateException thrown when the id is absent or
    // the view is not of the requested class.
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_status, "field 'tvStatus'", TextView.class);
    target.tvIdNumber = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_id, "field 'tvIdNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_name, "field 'tvName'", TextView.class);
    // ivCheck and ivEnter must be ImageViews. The remaining five fields are TextViews.
    target.ivCheck = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_checkbox, "field 'ivCheck'", ImageView.class);
    target.tvTax = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_tax, "field 'tvTax'", TextView.class);
    target.ivEnter = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_enter, "field 'ivEnter'", ImageView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.item_withdraw_choice_idcard_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings are already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvIdNumber = null;
    target.tvName = null;
    target.ivCheck = null;
    target.tvTax = null;
    target.ivEnter = null;
    target.tvDelete = null;

    // Reset after all seven fields so that any repeat unbind is caught.
    this.target = null;
  }
}
