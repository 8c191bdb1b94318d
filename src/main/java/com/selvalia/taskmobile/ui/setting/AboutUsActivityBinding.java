/*
 * Binds the about-us screen's title bar and two text views onto the activity's fields through
 * ButterKnife's Finder, and sets them back to null on unbind. The constructor does the binding,
 * and unbind works once only: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.selvalia.taskmobile.ui.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class AboutUsActivityBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_about_us_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mTvCode = finder.findRequiredViewAsType(source, R.id.activity_about_us_code, "field 'mTvCode'", TextView.class);
    target.mTvCheck = finder.findRequiredViewAsType(source, R.id.activity_about_us_check, "field 'mTvCheck'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mTvCode = null;
    target.mTvCheck = null;

    this.target = null;
  }
}
