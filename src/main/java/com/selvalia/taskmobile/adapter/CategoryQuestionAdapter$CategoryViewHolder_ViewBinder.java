/*
 * Implements ButterKnife's ViewBinder for CategoryQuestionAdapter's row holder, returning a new
 * CategoryViewHolder_Unbinder built from the target holder, finder and source object.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryQuestionAdapter$CategoryViewHolder_ViewBinder implements ViewBinder<CategoryQuestionAdapter.CategoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoryQuestionAdapter.CategoryViewHolder target,
      Object source) {
    return new CategoryViewHolder_Unbinder<>(target, finder, source);
  }
}
