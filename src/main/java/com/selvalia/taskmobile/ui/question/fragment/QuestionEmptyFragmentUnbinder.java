/*
 * Fills a QuestionEmptyFragment's tv_question field with the required TextView with id tv_question
 * from the source, and sets it back to null on unbind.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class QuestionEmptyFragmentUnbinder<T extends QuestionEmptyFragment> implements Unbinder {

  protected T target;

  public QuestionEmptyFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_question = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since that call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_question = null;

    this.target = null;
  }
}
