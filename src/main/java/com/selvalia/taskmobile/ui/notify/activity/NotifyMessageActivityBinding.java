/*
 * Binds the title bar, pager, tab labels, underline views and count badges of the message center
 * to NotifyMessageActivity. Every lookup is required, so a missing id or a view of the wrong class
 * fails while the binding is built. unbind nulls all eight fields and the target, after which the
 * activity's null checks skip their work, and a second unbind throws.
 */
package com.selvalia.taskmobile.ui.notify.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class NotifyMessageActivityBinding<T extends NotifyMessageActivity> implements Unbinder {
  protected T target;

  public NotifyMessageActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_task_list_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.activity_task_list_viewpager, "field 'mViewpager'", ViewPager.class);
    target.tvNotify = finder.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    // The two underline views are stored as plain views, so these lookups make no type check.
    target.viewNotifyLine = finder.findRequiredView(source, R.id.view_notify_line, "field 'viewNotifyLine'");
    target.tvNotifyNum = finder.findRequiredViewAsType(source, R.id.tv_notify_num, "field 'tvNotifyNum'", TextView.class);
    target.tvActivity = finder.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.viewActivityLine = finder.findRequiredView(source, R.id.view_activity_line, "field 'viewActivityLine'");
    target.tvActivityNum = finder.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tvActivityNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mViewpager = null;
    target.tvNotify = null;
    target.viewNotifyLine = null;
    target.tvNotifyNum = null;
    target.tvActivity = null;
    target.viewActivityLine = null;
    target.tvActivityNum = null;

    // Dropping the target ends the binding; it cannot be bound again.
    this.target = null;
  }
}
