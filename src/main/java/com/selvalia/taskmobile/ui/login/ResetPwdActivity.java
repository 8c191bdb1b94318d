/*
 * Runs the password-reset screen: the user enters a phone number, requests a verification code,
 * then types the code and a new password and submits. Every text edit goes through volidateInput,
 * which toggles the get-code and confirm buttons. Clicks and the keyboard send action go to
 * onClick and fetchResetPwd, which re-check the input with toasts before calling ResetPresenter.
 * The presenter answers through the contract callbacks: showCountTime starts a per-second
 * countdown that locks the get-code button, notifyResetSuccess stores the login and leaves, and
 * showError reports failures. mProgressDialog opens before each presenter call and is closed by
 * those answers.
 */
package com.selvalia.taskmobile.ui.login;

import android.app.ProgressDialog;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.login.ResetPasswordContract;
import com.selvalia.taskmobile.integrate.stack.ActivityStack;
import com.selvalia.taskmobile.integrate.stack.AppStackHelper;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.LoginBean;
import com.selvalia.taskmobile.presenter.login.ResetPresenter;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class ResetPwdActivity extends BaseActivity<ResetPresenter> implements TextView.OnEditorActionListener, ResetPasswordContract.View {

    @BindView(R.id.activity_reset_pwd_moblie_edit)
    EditText mEtMoblie;
    @BindView(R.id.activity_reset_pwd_volidate_edit)
    EditText mEtCode;
    @BindView(R.id.activity_rest_pwd_new_pwd_edit)
    EditText mEtNewPwd;
    @BindView(R.id.activity_reset_pwd_volidate_get)
    TextView mTvGetCode;
    @BindView(R.id.activity_reset_pwd_confirm)
    TextView mTvConfirm;
    @BindView(R.id.activity_reset_pwd_moblie_clear)
    ImageView mIvMoblieClear;
    @BindView(R.id.activity_rest_pwd_edit_eye)
    ImageView mIvPwdEye;
    @BindView(R.id.activity_register_closed)
    ImageView mIvClose;
    @BindView(R.id.layout_keyboard)
    LinearLayout mLayoutKeyboard;

    /**
     * Starting value of each countdown; startCodeCountdown emits mCountDown + 1 ticks so the label
     * runs from this value down to 0.
     */
    private long mCountDown = 60;
    /**
     * True while countdown ticks are arriving; volidateInput leaves the get-code button untouched
     * then, so typing cannot re-enable it in the middle of a countdown.
     */
    private boolean mIsVerifyCountDown = false;
    /**
     * Whether the new password is currently shown in clear text; flipped on every eye tap.
     */
    private boolean mIsOpenEye;
    /**
     * Only assigned in startCodeCountdown, so it stays null until a code request has succeeded.
     */
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * Holds only the dialog from the latest request; each request replaces it, and dismissProgress
     * closes whichever one is stored.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initInjector() {
        getActivityComponent().injectResetPwdActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * Both actions start disabled, and only volidateInput, run on text changes, can make them
     * clickable.
     */
    @Override
    protected void initViews() {
        mTvConfirm.setClickable(false);
        mTvGetCode.setClickable(false);
    }

    @Override
    protected void bindListener() {
        // Puts a send key on the code field so onEditorAction can submit straight from the
        // keyboard.
        mEtCode.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEtCode.setOnEditorActionListener(this);
    }

    /**
     * Submits on the send or done action, or on an Enter key-down from a hardware keyboard; event
     * is null for plain IME actions, hence the null check. Returning true for every action,
     * matched or not, reports it as handled to the editor.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mEtCode != null) AppUtils.hideKeyboard(this, mEtCode);
            fetchResetPwd();
        }
        return true;
    }

    /**
     * Closes any request dialog first so a failed code or reset request does not leave the spinner
     * showing, then hands the error to ErrorHandler.
     */
    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        dismissProgress();
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Disposing the countdown stops further ticks and the completion callback from reaching this
     * activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initValues() {

    }

    /**
     * 验证码倒计时
     */
    private void startCodeCountdown() {
        // Emits 0 through mCountDown once per second, the first immediately; with mCountDown 60
        // that is 61 values, so the label reads 60s, 59s, ... 0s and completes about 60 seconds
        // after the request succeeded. Ticks are moved to the main thread because they update
        // views.
        mDisposable = Flowable.intervalRange(0L, mCountDown + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        updateCountDown((Long) o);
                    }

                    public void updateCountDown(Long elapsedSeconds) throws Exception {
                        if (mTvGetCode != null) {
                            mIsVerifyCountDown = true;
                            // Elapsed 0 gives 60 seconds left and elapsed 60 gives 0, so the last
                            // label shown is (0s).
                            long secondsLeft = mCountDown - elapsedSeconds;
                            mTvGetCode.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.color_myplace_certification_font));
                            mTvGetCode.setClickable(false);
                            mTvGetCode.setText("(" + secondsLeft + "s)");
                        }
                    }
                })
                .doOnComplete(new io.reactivex.functions.Action() {
                    // Clears the countdown flag and restores the get-code label. It then
                    // re-applies the same 11-character rule as volidateInput, because no text
                    // change may follow to do it.
                    public void run() throws Exception {
                        if (mTvGetCode != null) {
                            mIsVerifyCountDown = false;
                            if (mEtMoblie != null) {
                                String moblie = mEtMoblie.getText().toString();
                                mTvGetCode.setText(getString(R.string.string_register_volidate_get));
                                // A 10-character number leaves the button disabled and grey;
                                // exactly 11 characters enables it in the main colour.
                                if (TextUtils.isEmpty(moblie) || moblie.length() != 11) {
                                    mTvGetCode.setClickable(false);
                                    mTvGetCode.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.color_myplace_certification_font));
                                } else {
                                    mTvGetCode.setClickable(true);
                                    mTvGetCode.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.font_main_hue));
                                }
                            }
                        }
                    }
                })
                .subscribe();
    }

    /**
     * 验证输入是否正确
     */
    private void volidateInput() {
        // Returns without changes if any of these views is null, as when the views have been
        // cleared.
        if (mEtMoblie == null || mEtCode == null || mTvGetCode == null || mEtNewPwd == null || mTvConfirm == null)
            return;
        String moblie = mEtMoblie.getText().toString();
        String pwd = mEtNewPwd.getText().toString();
        String volidate = mEtCode.getText().toString();

        // Outside a countdown the get-code button follows the phone length; during one it stays
        // locked by the tick handler.
        if (!mIsVerifyCountDown) {
            if (TextUtils.isEmpty(moblie) || moblie.length() != 11) {
                mTvGetCode.setClickable(false);
                mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_myplace_certification_font));
            } else {
                mTvGetCode.setClickable(true);
                mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.font_main_hue));
            }
        }

        // An empty phone or code disables confirm and stops here; the password is checked only in
        // the full rule below.
        if (TextUtils.isEmpty(moblie) || TextUtils.isEmpty(volidate)) {
            mTvConfirm.setClickable(false);
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
            return;
        }

        // Confirm is enabled only for an 11-character phone, a code of exactly 4 characters and a
        // password of at least 6 characters. For example, phone 11, code 4 and password 5 falls to
        // the else branch. These lengths are untrimmed, while checkPhone2Password2Verify trims
        // before checking.
        if (!TextUtils.isEmpty(moblie) && !TextUtils.isEmpty(volidate)
                && !TextUtils.isEmpty(pwd) && moblie.length() == 11
                && pwd.length() >= 6 && volidate.length() == 4) {
            mTvConfirm.setClickable(true);
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
        } else {
            mTvConfirm.setClickable(false);
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
        }
    }

    /**
     * Shows the clear icon only while the phone field has text, then re-evaluates both buttons.
     */
    @OnTextChanged(value = {R.id.activity_reset_pwd_moblie_edit}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMoblieAfterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            mIvMoblieClear.setVisibility(View.GONE);
        } else {
            mIvMoblieClear.setVisibility(View.VISIBLE);
        }
        volidateInput();
    }

    @OnTextChanged(value = {R.id.activity_reset_pwd_volidate_edit}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeAfterTextChanged(Editable editable) {
        volidateInput();
    }

    /**
     * The eye icon is visible only while the new-password field has text.
     */
    @OnTextChanged(value = {R.id.activity_rest_pwd_new_pwd_edit}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPwdAfterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            mIvPwdEye.setVisibility(View.GONE);
        } else {
            mIvPwdEye.setVisibility(View.VISIBLE);
        }
        volidateInput();
    }

    @OnClick({R.id.activity_reset_pwd_moblie_clear, R.id.activity_reset_pwd_volidate_get
            , R.id.activity_rest_pwd_edit_eye, R.id.layout_keyboard
            , R.id.activity_reset_pwd_confirm, R.id.activity_register_closed})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_reset_pwd_moblie_clear:
                // Clearing the text fires onMoblieAfterTextChanged, which hides the clear icon and
                // disables both buttons.
                mEtMoblie.setText("");
                break;
            case R.id.activity_reset_pwd_volidate_get:
                // checkPhone shows its own toast on failure; the dialog opens only for a request
                // that is actually sent.
                if (!checkPhone() || mEtMoblie == null) return;
                mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading));
                mPresenter.getResetCode(mEtMoblie.getText().toString().trim());
                break;
            case R.id.activity_rest_pwd_edit_eye:
                // Switches between masked and visible-password input, moves the cursor to the end
                // of the text after the type change, and sets the icon to match the new state.
                if (mIsOpenEye) {
                    mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtNewPwd.setSelection(mEtNewPwd.length());
                    mIvPwdEye.setImageResource(R.drawable.ic_pwd_closed);
                } else {
                    mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtNewPwd.setSelection(mEtNewPwd.length());
                    mIvPwdEye.setImageResource(R.drawable.ic_pwd_open);
                }
                mIsOpenEye = !mIsOpenEye;
                break;
            case R.id.activity_reset_pwd_confirm:
                fetchResetPwd();
                break;
            case R.id.activity_register_closed:
                finish();
                break;
            case R.id.layout_keyboard:
                if (mLayoutKeyboard != null) AppUtils.hideKeyboard(this, mLayoutKeyboard);
                break;
        }
    }

    /**
     * 重置密码
     */
    private void fetchResetPwd() {
        // Nothing is sent and no dialog opens unless every check passes; the stored GPS and
        // address from GlobalUserLocationBean go along with the trimmed phone, password and code.
        if (checkPhone2Password2Verify()) {
            mProgressDialog = ProgressDialogUtils.showProgressDialog(ResetPwdActivity.this,
                    false, getString(R.string.string_loading_reset_password));
            String gps = GlobalUserLocationBean.getInstance().getUserGps();
            String address = GlobalUserLocationBean.getInstance().getUserAddress();
            mPresenter.resetPassword(mEtMoblie.getText().toString().trim(),
                    mEtNewPwd.getText().toString().trim(),
                    mEtCode.getText().toString().trim(),
                    gps, address);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. The
     * order is: empty phone or password, phone shorter than 11, password outside 6 to 20
     * characters, phone rejected by ValidateUtils, empty code, code not exactly 4 characters, then
     * password characters. A phone longer than 11 passes the length test and is left to
     * isPhoneValid.
     */
    private boolean checkPhone2Password2Verify() {
        String moblie = mEtMoblie.getText().toString().trim();
        String pwd = mEtNewPwd.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        if (TextUtils.isEmpty(moblie) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(getString(R.string.string_phone_or_password_empty));
            return false;
        }
        if (moblie.length() < 11) {
            ToastUtils.showToast(getString(R.string.string_phone_format_wrong));
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showToast(getString(R.string.string_password_format_wrong));
            return false;
        }
        if (!ValidateUtils.isPhoneValid(moblie)) {
            ToastUtils.showToast(getString(R.string.string_phone_wrong));
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.string_verify_empty));
            return false;
        }
        if (code.length() != 4) {
            ToastUtils.showToast(getString(R.string.string_verify_wrong));
            return false;
        }
        /*非法特殊字符验证*/
        if (!ValidateUtils.isPasswordCharsValid(pwd)) {
            ToastUtils.showToast(getString(R.string.string_password_format_wrong_char));
            return false;
        }
        return true;
    }

    /**
     * Applies the same three phone checks as checkPhone2Password2Verify, in the same order, before
     * a code is requested.
     */
    private boolean checkPhone() {
        String phone = mEtMoblie.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.string_phone_empty));
            return false;
        }
        if (phone.length() < 11) {
            ToastUtils.showToast(getString(R.string.string_phone_format_wrong));
            return false;
        }
        if (!ValidateUtils.isPhoneValid(phone)) {
            ToastUtils.showToast(getString(R.string.string_phone_wrong));
            return false;
        }
        return true;
    }

    /**
     * Presenter callback after the code was sent: it confirms with a toast, closes the dialog and
     * starts the countdown that locks the get-code button.
     */
    @Override
    public void showCountTime() {
        ToastUtils.showToast(getString(R.string.string_moblie_validate_code_send_successful));
        dismissProgress();
        startCodeCountdown();
    }

    /**
     * On a non-null response the token, uid, identity status, phone and new password are saved.
     * LoginActivity is then finished from the stack, this screen closes, and AppStackHelper checks
     * what remains. A null response only shows a toast carrying the returned code, and the screen
     * stays open.
     */
    @Override
    public void notifyResetSuccess(LoginBean response, int code) {
        dismissProgress();
        if (response != null) {
            String token = response.getToken();
            String uid = response.getUid();
            int identityStatus = response.getIdentityStatus();

            if (mEtMoblie != null && mEtNewPwd != null)
                LoginUtils.saveLoginInfo(token, uid, identityStatus, mEtMoblie.getText().toString().trim(), mEtNewPwd.getText().toString().trim());

            ActivityStack.getInstance().finishByClass(LoginActivity.class);
            finish();
            AppStackHelper.getInstance().checkStack();
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }

    @Override
    public void backLogin() {

    }

    /**
     * Does nothing when no dialog was created or it is already closed, so every exit path can call
     * it.
     */
    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
