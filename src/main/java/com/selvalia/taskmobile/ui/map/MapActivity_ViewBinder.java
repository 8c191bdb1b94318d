/*
 * Butterknife entry point for MapActivity: bind delegates to bindActivity, which builds a
 * MapActivityBinding that does the view lookups at once and is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapActivity_ViewBinder implements ViewBinder<MapActivity> {
  @Override
  public Unbinder bind(Finder finder, MapActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MapActivity target, Object source) {
    return new MapActivityBinding<>(target, finder, source);
  }
}
