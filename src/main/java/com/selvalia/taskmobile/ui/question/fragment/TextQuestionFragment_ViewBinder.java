/*
 * Binds a TextQuestionFragment by constructing a TextQuestionFragmentUnbinder, whose constructor
 * does the view lookup; the returned object is what later clears it.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextQuestionFragment_ViewBinder implements ViewBinder<TextQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, TextQuestionFragment target, Object source) {
    return new TextQuestionFragmentUnbinder<>(target, finder, source);
  }
}
