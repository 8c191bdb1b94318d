/*
 * Looks up fourteen child views of a task list row inside a source object and stores each one in a
 * field of the holder, then clears those fields again on request. The constructor does every
 * lookup at once, so the holder is either fully populated or construction throws. unbind reverses
 * the work field by field and then drops its reference to the holder. Calls must come in the order
 * construct, then unbind once; a second unbind throws IllegalStateException.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class ModifyTaskListViewBinder<T extends ModifyTaskListAdapter.TaskListViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binder fills. It stays set from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  protected T target;

  public ModifyTaskListViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup calls Finder.findRequiredViewAsType, which throws IllegalStateException naming
    // the quoted field if the id is missing from source or the view is not of the given class. In
    // that case the fields assigned before the failing line stay set.
    target.rlBorder = finder.findRequiredViewAsType(source, R.id.item_main_task_border, "field 'rlBorder'", RelativeLayout.class);
    target.tvBook = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_book, "field 'tvBook'", TextView.class);
    target.tvRecommend = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_recommend, "field 'tvRecommend'", TextView.class);
    target.tvReward = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_reward, "field 'tvReward'", TextView.class);
    target.itemMainTaskTagLayout = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_layout, "field 'itemMainTaskTagLayout'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_main_task_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.item_main_task_address, "field 'tvAddress'", TextView.class);
    target.tvCountTime = finder.findRequiredViewAsType(source, R.id.item_main_task_countdown, "field 'tvCountTime'", TextView.class);
    target.tvBookOrFinish = finder.findRequiredViewAsType(source, R.id.item_main_task_book_btn, "field 'tvBookOrFinish'", TextView.class);
    target.tvShop = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShop'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.itemMainTaskRightLayout = finder.findRequiredViewAsType(source, R.id.item_main_task_right_layout, "field 'itemMainTaskRightLayout'", LinearLayout.class);
    // tvSubmitTime is the only field this binder sets that the NoCommit and NoComplete binders do
    // not, so the row layout searched through source must contain tv_submit_time.
    target.tvSubmitTime = finder.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.layoutItem = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local and checking it for null is what makes a repeated unbind throw instead
    // of doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field removes the holder's references to the row views. The list matches
    // the fourteen fields set in the constructor.
    target.rlBorder = null;
    target.tvBook = null;
    target.tvRecommend = null;
    target.tvReward = null;
    target.itemMainTaskTagLayout = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvCountTime = null;
    target.tvBookOrFinish = null;
    target.tvShop = null;
    target.tvMoney = null;
    target.itemMainTaskRightLayout = null;
    target.tvSubmitTime = null;
    target.layoutItem = null;

    // Cleared only after the fields, so the null check above rejects any later call.
    this.target = null;
  }
}
