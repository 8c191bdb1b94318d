/*
 * Supplies the Butter Knife view binder for the detail adapter's row holder by passing the target,
 * finder and source to PersonAchieveDetailViewBinder, and returns that as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonAchieveDetailAdapter$PersonAchieveListViewHolder_ViewBinder implements ViewBinder<PersonAchieveDetailAdapter.PersonAchieveListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonAchieveDetailAdapter.PersonAchieveListViewHolder target, Object source) {
    return new PersonAchieveDetailViewBinder<>(target, finder, source);
  }
}
