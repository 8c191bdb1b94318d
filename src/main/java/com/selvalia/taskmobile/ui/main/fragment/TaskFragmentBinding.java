/*
 * Binds TaskFragment's layout. The constructor finds each required view in source by id, assigns
 * eighteen of them to the fragment's fields, and gives nine a debounced click listener that calls
 * the fragment's one onClick(View). Every clickable view here is also a fragment field, but its
 * View is also kept in a private field so unbind can detach the listener. After one unbind the
 * fragment fields are null and the listeners removed; a second call throws.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.MultipleStatusView;
import com.selvalia.taskmobile.widget.banner.BannerLayout;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class TaskFragmentBinding<T extends TaskFragment> implements Unbinder {
  /**
   * Bound fragment; nulled at the end of unbind so a repeat call is rejected.
   */
  protected T target;

  /**
   * Declared in a different order from the binding order. Each field still pairs with exactly one
   * listener set in the constructor and cleared in unbind.
   */
  private View orderDefaultView;

  private View listBtnView;

  private View searchLayoutView;

  private View notifyView;

  private View locationView;

  private View backLocalView;

  private View orderMoneyView;

  private View taskFilterView;

  private View arrowView;

  /**
   * Views are looked up in the order written. The first absent id or wrong view type throws from
   * the Finder, leaving any fields assigned before it set on target.
   */
  public TaskFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookup and cast in one step, used for views that need no click handler.
    target.mTaskListRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_tasklist_recycler, "field 'mTaskListRecyclerView'", RecyclerView.class);
    // Clickable fields are found once as a View, then cast for the fragment field. The uncast
    // reference is what the private field keeps for unbind.
    view = finder.findRequiredView(source, R.id.fragment_main_task_list_btn, "field 'ivListBtn' and method 'onClick'");
    target.ivListBtn = finder.castView(view, R.id.fragment_main_task_list_btn, "field 'ivListBtn'", ImageView.class);
    listBtnView = view;
    // Debouncing filters quick repeat taps. The anonymous listener captures target, which unbind
    // must release.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners reach this one method with the clicked view, so onClick distinguishes
        // sources by that view.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_task_list_search_layout, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = finder.castView(view, R.id.fragment_main_task_list_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_task_default_sort, "field 'mTvOrderDefault' and method 'onClick'");
    target.mTvOrderDefault = finder.castView(view, R.id.fragment_main_task_default_sort, "field 'mTvOrderDefault'", TextView.class);
    orderDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_task_amount, "field 'mTvOrderMoney' and method 'onClick'");
    target.mTvOrderMoney = finder.castView(view, R.id.fragment_main_task_amount, "field 'mTvOrderMoney'", TextView.class);
    orderMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_main_task_filter, "field 'mTvTaskFilter' and method 'onClick'");
    target.mTvTaskFilter = finder.castView(view, R.id.fragment_main_task_filter, "field 'mTvTaskFilter'", TextView.class);
    taskFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_local, "field 'mTvTaskBackLocal' and method 'onClick'");
    target.mTvTaskBackLocal = finder.castView(view, R.id.tv_back_local, "field 'mTvTaskBackLocal'", TextView.class);
    backLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'mIvArrow' and method 'onClick'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow_down, "field 'mIvArrow'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four lookups, like the final four, bind display-only views with no listener, so unbind
    // only nulls their fragment fields.
    target.mToolLayout = finder.findRequiredViewAsType(source, R.id.fragment_main_task_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.fragment_main_task_banner, "field 'mBanner'", BannerLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.fragment_main_task_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_task_refresh, "field 'mRefreshLayout'", PPZSwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_notify, "field 'ivNotify' and method 'onClick'");
    target.ivNotify = finder.castView(view, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.multipleStatusView = finder.findRequiredViewAsType(source, R.id.msv_status, "field 'multipleStatusView'", MultipleStatusView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.tvNotifyNum = finder.findRequiredViewAsType(source, R.id.tv_notify_num, "field 'tvNotifyNum'", TextView.class);
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Local copy so the check and the clears use one reference.
    T target = this.target;
    // Rejects a second call, since this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all eighteen fragment fields, including those without listeners, so the fragment
    // stops referencing its views.
    target.mTaskListRecyclerView = null;
    target.ivListBtn = null;
    target.mSearchLayout = null;
    target.mTvOrderDefault = null;
    target.mTvOrderMoney = null;
    target.mTvTaskFilter = null;
    target.mTvTaskBackLocal = null;
    target.mIvArrow = null;
    target.mToolLayout = null;
    target.mBanner = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.ivLocation = null;
    target.ivNotify = null;
    target.multipleStatusView = null;
    target.layoutEmpty = null;
    target.tvNotifyNum = null;
    target.mToolBar = null;

    // Each listener is removed before its field is nulled, because that field is the only handle
    // kept here to the view. Removing it breaks the view's path back to target.
    listBtnView.setOnClickListener(null);
    listBtnView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    orderDefaultView.setOnClickListener(null);
    orderDefaultView = null;
    orderMoneyView.setOnClickListener(null);
    orderMoneyView = null;
    taskFilterView.setOnClickListener(null);
    taskFilterView = null;
    backLocalView.setOnClickListener(null);
    backLocalView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;

    // Set last, so the guard above trips only after a complete unbind.
    this.target = null;
  }
}
