/*
 * ButterKnife calls this to bind a SearchActivity: bind delegates to createUnbinder, which builds
 * a SearchActivityUnbinder that does all the lookups and listener wiring.
 */
package com.selvalia.taskmobile.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final SearchActivity target, Object source) {
    return new SearchActivityUnbinder<SearchActivity>(target, finder, source);
  }
}
