/*
 * Binds a PageQuestionFragment's layoutContainer field to the required layout_container
 * LinearLayout in the source, and clears the field when unbind is called.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class PageQuestionFragmentUnbinder<T extends PageQuestionFragment> implements Unbinder {

  protected T target;

  public PageQuestionFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; the first call nulls target, so another call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutContainer = null;

    this.target = null;
  }
}
