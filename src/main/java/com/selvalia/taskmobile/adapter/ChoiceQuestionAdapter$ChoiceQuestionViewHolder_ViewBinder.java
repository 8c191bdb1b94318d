/*
 * Butter Knife view binder for ChoiceQuestionAdapter's view holder: bind returns a new
 * ChoiceQuestionViewHolder_Unbinder built from the target holder, finder and source view.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoiceQuestionAdapter$ChoiceQuestionViewHolder_ViewBinder implements ViewBinder<ChoiceQuestionAdapter.ChoiceQuestionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChoiceQuestionAdapter.ChoiceQuestionViewHolder target, Object source) {
    return new ChoiceQuestionViewHolder_Unbinder<>(target, finder, source);
  }
}
