/*
 * Butter Knife entry point for QuestionDetailActivity: bind creates the view binding, which looks
 * up the views from source at once and serves as the returned unbinder.
 */
package com.selvalia.taskmobile.ui.question.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailActivity_ViewBinder implements ViewBinder<QuestionDetailActivity> {
  @Override public Unbinder bind(Finder finder, QuestionDetailActivity target, Object source) {
    return new QuestionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
