/*
 * Binds the title bar and the two text views of the notification detail screen to
 * NotifyDetailActivity, failing at construction if any required view is missing or of the wrong
 * class. unbind nulls those three fields and the target, and throws if called a second time.
 */
package com.selvalia.taskmobile.ui.notify.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class NotifyDetailActivityBinding<T extends NotifyDetailActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  public NotifyDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_notify_detail_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.activity_notify_detail_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.activity_notify_detail_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mTvContent = null;
    target.mTvTime = null;

    this.target = null;
  }
}
