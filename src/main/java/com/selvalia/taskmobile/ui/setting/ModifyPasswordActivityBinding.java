/*
 * Looks up ten views of a ModifyPasswordActivity layout, stores them in the activity's fields, and
 * clears those fields again on unbind. The constructor must run after the activity's layout is in
 * place, because every lookup is required and fails on a missing id. unbind may be called only
 * once, since it nulls its own target and a second call throws.
 */
package com.selvalia.taskmobile.ui.setting;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * T is the activity or a subclass of it; the binding keeps it only so that unbind knows whose
 * fields to clear.
 */
public class ModifyPasswordActivityBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  public ModifyPasswordActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not of the given class, so a layout change shows up at bind time
    // instead of as a later null.
    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleLayout.class);
    target.tvOldPassword = finder.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tvOldPassword'", TextView.class);
    target.etOldPassword = finder.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.ivOldVisible = finder.findRequiredViewAsType(source, R.id.iv_old_visible, "field 'ivOldVisible'", ImageView.class);
    // viewLine is fetched as a plain View, so no class check is made for it.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layoutOldPassword = finder.findRequiredViewAsType(source, R.id.layout_old_password, "field 'layoutOldPassword'", RelativeLayout.class);
    target.tvNewPassword = finder.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", TextView.class);
    target.etNewPassword = finder.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.ivNewVisible = finder.findRequiredViewAsType(source, R.id.iv_new_visible, "field 'ivNewVisible'", ImageView.class);
    target.layoutNewPassword = finder.findRequiredViewAsType(source, R.id.layout_new_password, "field 'layoutNewPassword'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the binding was already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTitle = null;
    target.tvOldPassword = null;
    target.etOldPassword = null;
    target.ivOldVisible = null;
    target.viewLine = null;
    target.layoutOldPassword = null;
    target.tvNewPassword = null;
    target.etNewPassword = null;
    target.ivNewVisible = null;
    target.layoutNewPassword = null;

    // Cleared last, so the guard above treats the binding as released only after every field is
    // null.
    this.target = null;
  }
}
