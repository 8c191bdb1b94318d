/*
 * Supplies the Butter Knife view binder for the task list adapter's row holder by passing the
 * target, finder and source to PersonAchieveListViewBinder, and returns that as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonAchieveListAdapter$PersonAchieveListViewHolder_ViewBinder implements ViewBinder<PersonAchieveListAdapter.PersonAchieveListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonAchieveListAdapter.PersonAchieveListViewHolder target, Object source) {
    return new PersonAchieveListViewBinder<>(target, finder, source);
  }
}
