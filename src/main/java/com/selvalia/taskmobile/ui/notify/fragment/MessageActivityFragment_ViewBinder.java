/*
 * Supplies the binder for MessageActivityFragment: bind creates a
 * MessageActivityFragment_Unbinder, which assigns the views at construction.
 */
package com.selvalia.taskmobile.ui.notify.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivityFragment_ViewBinder implements ViewBinder<MessageActivityFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageActivityFragment target, Object source) {
    return new MessageActivityFragment_Unbinder<>(target, finder, source);
  }
}
