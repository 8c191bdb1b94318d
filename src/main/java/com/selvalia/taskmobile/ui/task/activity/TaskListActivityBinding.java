/*
 * Binds TaskListActivity's annotated fields to views and a string array, and routes clicks on its
 * three bottom-bar buttons to target.onClick. The constructor looks up each required view by id,
 * stores it cast to the field's type, and keeps the three clickable views so unbind can detach
 * their listeners. unbind reverses this by nulling the view fields, removing the listeners and
 * dropping the target, and it may run only once.
 */
package com.selvalia.taskmobile.ui.task.activity;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.PPZTabLayout;
import com.selvalia.taskmobile.widget.TitleLayout;

// Generated code from Butter Knife. Do not modify!
public class TaskListActivityBinding<T extends TaskListActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View checkAllView;

  private View deleteView;

  private View commitView;

  public TaskListActivityBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_task_list_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_task_list_tab, "field 'mTabLayout'", PPZTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_task_list_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEditLayout = finder.findRequiredViewAsType(source, R.id.activity_task_list_function_layout, "field 'mEditLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.activity_task_list_all_checked, "field 'mBtnCheckAll' and method 'onClick'");
    target.mBtnCheckAll = finder.castView(view, R.id.activity_task_list_all_checked, "field 'mBtnCheckAll'", LinearLayout.class);
    checkAllView = view;
    // The debouncing listener drops a click that follows an accepted one too closely, then hands
    // the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_task_list_delete_or_unorder, "field 'mBtnDeleteOrUnorder' and method 'onClick'");
    target.mBtnDeleteOrUnorder = finder.castView(view, R.id.activity_task_list_delete_or_unorder, "field 'mBtnDeleteOrUnorder'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_task_list_selected_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.activity_task_list_selected_commit, "field 'mBtnCommit'", LinearLayout.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckedAll = finder.findRequiredViewAsType(source, R.id.activity_task_list_checked_ic, "field 'mCheckedAll'", ImageView.class);
    target.ivDeleteOrUnorder = finder.findRequiredViewAsType(source, R.id.iv_delete_or_unorder, "field 'ivDeleteOrUnorder'", ImageView.class);
    target.tvDeleteOrUnorder = finder.findRequiredViewAsType(source, R.id.tv_delete_or_unorder, "field 'tvDeleteOrUnorder'", TextView.class);
    // mTabs comes from resources rather than views, and unbind leaves it in place.
    target.mTabs = res.getStringArray(R.array.string_task_list);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEditLayout = null;
    target.mBtnCheckAll = null;
    target.mBtnDeleteOrUnorder = null;
    target.mBtnCommit = null;
    target.mCheckedAll = null;
    target.ivDeleteOrUnorder = null;
    target.tvDeleteOrUnorder = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
