/*
 * Butter Knife entry point for WebViewActivity: bind delegates to createUnbinder, which builds a
 * WebViewActivityUnbinder that assigns the views at once and returns the object that later clears
 * them.
 */
package com.selvalia.taskmobile.ui.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, WebViewActivity target, Object source) {
    return new WebViewActivityUnbinder<>(target, finder, source);
  }
}
