/*
 * Wires SearchActivity's views and handlers, and later undoes that wiring. The constructor looks
 * up each view through the Finder, casts it and stores it in the activity's fields. It attaches
 * click listeners that call onClick and a TextWatcher that forwards afterTextChanged to
 * onAfterTextChange. It keeps its own references to those views and to the watcher so unbind can
 * detach exactly what was attached; unbind works once and a second call throws.
 */
package com.selvalia.taskmobile.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.SearchHistoryView;

public class SearchActivityUnbinder<T extends SearchActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View closedView;

  private View editView;

  private TextWatcher textWatcher;

  private View deleteView;

  private View clearView;

  public SearchActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The last argument only describes the binding, for ButterKnife's error message when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.activity_search_closed, "field 'mTvClosed' and method 'onClick'");
    target.mTvClosed = finder.castView(view, R.id.activity_search_closed, "field 'mTvClosed'", TextView.class);
    closedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_search_edit, "field 'mEtSearch' and method 'onAfterTextChange'");
    target.mEtSearch = finder.castView(view, R.id.activity_search_edit, "field 'mEtSearch'", EditText.class);
    editView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterTextChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.shvHistory = finder.findRequiredViewAsType(source, R.id.shv_history, "field 'shvHistory'", SearchHistoryView.class);
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIv_delete' and method 'onClick'");
    target.mIv_delete = finder.castView(view, R.id.iv_delete, "field 'mIv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The activity has no field for iv_clear, so only its click handler is bound.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so its null checks on mEtSearch and
    // shvHistory skip the view work.
    target.mTvClosed = null;
    target.mEtSearch = null;
    target.shvHistory = null;
    target.mIv_delete = null;

    closedView.setOnClickListener(null);
    closedView = null;
    ((TextView) editView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
