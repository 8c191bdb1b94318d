/*
 * Binds the single TextView of a search history flow item into its holder and clears it again in
 * unbind, which throws if called twice.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class SearchHistoryViewBinder<T extends SearchHistoryAdapter.FlowViewHolder> implements Unbinder {
  protected T target;

  public SearchHistoryViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws IllegalStateException if item_search_history_text is missing from source or is not a
    // TextView.
    target.text = finder.findRequiredViewAsType(source, R.id.item_search_history_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    // Nulling the target after the field makes a second unbind throw.
    this.target = null;
  }
}
