package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the holder's annotated views through the matching ViewBinding, which is returned as the
 * Unbinder.
 */
public final class TeamPersonAdapter$TeamPersonViewHolder_ViewBinder
        implements ViewBinder<TeamPersonAdapter.TeamPersonViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TeamPersonAdapter.TeamPersonViewHolder target, Object source) {
        return new TeamPersonViewBinder<>(target, finder, source);
    }
}
