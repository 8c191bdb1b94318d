/*
 * Wires MyPlaceFragment's views and clicks. The constructor looks up each view in source by
 * resource id and stores ten of them into the fragment's fields. It also attaches a click listener
 * to ten views, and every one forwards to the fragment's single onViewClicked(View). unbind
 * reverses this by clearing those fields and listeners, and may succeed only once per instance.
 * The private View fields exist so unbind can reach each view it gave a listener, including the
 * six that have no field on the fragment.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.allen.library.SuperTextView;
import com.selvalia.taskmobile.R;
import com.lansatec.cameralibrary.widget.CircleImageView;

public class MyPlaceFragmentBinding<T extends MyPlaceFragment> implements Unbinder {
  /**
   * Fragment that receives the views and clicks; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept only for unbind; each of these ten view fields pairs with exactly one listener set in the
   * constructor.
   */
  private View btnEnterView;

  private View myAccountView;

  private View reviewView;

  private View beanView;

  private View rankView;

  private View myTaskView;

  private View finishTaskView;

  private View versionView;

  private View settingView;

  private View withdrawView;

  /**
   * Every lookup is required: a missing id or wrong view type makes the Finder throw with the
   * quoted description. The constructor then stops at that view, and the fields bound before it
   * stay set on target.
   */
  public MyPlaceFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // This view is both the field btnEnter and a click source. It is found once as a plain View
    // and cast separately for the field, while the uncast reference is kept for unbind.
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    // The debouncing listener filters rapid repeat taps before calling the handler. The anonymous
    // class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this same method with the clicked view, so onViewClicked has to
        // tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    target.tvMoneyAvailable = finder.findRequiredViewAsType(source, R.id.tv_money_available, "field 'tvMoneyAvailable'", TextView.class);
    target.tvMoneyWait = finder.findRequiredViewAsType(source, R.id.tv_money_wait, "field 'tvMoneyWait'", TextView.class);
    target.tvMoneyBeans = finder.findRequiredViewAsType(source, R.id.tv_money_beans, "field 'tvMoneyBeans'", TextView.class);
    view = finder.findRequiredView(source, R.id.stv_my_account, "field 'stvMyAccount' and method 'onViewClicked'");
    target.stvMyAccount = finder.castView(view, R.id.stv_my_account, "field 'stvMyAccount'", SuperTextView.class);
    myAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_review, "field 'layoutReview' and method 'onViewClicked'");
    target.layoutReview = finder.castView(view, R.id.rl_review, "field 'layoutReview'", RelativeLayout.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bean, "field 'layoutBean' and method 'onViewClicked'");
    target.layoutBean = finder.castView(view, R.id.rl_bean, "field 'layoutBean'", RelativeLayout.class);
    beanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click sources only: no fragment field is set, and the private
    // field is the sole reference kept to each.
    view = finder.findRequiredView(source, R.id.stv_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_my_task, "method 'onViewClicked'");
    myTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_finish_task, "method 'onViewClicked'");
    finishTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_version, "method 'onViewClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the field clears act on one reference.
    T target = this.target;
    // Rejects a second unbind, since this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to its bound views, so it no longer holds them after unbind.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btnEnter = null;
    target.tvMoneyAvailable = null;
    target.tvMoneyWait = null;
    target.tvMoneyBeans = null;
    target.stvMyAccount = null;
    target.layoutReview = null;
    target.layoutBean = null;

    // Removing each listener breaks the path from the view back to target through the captured
    // listener; the private field is then cleared too.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    myAccountView.setOnClickListener(null);
    myAccountView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    beanView.setOnClickListener(null);
    beanView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    myTaskView.setOnClickListener(null);
    myTaskView = null;
    finishTaskView.setOnClickListener(null);
    finishTaskView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;

    // Cleared last, so an exception earlier in unbind leaves it set. After a complete run, any
    // further call throws.
    this.target = null;
  }
}
