/*
 * Connects ChoiceQuestionFragment to ButterKnife view binding by returning a
 * ChoiceQuestionFragmentUnbinder built from the target, finder and source.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoiceQuestionFragment_ViewBinder implements ViewBinder<ChoiceQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, ChoiceQuestionFragment target, Object source) {
    return new ChoiceQuestionFragmentUnbinder<>(target, finder, source);
  }
}
