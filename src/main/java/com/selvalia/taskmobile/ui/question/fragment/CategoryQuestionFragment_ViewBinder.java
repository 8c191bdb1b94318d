/*
 * ButterKnife view binder for CategoryQuestionFragment. Both bind entry points return a new
 * CategoryQuestionFragmentUnbinder built from the target, finder and source.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryQuestionFragment_ViewBinder implements ViewBinder<CategoryQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoryQuestionFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CategoryQuestionFragment target, Object source) {
    return new CategoryQuestionFragmentUnbinder<>(target, finder, source);
  }
}
