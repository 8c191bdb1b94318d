/*
 * Supplies the binding for a withdraw-detail row holder by creating a WithdrawDetailViewBinder
 * over the holder, finder and source. The returned Unbinder is what releases those views.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawDetailAdapter$WithdrawDetailViewHolder_ViewBinder
  implements ViewBinder<WithdrawDetailAdapter.WithdrawDetailViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, WithdrawDetailAdapter.WithdrawDetailViewHolder holder, Object source)
  {
    return new WithdrawDetailViewBinder<>(holder, finder, source);
  }
}
