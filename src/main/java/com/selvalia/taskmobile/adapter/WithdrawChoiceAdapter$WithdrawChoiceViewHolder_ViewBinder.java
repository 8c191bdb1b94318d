/*
 * Supplies the binding for a withdraw-choice row holder by creating a WithdrawChoiceViewBinder
 * over the holder, finder and source. The returned Unbinder is what releases those views.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawChoiceAdapter$WithdrawChoiceViewHolder_ViewBinder
  implements ViewBinder<WithdrawChoiceAdapter.WithdrawChoiceViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, WithdrawChoiceAdapter.WithdrawChoiceViewHolder holder, Object source)
  {
    return new WithdrawChoiceViewBinder<>(holder, finder, source);
  }
}
