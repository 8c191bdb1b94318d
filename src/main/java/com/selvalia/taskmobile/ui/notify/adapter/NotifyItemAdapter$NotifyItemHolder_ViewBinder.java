/*
 * Supplies the binder for NotifyItemHolder: bind passes the holder, finder and source to a new
 * NotifyItemHolder_Unbinder, whose constructor looks up and assigns the row's views.
 */
package com.selvalia.taskmobile.ui.notify.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyItemAdapter$NotifyItemHolder_ViewBinder implements ViewBinder<NotifyItemAdapter.NotifyItemHolder> {
  @Override
  public Unbinder bind(Finder finder, NotifyItemAdapter.NotifyItemHolder target, Object source) {
    return new NotifyItemHolder_Unbinder<>(target, finder, source);
  }
}
