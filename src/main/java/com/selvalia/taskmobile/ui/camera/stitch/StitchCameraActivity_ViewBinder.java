/*
 * Connects the stitching camera activity to Butter Knife's ViewBinder: bind just forwards to
 * createUnbinder, whose unbinder binds every view in its constructor and is handed back for
 * unbinding later.
 */
package com.selvalia.taskmobile.ui.camera.stitch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StitchCameraActivity_ViewBinder implements ViewBinder<StitchCameraActivity> {
  @Override
  public Unbinder bind(Finder finder, StitchCameraActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, StitchCameraActivity target, Object source) {
    return new StitchCameraActivityUnbinder<>(target, finder, source);
  }
}
