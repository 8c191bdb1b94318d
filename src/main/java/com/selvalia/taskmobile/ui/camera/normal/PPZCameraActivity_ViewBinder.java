/*
 * Plugs the camera activity into Butter Knife's ViewBinder: bind forwards to createUnbinder, whose
 * unbinder does every lookup in its constructor and is returned for later unbinding.
 */
package com.selvalia.taskmobile.ui.camera.normal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PPZCameraActivity_ViewBinder implements ViewBinder<PPZCameraActivity> {
  @Override
  public Unbinder bind(Finder finder, PPZCameraActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PPZCameraActivity target, Object source) {
    return new PPZCameraActivityUnbinder<>(target, finder, source);
  }
}
