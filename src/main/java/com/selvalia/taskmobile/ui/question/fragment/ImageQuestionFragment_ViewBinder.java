/*
 * Connects ImageQuestionFragment to ButterKnife view binding by returning an
 * ImageQuestionFragmentUnbinder built from the target, finder and source.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageQuestionFragment_ViewBinder implements ViewBinder<ImageQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, ImageQuestionFragment target, Object source) {
    return new ImageQuestionFragmentUnbinder<>(target, finder, source);
  }
}
