/*
 * Binds QuestionEmptyFragment for ButterKnife. bind forwards to bindFragment, which passes the
 * target, finder and source to QuestionEmptyFragmentUnbinder and returns it as the Unbinder.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionEmptyFragment_ViewBinder implements ViewBinder<QuestionEmptyFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionEmptyFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, QuestionEmptyFragment target, Object source) {
    return new QuestionEmptyFragmentUnbinder<>(target, finder, source);
  }
}
