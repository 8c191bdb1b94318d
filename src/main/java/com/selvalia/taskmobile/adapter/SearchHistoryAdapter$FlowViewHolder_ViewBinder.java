/*
 * Supplies the Butter Knife view binder for the search history holder by passing the target,
 * finder and source to SearchHistoryViewBinder, and returns that as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHistoryAdapter$FlowViewHolder_ViewBinder implements ViewBinder<SearchHistoryAdapter.FlowViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchHistoryAdapter.FlowViewHolder target, Object source) {
    return new SearchHistoryViewBinder<>(target, finder, source);
  }
}
