/*
 * Attaches thirteen views of a booking task-list row to the holder's fields and releases them on
 * unbind. The views are tag labels, title, address, countdown, action button, shop and money
 * labels, the tag and right-side layouts, a border RelativeLayout and an outer FrameLayout. The
 * constructor must run first, and every lookup is required, so a layout lacking any id fails there
 * instead of leaving a null field. Unbind reverses each assignment and drops the target reference,
 * and a second unbind throws.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class BookTaskListViewHolder_Unbinder<T extends BookTaskListAdapter.TaskListViewHolder>
  implements Unbinder
{
  /**
   * Holder being bound; it is set in the constructor and nulled by unbind, which treats null as
   * the already-cleared marker.
   */
  protected T target;

  public BookTaskListViewHolder_Unbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup is given the field name, so a missing id or a wrong view type is reported
    // against that field.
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
    target.layoutItem = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", FrameLayout.class);
  }

  public void unbind()
  {
    // Read into a local so the null check and every clearing below act on the same reference.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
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
    target.layoutItem = null;
    // Cleared last, so any later unbind reaches the check above and throws.
    this.target = null;
  }
}
