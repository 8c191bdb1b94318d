/*
 * Binds TutorialFragment's single WebView by id into wvTutorial and clears it on unbind, which
 * throws if called a second time.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TutorialFragmentBinding<T extends TutorialFragment> implements Unbinder {
  protected T target;

  public TutorialFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a WebView throws here.
    target.wvTutorial = finder.findRequiredViewAsType(source, R.id.wv_tutorial, "field 'wvTutorial'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvTutorial = null;

    // Nulled last so a repeat unbind hits the guard.
    this.target = null;
  }
}
