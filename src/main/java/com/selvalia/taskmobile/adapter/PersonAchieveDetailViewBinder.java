/*
 * Resolves nine views of an achievement detail row from a source object into the holder's fields,
 * and nulls them in unbind. Every lookup happens in the constructor, and any missing or mistyped
 * view stops construction with IllegalStateException. unbind may be called once; it clears the
 * fields and then the target, so a second call throws.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class PersonAchieveDetailViewBinder<T extends PersonAchieveDetailAdapter.PersonAchieveListViewHolder>
    implements Unbinder {
  /**
   * Bound holder. It is non-null only until unbind runs.
   */
  protected T target;

  public PersonAchieveDetailViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each call throws IllegalStateException, quoting the field name, when the id is not found
    // under source or the view is not of the requested class.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvReasonOrReward = finder.findRequiredViewAsType(source, R.id.tv_reason_or_reward, "field 'tvReasonOrReward'", TextView.class);
    // layoutAchieve must be a RelativeLayout and pendingLayout a LinearLayout. The other seven
    // fields are TextViews.
    target.layoutAchieve = finder.findRequiredViewAsType(source, R.id.layout_achieve, "field 'layoutAchieve'", RelativeLayout.class);
    target.pendingLayout = finder.findRequiredViewAsType(source, R.id.item_person_achieve_detail_pending_layout, "field 'pendingLayout'", LinearLayout.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReward = finder.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvRecall = finder.findRequiredViewAsType(source, R.id.tv_recall, "field 'tvRecall'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so the call is rejected.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvReasonOrReward = null;
    target.layoutAchieve = null;
    target.pendingLayout = null;
    target.tvStatus = null;
    target.tvReward = null;
    target.tvRecall = null;

    // Cleared after the nine fields so that the null check holds on any later call.
    this.target = null;
  }
}
