/*
 * Butter Knife entry point for QuestionStitchDetailActivity: bind creates the view binding, which
 * looks up its views from source and serves as the returned unbinder.
 */
package com.selvalia.taskmobile.ui.question.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionStitchDetailActivity_ViewBinder implements ViewBinder<QuestionStitchDetailActivity> {
  @Override public Unbinder bind(Finder finder, QuestionStitchDetailActivity target, Object source
      ) {
    return new QuestionStitchDetailActivity_ViewBinding<>(target, finder, source);
  }
}
