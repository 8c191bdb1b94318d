/*
 * Binds TextDescripeQuestionFragment for ButterKnife. bind forwards to bindFragment, which passes
 * the target, finder and source to TextDescripeQuestionFragmentUnbinder and returns it as the
 * Unbinder for layoutContainer.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextDescripeQuestionFragment_ViewBinder implements ViewBinder<TextDescripeQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, TextDescripeQuestionFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, TextDescripeQuestionFragment target,
      Object source) {
    return new TextDescripeQuestionFragmentUnbinder<>(target, finder, source);
  }
}
