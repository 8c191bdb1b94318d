/*
 * Lets a signed-in user change their password. bindListener adds a bold completion label to the
 * title bar, and both that label and the new-password field's send action call fetchUpdatePwd.
 * fetchUpdatePwd validates both fields, shows a progress dialog, and passes the user id with the
 * trimmed old and new passwords to the presenter. The presenter answers through
 * notifyUpdatePwdSuccess, which closes the screen, or through showError; both dismiss the dialog
 * first. Each eye icon switches its field between hidden and visible text, and shows only while
 * that field has text.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.person.UpdatePwdContract;
import com.selvalia.taskmobile.presenter.person.ChangePasswordPresenter;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity<ChangePasswordPresenter>
    implements View.OnClickListener, TextView.OnEditorActionListener, UpdatePwdContract.View {

  @BindView(R.id.layout_title)
  TitleLayout    layoutTitle;
  @BindView(R.id.tv_old_password)
  TextView       tvOldPassword;
  @BindView(R.id.et_old_password)
  EditText       etOldPassword;
  @BindView(R.id.iv_old_visible)
  ImageView      ivOldVisible;
  @BindView(R.id.view_line)
  View           viewLine;
  @BindView(R.id.layout_old_password)
  RelativeLayout layoutOldPassword;
  @BindView(R.id.tv_new_password)
  TextView       tvNewPassword;
  @BindView(R.id.et_new_password)
  EditText       etNewPassword;
  @BindView(R.id.iv_new_visible)
  ImageView      ivNewVisible;
  @BindView(R.id.layout_new_password)
  RelativeLayout layoutNewPassword;

  private ProgressDialog mProgressDialog;
  /**
   * false means the field is treated as hidden, so the first tap on its eye icon shows the text.
   */
  private boolean mIsOpenEyeOld = false;
  private boolean mIsOpenEyeNew = false;

  @Override
  protected void initInjector() {
    getActivityComponent().injectModifyPasswordActivity(this);
  }

  @Override
  protected void initValues() {
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    layoutTitle.setMiddleWithBoldTextView(getString(R.string.string_modify_password), ContextCompat.getColor(this, R.color.font_black));
  }

  @Override
  protected void bindListener() {
    // The label is built in code and placed in the title bar's right slot, so tapping it submits
    // the same way as the keyboard action.
    TextView textView = createCompleteView();
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fetchUpdatePwd();
      }
    });
    layoutTitle.setRightLayout(textView);
    layoutTitle.setLeftClickListener(new TitleLayout.LeftClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
    // Sets the keyboard action to send, which onEditorAction accepts as a submit; only the
    // new-password field gets this editor listener.
    etNewPassword.setImeOptions(EditorInfo.IME_ACTION_SEND);
    etNewPassword.setOnEditorActionListener(this);
    etOldPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The eye icon goes INVISIBLE rather than GONE when the field is empty, so it keeps its
        // space in the layout.
        if (s != null && ivOldVisible != null) {
          if (TextUtils.isEmpty(s.toString())) {
            ivOldVisible.setVisibility(View.INVISIBLE);
          } else {
            ivOldVisible.setVisibility(View.VISIBLE);
          }
        }
      }
    });
    etNewPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable != null && ivNewVisible != null) {
          if (TextUtils.isEmpty(editable.toString())) {
            ivNewVisible.setVisibility(View.INVISIBLE);
          } else {
            ivNewVisible.setVisibility(View.VISIBLE);
          }
        }
      }
    });
    ivOldVisible.setOnClickListener(this);
    ivNewVisible.setOnClickListener(this);
  }

  /**
   * Builds a 15sp, bold, black, wrap-content label for the title bar; bindListener attaches its
   * click listener.
   */
  private TextView createCompleteView() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView textView = new TextView(this);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    textView.setTextColor(getResources().getColor(R.color.font_black));
    textView.setText(getString(R.string.string_modify_complete_title));
    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    textView.setLayoutParams(params);
    return textView;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_password;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Accepts done, send, or the key-down of a hardware Enter, so one Enter press submits once,
    // not on both down and up.
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
      if (etNewPassword != null) {
        AppUtils.hideSoftInput(this, etNewPassword);
      }
      fetchUpdatePwd();
    }
    // Returns true for every action, including ones it ignores, so the event is always reported as
    // consumed.
    return true;
  }

  private void fetchUpdatePwd() {
    // Validation runs first; if it fails, it has already shown a toast, and neither a dialog nor a
    // request is started.
    if (checkOld2NewPassword()) {
      if (mPresenter != null && etNewPassword != null && etOldPassword != null) {
        // The dialog is kept in mProgressDialog so dismissLoading can close it when the presenter
        // answers.
        mProgressDialog = ProgressDialogUtils.showProgressDialog(ModifyPasswordActivity.this,
            false, getString(R.string.string_loading_update_password));
        mPresenter.updatePassword(GlobalUserInfoBean.getInstance().getUid(), etOldPassword.getText().toString().trim(),
            etNewPassword.getText().toString().trim());
      }
    }
  }

  /**
   * Checks in a fixed order and stops at the first problem, each with its own toast: both fields
   * non-empty, old length 6 to 20, new length 6 to 20, then allowed characters in old and then in
   * new. For example, old "abc12" fails on length, five characters, before its characters are
   * checked. Returns false without a message if either field is unbound.
   */
  private boolean checkOld2NewPassword() {
    if (etOldPassword != null && etNewPassword != null) {
      // Both values are trimmed, so surrounding spaces count neither toward the length nor in what
      // reaches the presenter.
      String oldPassword = etOldPassword.getText().toString().trim();
      String newPassword = etNewPassword.getText().toString().trim();
      if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
        ToastUtils.showToast(getString(R.string.string_old_or_new_password_empty));
        return false;
      }
      if ((oldPassword.length() < 6) || oldPassword.length() > 20) {
        ToastUtils.showToast(getString(R.string.string_password_format_wrong_old));
        return false;
      }
      if ((newPassword.length() < 6) || newPassword.length() > 20) {
        ToastUtils.showToast(getString(R.string.string_password_format_wrong_new));
        return false;
      }
      if (!ValidateUtils.isValidPasswordChars(oldPassword)) {
        ToastUtils.showToast(getString(R.string.string_password_format_wrong_char_old));
        return false;
      }
      if (!ValidateUtils.isValidPasswordChars(newPassword)) {
        ToastUtils.showToast(getString(R.string.string_password_format_wrong_char_new));
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    // Both cases follow one pattern: set the input type for the new state, move the cursor to the
    // end because changing the input type resets the selection, swap the eye icon, then flip the
    // flag.
    switch (v.getId()) {
      case R.id.iv_new_visible:
        if (etNewPassword != null && ivNewVisible != null) {
          if (mIsOpenEyeNew) {
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etNewPassword.setSelection(etNewPassword.length());
            ivNewVisible.setImageResource(R.drawable.ic_pwd_closed);
          } else {
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etNewPassword.setSelection(etNewPassword.length());
            ivNewVisible.setImageResource(R.drawable.ic_pwd_open);
          }
          mIsOpenEyeNew = !mIsOpenEyeNew;
        }
        break;
      case R.id.iv_old_visible:
        if (etOldPassword != null && ivOldVisible != null) {
          if (mIsOpenEyeOld) {
            etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etOldPassword.setSelection(etOldPassword.length());
            ivOldVisible.setImageResource(R.drawable.ic_pwd_closed);
          } else {
            etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etOldPassword.setSelection(etOldPassword.length());
            ivOldVisible.setImageResource(R.drawable.ic_pwd_open);
          }
          mIsOpenEyeOld = !mIsOpenEyeOld;
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showContent() {

  }

  /**
   * Dismisses the dialog before handing the error to ErrorHandler with the application context, so
   * a failed request does not leave the screen blocked.
   */
  @Override
  public void showError(Throwable error, boolean isApiError, int type) {
    dismissLoading();
    ErrorHandler.handleError(isApiError, type, error, getApplicationContext());
  }

  @Override
  public void showDisNetWork() {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void backLogin() {

  }

  /**
   * Dismisses the dialog and shows the success toast, then finishes, so the screen closes only
   * after a successful update.
   */
  @Override
  public void notifyUpdatePwdSuccess() {
    dismissLoading();
    ToastUtils.showToast(getString(R.string.string_password_update_success));
    finish();
  }

  /**
   * Does nothing if no request has shown a dialog yet, or if the dialog is already closed.
   */
  private void dismissLoading() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }
}
