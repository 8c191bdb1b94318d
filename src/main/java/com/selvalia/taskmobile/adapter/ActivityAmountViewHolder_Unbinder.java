/*
 * Binds four text views of an activity-amount row holder to views found by id in source, and later
 * releases them. The constructor fills the holder's fields through the Finder, and every lookup is
 * required. Unbind sets those fields and the stored target back to null, so it works once per
 * binding and throws on any later call.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class ActivityAmountViewHolder_Unbinder<T extends ActivityAmountAdapter.ActivityAmountViewHolder>
  implements Unbinder
{
  /**
   * Becomes null only after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public ActivityAmountViewHolder_Unbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTaskName = finder.findRequiredViewAsType(source, R.id.item_activity_amount_taskname, "field 'tvTaskName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.item_activity_amount_time, "field 'tvTime'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.item_activity_amount_address, "field 'tvAddress'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.item_activity_amount_money, "field 'tvMoney'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvTaskName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvMoney = null;
    this.target = null;
  }
}
