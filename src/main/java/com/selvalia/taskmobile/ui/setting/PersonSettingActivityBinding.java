/*
 * Binds a PersonSettingActivity's title bar and version TextView into its fields, and routes
 * clicks on tv_about, tv_logout and tv_modify to the activity's single onViewClicked method, which
 * tells them apart by the view it receives. The three clickable views are kept in private fields
 * so that unbind can detach their listeners; unbind may run only once.
 */
package com.selvalia.taskmobile.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class PersonSettingActivityBinding<T extends PersonSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View aboutView;

  private View logoutView;

  private View modifyView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public PersonSettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tlPerson = finder.findRequiredViewAsType(source, R.id.tl_person, "field 'tlPerson'", TitleLayout.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvVersion'", TextView.class);
    // The message names the method, so a missing id reports which click handler could not be
    // wired.
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    aboutView = view;
    // DebouncingOnClickListener drops a quick repeat tap, so fast double taps reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlPerson = null;
    target.tvVersion = null;

    // Removing the listeners stops them from calling the released activity through the captured
    // target.
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;

    this.target = null;
  }
}
