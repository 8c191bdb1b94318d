/*
 * Supplies the Butter Knife view binder for the credit detail adapter's row holder by passing the
 * target, finder and source to PersonBeanDetailViewBinder, and returns that as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonBeanDetailAdapter$PersonAchieveListViewHolder_ViewBinder implements ViewBinder<PersonBeanDetailAdapter.PersonAchieveListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonBeanDetailAdapter.PersonAchieveListViewHolder target, Object source) {
    return new PersonBeanDetailViewBinder<>(target, finder, source);
  }
}
