/*
 * Binds the front and back image views of an ID card item, along with their mark TextViews, into
 * the holder, and clears them in unbind. The front views use the _positive ids. Every lookup runs
 * in the constructor and throws IllegalStateException if a view is missing or of the wrong class.
 * unbind nulls the four fields and then the target, so it can run only once.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TeamIDCardViewBinder<T extends TeamIDCardAdapter.TeamIDCardViewHolder> implements Unbinder {
  protected T target;

  public TeamIDCardViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // ivFront and tvFrontMark are read from the item_team_id_card_positive ids. The back pair is
    // read from the _back ids.
    target.ivFront = finder.findRequiredViewAsType(source, R.id.item_team_id_card_positive, "field 'ivFront'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.item_team_id_card_back, "field 'ivBack'", ImageView.class);
    target.tvFrontMark = finder.findRequiredViewAsType(source, R.id.item_team_id_card_positive_mark, "field 'tvFrontMark'", TextView.class);
    target.tvBackMark = finder.findRequiredViewAsType(source, R.id.item_team_id_card_back_mark, "field 'tvBackMark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the first one left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFront = null;
    target.ivBack = null;
    target.tvFrontMark = null;
    target.tvBackMark = null;

    // Cleared after the four fields, which keeps the guard above effective.
    this.target = null;
  }
}
