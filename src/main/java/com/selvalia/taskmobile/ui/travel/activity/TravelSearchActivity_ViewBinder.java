/*
 * Butter Knife's binder entry point, whose bind creates a TravelSearchActivityUnbinder that
 * performs the view lookups in its constructor.
 */
package com.selvalia.taskmobile.ui.travel.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TravelSearchActivity_ViewBinder implements ViewBinder<TravelSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, TravelSearchActivity target, Object source) {
    return new TravelSearchActivityUnbinder<>(target, finder, source);
  }
}
