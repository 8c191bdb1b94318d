/*
 * Binds the annotated views of a TeamIDCardAdapter row holder by passing the holder, finder and
 * source to a TeamIDCardViewBinder, which is returned as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeamIDCardAdapter$TeamIDCardViewHolder_ViewBinder
        implements ViewBinder<TeamIDCardAdapter.TeamIDCardViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TeamIDCardAdapter.TeamIDCardViewHolder target, Object source) {
        return new TeamIDCardViewBinder<>(target, finder, source);
    }
}
