/*
 * Connects WebViewActivity's three bound fields to their views and later clears them. The
 * constructor looks each view up by id through the Finder, which fails if a view is missing or of
 * the wrong type, and keeps the activity as target. unbind nulls those fields and the target, so
 * it may be called only once.
 */
package com.selvalia.taskmobile.ui.web;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class WebViewActivityUnbinder<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.activity_webview_web, "field 'mWebView'", WebView.class);
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_webview_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.activity_webview_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTitleLayout = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
