package com.selvalia.taskmobile.ui.notify.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for NotifyFragment. The Unbinder it returns has already looked up rvMessage and
 * layoutEmpty.
 */
public final class NotifyFragment_ViewBinder implements ViewBinder<NotifyFragment> {
  @Override
  public Unbinder bind(Finder finder, NotifyFragment target, Object source) {
    return new NotifyFragment_Unbinder<>(target, finder, source);
  }
}
