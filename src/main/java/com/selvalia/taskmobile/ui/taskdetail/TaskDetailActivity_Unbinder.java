/*
 * Binds TaskDetailActivity's annotated views and click handler to views found in source, and
 * undoes that in unbind. The constructor fills the six view fields through the Finder and gives
 * the preview, book and begin views debouncing listeners that all call target.onClick. It keeps
 * those three views so unbind can remove their listeners; unbind then nulls the fields and the
 * target, and throws if it is called a second time.
 */
package com.selvalia.taskmobile.ui.taskdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class TaskDetailActivity_Unbinder<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  private View viewPreview;

  private View viewBook;

  private View viewBegin;

  public TaskDetailActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_task_detail_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.activity_task_detail_web, "field 'mWebView'", WebView.class);
    // Preview and book are both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.activity_task_detail_preview, "field 'mTvPreview' and method 'onClick'");
    target.mTvPreview = finder.castView(view, R.id.activity_task_detail_preview, "field 'mTvPreview'", TextView.class);
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_task_detail_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = finder.castView(view, R.id.activity_task_detail_book, "field 'mTvBook'", TextView.class);
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStart = finder.findRequiredViewAsType(source, R.id.activity_task_detail_start, "field 'mTvStart'", TextView.class);
    target.mTvReward = finder.findRequiredViewAsType(source, R.id.activity_task_detail_money, "field 'mTvReward'", TextView.class);
    // The begin layout has no field; it is kept only as viewBegin so unbind can clear its
    // listener.
    view = finder.findRequiredView(source, R.id.layout_begin, "method 'onClick'");
    viewBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mWebView = null;
    target.mTvPreview = null;
    target.mTvBook = null;
    target.mTvStart = null;
    target.mTvReward = null;

    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
    viewBegin.setOnClickListener(null);
    viewBegin = null;

    this.target = null;
  }
}
