/*
 * Butter Knife binding for MainActivity. The constructor looks up each required view by id in
 * source and assigns it to the matching field, and unbind sets those fields back to null. Each
 * lookup uses findRequiredViewAsType, so a missing or wrongly typed view throws at bind time with
 * the field name in its message.
 */
package com.selvalia.taskmobile.ui.main.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class MainActivityUnbinder<T extends com.selvalia.taskmobile.ui.main.activity.MainActivity>
    implements Unbinder {
  protected T target;

  /**
   * Assigns straight into MainActivity's package-private fields, so their names and types must
   * match the views declared here.
   */
  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mainFrameLayout = finder.findRequiredViewAsType(source, R.id.main_frame_layout, "field 'mainFrameLayout'", FrameLayout.class);
    target.rbTask = finder.findRequiredViewAsType(source, R.id.rb_task, "field 'rbTask'", RadioButton.class);
    target.rbTutorial = finder.findRequiredViewAsType(source, R.id.rb_tutorial, "field 'rbTutorial'", RadioButton.class);
    target.rbGroup = finder.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", RadioButton.class);
    target.rbMyPlace = finder.findRequiredViewAsType(source, R.id.rb_my_place, "field 'rbMyPlace'", RadioButton.class);
    target.rgButtons = finder.findRequiredViewAsType(source, R.id.rg_buttons, "field 'rgButtons'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainFrameLayout = null;
    target.rbTask = null;
    target.rbTutorial = null;
    target.rbGroup = null;
    target.rbMyPlace = null;
    target.rgButtons = null;

    this.target = null;
  }
}
