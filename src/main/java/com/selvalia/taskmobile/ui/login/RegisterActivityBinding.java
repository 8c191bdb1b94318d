/*
 * Connects a RegisterActivity instance to the views of its layout and routes their events back to
 * it, through ButterKnife's Finder. The constructor looks up each view by id, stores the typed
 * view in the matching target field and attaches one listener per view. Click views call
 * target.onClick, the three EditText views report finished edits through their own
 * after-text-changed methods, and the CheckBox reports to onExplainCheck. unbind undoes this: it
 * clears the target fields, detaches every listener and drops the target, and may run only once.
 */
package com.selvalia.taskmobile.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class RegisterActivityBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the binding as already cleared, which unbind
   * checks before doing anything.
   */
  protected T target;

  private View ivClosedView;

  private View tvConfirmView;

  private View etMoblieView;

  /**
   * The watcher is kept in a field because removeTextChangedListener only removes the same
   * instance that was added, so unbind needs this exact object.
   */
  private TextWatcher moblieWatcher;

  private View etCodeView;

  private TextWatcher codeWatcher;

  private View etPwdView;

  private TextWatcher pwdWatcher;

  private View ivMoblieClearView;

  private View ivPwdEyeView;

  private View tvGetCodeView;

  private View cbExplainView;

  private View layoutKeyboardView;

  /**
   * Only view bound to a method and not to a target field; it is kept solely so unbind can detach
   * its click listener.
   */
  private View explainView;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source, and castView
   * throws when the view has a different type. A failure stops the constructor partway, leaving
   * the earlier fields set and their listeners attached.
   */
  public RegisterActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the lookup fails.
    view = finder.findRequiredView(source, R.id.activity_register_closed, "field 'mIvClosed' and method 'onClick'");
    target.mIvClosed = finder.castView(view, R.id.activity_register_closed, "field 'mIvClosed'", ImageView.class);
    ivClosedView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Every click view calls the same onClick, so onClick must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register_btn, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.activity_register_btn, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register_moblie_edit, "field 'mEtMoblie' and method 'onMoblieAfterTextChanged'");
    target.mEtMoblie = finder.castView(view, R.id.activity_register_moblie_edit, "field 'mEtMoblie'", EditText.class);
    etMoblieView = view;
    // Only afterTextChanged forwards to the activity, with the complete Editable; the before and
    // on callbacks stay empty.
    moblieWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onMoblieAfterTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(moblieWatcher);
    // The same pattern as mEtMoblie, but finished edits go to onCodeAfterTextChanged.
    view = finder.findRequiredView(source, R.id.activity_register_volidate_edit, "field 'mEtCode' and method 'onCodeAfterTextChanged'");
    target.mEtCode = finder.castView(view, R.id.activity_register_volidate_edit, "field 'mEtCode'", EditText.class);
    etCodeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onCodeAfterTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    // Finished edits in mEtPwd go to onPwdAfterTextChanged.
    view = finder.findRequiredView(source, R.id.activity_register_pwd_edit, "field 'mEtPwd' and method 'onPwdAfterTextChanged'");
    target.mEtPwd = finder.castView(view, R.id.activity_register_pwd_edit, "field 'mEtPwd'", EditText.class);
    etPwdView = view;
    pwdWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onPwdAfterTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = finder.findRequiredView(source, R.id.activity_register_moblie_clear, "field 'mIvMoblieClear' and method 'onClick'");
    target.mIvMoblieClear = finder.castView(view, R.id.activity_register_moblie_clear, "field 'mIvMoblieClear'", ImageView.class);
    ivMoblieClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register_pwd_eye, "field 'mIvPwdEye' and method 'onClick'");
    target.mIvPwdEye = finder.castView(view, R.id.activity_register_pwd_eye, "field 'mIvPwdEye'", ImageView.class);
    ivPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register_volidate_get, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.activity_register_volidate_get, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the click views, this listener is not debounced. Android calls it on every change of
    // checked state, including a setChecked made in code.
    view = finder.findRequiredView(source, R.id.activity_register_check, "field 'mCbExplain' and method 'onExplainCheck'");
    target.mCbExplain = finder.castView(view, R.id.activity_register_check, "field 'mCbExplain'", CheckBox.class);
    cbExplainView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onExplainCheck(buttonView, isChecked);
      }
    });
    // The LinearLayout container is itself clickable, and its clicks also go to onClick.
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard' and method 'onClick'");
    target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'", LinearLayout.class);
    layoutKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No field is assigned here, only the click route into onClick.
    view = finder.findRequiredView(source, R.id.activity_register_explain, "method 'onClick'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is used for the checks and writes. A second call finds this.target null and
    // throws instead of doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target fields are cleared first so the activity no longer holds these views once it has
    // been unbound.
    target.mIvClosed = null;
    target.mTvConfirm = null;
    target.mEtMoblie = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mIvMoblieClear = null;
    target.mIvPwdEye = null;
    target.mTvGetCode = null;
    target.mCbExplain = null;
    target.mLayoutKeyboard = null;

    // Each listener is detached so a view that outlives the binding can no longer call back into
    // the target.
    ivClosedView.setOnClickListener(null);
    ivClosedView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ((TextView) etMoblieView).removeTextChangedListener(moblieWatcher);
    // The stored watcher was removed just above, so its reference can now be dropped.
    moblieWatcher = null;
    etMoblieView = null;
    ((TextView) etCodeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    etCodeView = null;
    ((TextView) etPwdView).removeTextChangedListener(pwdWatcher);
    pwdWatcher = null;
    etPwdView = null;
    ivMoblieClearView.setOnClickListener(null);
    ivMoblieClearView = null;
    ivPwdEyeView.setOnClickListener(null);
    ivPwdEyeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ((CompoundButton) cbExplainView).setOnCheckedChangeListener(null);
    cbExplainView = null;
    layoutKeyboardView.setOnClickListener(null);
    layoutKeyboardView = null;
    explainView.setOnClickListener(null);
    explainView = null;

    // Releases the activity and makes any later unbind call fail the null check.
    this.target = null;
  }
}
