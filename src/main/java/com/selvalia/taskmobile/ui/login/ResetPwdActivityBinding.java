/*
 * Binds a ResetPwdActivity to its layout's views in the constructor and releases them in unbind,
 * using ButterKnife's Finder. Each required view is found by id and cast to its widget type, then
 * stored in a target field. Clicks on the confirm, clear, eye, close, get-code and keyboard views
 * all go to target.onClick. Finished edits in the three EditText views go to the matching
 * after-text-changed method. unbind clears the fields, removes each listener and drops the target,
 * after which a second call throws.
 */
package com.selvalia.taskmobile.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class ResetPwdActivityBinding<T extends ResetPwdActivity> implements Unbinder {
  /**
   * Remains non-null from construction until unbind, which uses null as its already-cleared flag.
   */
  protected T target;

  private View tvConfirmView;

  private View etMoblieView;

  /**
   * Kept so unbind can pass the identical watcher instance to removeTextChangedListener.
   */
  private TextWatcher moblieWatcher;

  private View etCodeView;

  private TextWatcher codeWatcher;

  private View etNewPwdView;

  private TextWatcher newPwdWatcher;

  private View ivMoblieClearView;

  private View ivPwdEyeView;

  private View ivCloseView;

  private View tvGetCodeView;

  private View layoutKeyboardView;

  /**
   * Each lookup throws IllegalStateException for a missing id or wrong type, and binding then
   * stops at that view, leaving the views bound before it wired.
   */
  public ResetPwdActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.activity_reset_pwd_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.activity_reset_pwd_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // Debounced clicks ignore a rapid repeat before the previous click is handled. One shared
    // onClick receives all of them and must dispatch on v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reset_pwd_moblie_edit, "field 'mEtMoblie' and method 'onMoblieAfterTextChanged'");
    target.mEtMoblie = finder.castView(view, R.id.activity_reset_pwd_moblie_edit, "field 'mEtMoblie'", EditText.class);
    etMoblieView = view;
    // Only afterTextChanged has a body; it hands the finished Editable to
    // onMoblieAfterTextChanged.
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
    // Edits to mEtCode are reported through onCodeAfterTextChanged.
    view = finder.findRequiredView(source, R.id.activity_reset_pwd_volidate_edit, "field 'mEtCode' and method 'onCodeAfterTextChanged'");
    target.mEtCode = finder.castView(view, R.id.activity_reset_pwd_volidate_edit, "field 'mEtCode'", EditText.class);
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
    // Text changes in mEtNewPwd are forwarded to onPwdAfterTextChanged, so that method serves this
    // field.
    view = finder.findRequiredView(source, R.id.activity_rest_pwd_new_pwd_edit, "field 'mEtNewPwd' and method 'onPwdAfterTextChanged'");
    target.mEtNewPwd = finder.castView(view, R.id.activity_rest_pwd_new_pwd_edit, "field 'mEtNewPwd'", EditText.class);
    etNewPwdView = view;
    newPwdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(newPwdWatcher);
    view = finder.findRequiredView(source, R.id.activity_reset_pwd_moblie_clear, "field 'mIvMoblieClear' and method 'onClick'");
    target.mIvMoblieClear = finder.castView(view, R.id.activity_reset_pwd_moblie_clear, "field 'mIvMoblieClear'", ImageView.class);
    ivMoblieClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mIvPwdEye is looked up under the activity_rest_pwd_edit_eye id.
    view = finder.findRequiredView(source, R.id.activity_rest_pwd_edit_eye, "field 'mIvPwdEye' and method 'onClick'");
    target.mIvPwdEye = finder.castView(view, R.id.activity_rest_pwd_edit_eye, "field 'mIvPwdEye'", ImageView.class);
    ivPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button is looked up by activity_register_closed, so this activity's layout must
    // contain a view with that id or binding throws here.
    view = finder.findRequiredView(source, R.id.activity_register_closed, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.activity_register_closed, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reset_pwd_volidate_get, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.activity_reset_pwd_volidate_get, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container LinearLayout takes clicks too, and they are routed to onClick.
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard' and method 'onClick'");
    target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'", LinearLayout.class);
    layoutKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind. A cleared binding throws IllegalStateException rather than
    // silently returning.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references on the activity are dropped before the listeners, so the activity stops
    // pointing at these views.
    target.mTvConfirm = null;
    target.mEtMoblie = null;
    target.mEtCode = null;
    target.mEtNewPwd = null;
    target.mIvMoblieClear = null;
    target.mIvPwdEye = null;
    target.mIvClose = null;
    target.mTvGetCode = null;
    target.mLayoutKeyboard = null;

    // Listeners are detached view by view so a view kept elsewhere no longer calls into the
    // activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ((TextView) etMoblieView).removeTextChangedListener(moblieWatcher);
    // Removal needed the stored instance, so only after it is the watcher reference cleared.
    moblieWatcher = null;
    etMoblieView = null;
    ((TextView) etCodeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    etCodeView = null;
    ((TextView) etNewPwdView).removeTextChangedListener(newPwdWatcher);
    newPwdWatcher = null;
    etNewPwdView = null;
    ivMoblieClearView.setOnClickListener(null);
    ivMoblieClearView = null;
    ivPwdEyeView.setOnClickListener(null);
    ivPwdEyeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    layoutKeyboardView.setOnClickListener(null);
    layoutKeyboardView = null;

    // Nulling the target frees the activity and arms the guard at the top of unbind.
    this.target = null;
  }
}
