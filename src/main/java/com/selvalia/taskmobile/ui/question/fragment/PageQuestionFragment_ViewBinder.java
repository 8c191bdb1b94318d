/*
 * Connects PageQuestionFragment to ButterKnife view binding by returning a
 * PageQuestionFragmentUnbinder built from the target, finder and source.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PageQuestionFragment_ViewBinder implements ViewBinder<PageQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, PageQuestionFragment target, Object source) {
    return new PageQuestionFragmentUnbinder<>(target, finder, source);
  }
}
