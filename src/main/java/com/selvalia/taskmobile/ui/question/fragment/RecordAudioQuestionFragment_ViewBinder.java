/*
 * Binds RecordAudioQuestionFragment for ButterKnife. bind forwards to bindFragment, which passes
 * the target, finder and source to RecordAudioQuestionFragmentUnbinder and returns it as the
 * Unbinder for layoutContainer.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordAudioQuestionFragment_ViewBinder implements ViewBinder<RecordAudioQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordAudioQuestionFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, RecordAudioQuestionFragment target, Object source) {
    return new RecordAudioQuestionFragmentUnbinder<>(target, finder, source);
  }
}
