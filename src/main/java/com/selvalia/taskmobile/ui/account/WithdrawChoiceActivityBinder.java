/*
 * Looks up the withdraw-choice screen's views through a ButterKnife Finder, stores them in a
 * WithdrawChoiceActivity's fields, and sends clicks on six of them to the activity's onClick. The
 * constructor does all of the binding in one pass. unbind reverses it by clearing the activity's
 * fields and removing the listeners this binder installed. The binder keeps the target and the six
 * clickable views as its own state so that unbind can reach them. It must be unbound at most once,
 * after construction.
 */
package com.selvalia.taskmobile.ui.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.FuckSlideRecyclerView;
import com.selvalia.taskmobile.widget.TitleLayout;

public class WithdrawChoiceActivityBinder<T extends WithdrawChoiceActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the submit view; the other five view fields
   * below do the same for their own clickable views.
   */
  private View viewSubmit;

  private View viewBoxBtn;

  private View viewArrowUp;

  private View viewPop;

  private View viewAddCard;

  private View viewSearch;

  /**
   * target is final because each click listener below captures it.
   */
  public WithdrawChoiceActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, which is found once as a plain View, then cast for the
    // field, then given a listener.
    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field so the failure message points at it.
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_recycler, "field 'mRecyclerView'", FuckSlideRecyclerView.class);
    target.mCheckedAll = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_checkedall, "field 'mCheckedAll'", CheckBox.class);
    target.mTvAvailableBalance = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_available_balance, "field 'mTvAvailableBalance'", TextView.class);
    // The description names both the field and onClick because this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.activity_withdraw_choice_submit, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.activity_withdraw_choice_submit, "field 'mTvConfirm'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so the activity's single onClick can tell the six views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvClearAllMoney = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_clear_all_money, "field 'mTvClearAllMoney'", TextView.class);
    target.mIvClearAllMoney = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_clear_all_money_ic, "field 'mIvClearAllMoney'", ImageView.class);
    target.mTvWithdrawAll = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_withdraw_choice_box_btn, "field 'mBtnBox' and method 'onClick'");
    target.mBtnBox = finder.castView(view, R.id.activity_withdraw_choice_box_btn, "field 'mBtnBox'", FrameLayout.class);
    viewBoxBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_withdraw_choice_arrow_up, "field 'mIvArrowUp' and method 'onClick'");
    target.mIvArrowUp = finder.castView(view, R.id.activity_withdraw_choice_arrow_up, "field 'mIvArrowUp'", ImageView.class);
    viewArrowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvBoxCount = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_box_count, "field 'mTvBoxCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_withdraw_choice_pop, "field 'mChoicePopWindow' and method 'onClick'");
    target.mChoicePopWindow = finder.castView(view, R.id.activity_withdraw_choice_pop, "field 'mChoicePopWindow'", RelativeLayout.class);
    viewPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mChoiceRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_box_recycler, "field 'mChoiceRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.activity_withdraw_choice_addcard, "field 'mTvAddCard' and method 'onClick'");
    target.mTvAddCard = finder.castView(view, R.id.activity_withdraw_choice_addcard, "field 'mTvAddCard'", TextView.class);
    viewAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_withdraw_choice_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.activity_withdraw_choice_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The first missing view stops construction, leaving every later field in this list unset.
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_choice_bottom, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A second unbind throws here, because the last step sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the activity with no references to these views once
    // unbound.
    target.mTitleLayout = null;
    target.mRecyclerView = null;
    target.mCheckedAll = null;
    target.mTvAvailableBalance = null;
    target.mTvConfirm = null;
    target.mTvClearAllMoney = null;
    target.mIvClearAllMoney = null;
    target.mTvWithdrawAll = null;
    target.mBtnBox = null;
    target.mIvArrowUp = null;
    target.mTvBoxCount = null;
    target.mChoicePopWindow = null;
    target.mChoiceRecyclerView = null;
    target.mTvAddCard = null;
    target.mTvSearch = null;
    target.bottomLayout = null;

    // Each listener captures the target, so removing it drops the view's reference back to the
    // activity. Without the guard above, a repeated call would fail here on a null view.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBoxBtn.setOnClickListener(null);
    viewBoxBtn = null;
    viewArrowUp.setOnClickListener(null);
    viewArrowUp = null;
    viewPop.setOnClickListener(null);
    viewPop = null;
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
