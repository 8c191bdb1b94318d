/*
 * Binds SearchDetailActivity for ButterKnife: bind delegates to createUnbinder, which builds a
 * SearchDetailActivity_ViewBinding from the same finder, target and source and returns it as the
 * Unbinder.
 */
package com.selvalia.taskmobile.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchDetailActivity_ViewBinder implements ViewBinder<SearchDetailActivity> {
  @Override public Unbinder bind(Finder finder, SearchDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final SearchDetailActivity target,
      Object source) {
    return new SearchDetailActivity_ViewBinding<SearchDetailActivity>(target, finder, source);
  }
}
