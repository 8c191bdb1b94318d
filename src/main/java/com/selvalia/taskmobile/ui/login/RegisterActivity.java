/*
 * Runs the sign-up screen: phone, password, a 4-character verification code and an agreement
 * checkbox. Every field or checkbox change calls volidateInput, which enables the get-code and
 * confirm buttons. Tapping get-code validates the phone and asks the presenter for a code, and
 * showCountTime then starts a 60-second countdown that keeps the button disabled through
 * mIsVerifyCountDown. A register request passes checkPhone2Password2Verify and sends the fields
 * plus stored GPS and address to the presenter; notifyRegisterSuccess then saves the credentials,
 * finishes LoginActivity through ActivityStack and closes this screen. Each request opens
 * mProgressDialog, which showCountTime, showError, notifyRegisterSuccess or onDestroy dismisses.
 */
package com.selvalia.taskmobile.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.contract.login.RegisterContract;
import com.selvalia.taskmobile.integrate.stack.ActivityStack;
import com.selvalia.taskmobile.integrate.stack.AppStackHelper;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.LoginBean;
import com.selvalia.taskmobile.presenter.login.RegisterPresenter;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * View side of RegisterContract, and the editor-action listener for the code field, whose send key
 * submits the form.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter>
        implements TextView.OnEditorActionListener, RegisterContract.View {
    @BindView(R.id.activity_register_moblie_edit)
    EditText mEtMoblie;
    @BindView(R.id.activity_register_pwd_edit)
    EditText mEtPwd;
    @BindView(R.id.activity_register_volidate_edit)
    EditText mEtCode;
    @BindView(R.id.activity_register_moblie_clear)
    ImageView mIvMoblieClear;
    @BindView(R.id.activity_register_pwd_eye)
    ImageView mIvPwdEye;
    @BindView(R.id.activity_register_closed)
    ImageView mIvClosed;
    @BindView(R.id.activity_register_check)
    CheckBox mCbExplain;
    @BindView(R.id.activity_register_volidate_get)
    TextView mTvGetCode;
    @BindView(R.id.activity_register_btn)
    TextView mTvConfirm;
    @BindView(R.id.layout_keyboard)
    LinearLayout mLayoutKeyboard;

    /*
     * 验证码计算变量
     */
    private long mCountDown = 60;
    /**
     * True while the countdown runs, and mCountDown above is the number of seconds shown at its
     * start. While the flag is set, volidateInput leaves the get-code button alone, so text edits
     * cannot re-enable it early.
     */
    private boolean mIsVerifyCountDown = false;

    /**
     * 眼睛开关标记
     */
    private boolean mIsOpenEye = false;

    /**
     * 取消回调订阅
     */
    private Disposable mDisposable;

    /**
     * Dialog for whichever request is in flight, either the code request or registration. Each new
     * request replaces the reference.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectRegisterActivity(this);
    }

    @Override
    protected void initViews() {
        // Both buttons start inert, and volidateInput enables them once the input qualifies.
        mTvConfirm.setClickable(false);
        mTvGetCode.setClickable(false);

        // Posted so it runs once the checkbox is attached and its layout params are in place.
        mCbExplain.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getResources().getDrawable(R.drawable.selector_check_box);
                // The layout-params width is used for both sides, so the box icon is square: a
                // width of 40 gives bounds 0,0,40,40. The cast requires the checkbox's parent to
                // be a LinearLayout.
                int txtWidth = ((LinearLayout.LayoutParams) mCbExplain.getLayoutParams()).width;
                drawable.setBounds(0,0,txtWidth,txtWidth);
                // setCompoundDrawables uses the bounds set above rather than the drawable's
                // intrinsic size.
                mCbExplain.setCompoundDrawables(drawable,null,null,null);
            }
        });
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void bindListener() {
        //为验证码框添加回车监听
        mEtCode.setImeOptions( EditorInfo.IME_ACTION_SEND);
        mEtCode.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {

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
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the send or done actions, or a hardware enter key on ACTION_DOWN only, so a
        // single press submits once.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN)){
            //隐藏软键盘
            if (mEtCode != null){
                AppUtils.hideKeyboard(this,mEtCode);
            }
            gotoRegister();
        }

        // Returns true for every action, so the event is consumed even when nothing is submitted.
        return true;
    }
    //================================== 校验 ====================================

    /**
     * 获取验证码 60秒读秒
     */
    private void startCodeCountdown() {
        // intervalRange emits 0 through 60, the first value at once and then one per second. The
        // label therefore reads (60s), (59s) down to (0s), and the flow completes 60 seconds after
        // it starts. The Disposable is kept so onDestroy can stop it.
        mDisposable = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mTvGetCode != null){
                            // Set on every tick, which keeps volidateInput from changing the
                            // button during the countdown.
                            mIsVerifyCountDown = true;
                            mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this,
                                    R.color.color_myplace_certification_font));
                            mTvGetCode.setClickable(false);
                            mTvGetCode.setText("(" + (mCountDown - aLong) + "s)");
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mTvGetCode != null){
                            // Clears the flag, then sets the button from the current phone length,
                            // as volidateInput would: it is enabled only for exactly 11
                            // characters.
                            mIsVerifyCountDown = false;
                            //输入框内容长度 输入的文字数量
                            if (mEtMoblie != null){
                                String moblie = mEtMoblie.getText().toString();

                                mTvGetCode.setText(getString(R.string.string_register_volidate_get));
                                //判断电话是否符合规定
                                if (TextUtils.isEmpty(moblie) || moblie.length() != 11) {
                                    mTvGetCode.setClickable(false);
                                    mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this,
                                            R.color.color_myplace_certification_font));
                                } else {
                                    mTvGetCode.setClickable(true);
                                    mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this,
                                            R.color.font_main_hue));
                                }
                            }
                        }
                    }
                }).subscribe();
    }


    /**
     * 检查手机号码
     */
    private boolean checkPhone() {
        // Used before requesting a code. It checks for an empty phone, then a phone shorter than
        // 11, then ValidateUtils.isMobile, stopping at the first failure with one toast. Unlike
        // volidateInput, it trims first.
        String moblie = mEtMoblie.getText().toString().trim();
        if (TextUtils.isEmpty(moblie)) {
            ToastUtils.showToast(getString(R.string.string_phone_empty));
            return false;
        }
        //长度
        if (moblie.length() < 11) {
            ToastUtils.showToast(getString(R.string.string_phone_format_wrong));
            return false;
        }

        if (!ValidateUtils.isMobile(moblie)) {
            ToastUtils.showToast(getString(R.string.string_phone_wrong));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Closes any visible dialog, then disposes the countdown so its callbacks stop touching
        // the views after destruction.
        dismissProgress();
        super.onDestroy();
        //取消订阅
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {

        // Closes the dialog for either request, then hands the error, its API flag and its type to
        // ErrorHandler.
        dismissProgress();

        ErrorHandler.handleError(isApiError, type, e,getApplicationContext());
    }

    //================================= 输入监听 ===================================

    /**
     * 验证输入框内容
     */
    private void volidateInput() {
        // Returns early if any view it reads is null.
        if (mEtMoblie == null || mEtPwd == null || mEtCode == null
                || mCbExplain == null || mTvGetCode == null) {
            return;
        }

        String str_moblie = mEtMoblie.getText().toString();
        String str_pwd = mEtPwd.getText().toString();
        String str_volidate_code = mEtCode.getText().toString();
        boolean ischecked = mCbExplain.isChecked();

        // During the countdown, the get-code button keeps the state the countdown gives it.
        // Otherwise it is enabled only for an 11-character phone.
        if (!mIsVerifyCountDown) {
            if (TextUtils.isEmpty(str_moblie) || str_moblie.length() != 11) {
                mTvGetCode.setClickable(false);
                mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_myplace_certification_font));
            } else {
                mTvGetCode.setClickable(true);
                mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.font_main_hue));
            }
        }

        // Any empty field, or an unchecked agreement, disables confirm at once.
        if (TextUtils.isEmpty(str_moblie) || TextUtils.isEmpty(str_pwd) || TextUtils.isEmpty(str_volidate_code) || !ischecked) {
            mTvConfirm.setClickable(false);
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
            return;
        }

        if (!TextUtils.isEmpty(str_moblie) && !TextUtils.isEmpty(str_pwd) && !TextUtils.isEmpty(str_volidate_code)) {
            // Confirm is enabled only for an 11-character phone, a password of at least 6
            // characters, a code of exactly 4 and a checked box; a 3-character code keeps it
            // disabled. These lengths use untrimmed text.
            if (str_moblie.length() == 11 && str_pwd.length() >= 6 && str_volidate_code.length() == 4 && ischecked) {
                mTvConfirm.setClickable(true);
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
            } else {
                mTvConfirm.setClickable(false);
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
            }
        }
    }


    /**
     * 手机号文本输入监听
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R.id.activity_register_moblie_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMoblieAfterTextChanged(Editable editable) {
        //输入框内没有文字 清空的X就隐藏
        if (TextUtils.isEmpty(editable.toString())) {
            mIvMoblieClear.setVisibility(View.INVISIBLE);
        } else {
            mIvMoblieClear.setVisibility(View.VISIBLE);
        }
        volidateInput();
    }

    /***
     * 密码框文本输入监听
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R.id.activity_register_pwd_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPwdAfterTextChanged(Editable editable) {
        //输入框内没有文字 眼睛图标就隐藏
        if (TextUtils.isEmpty(editable.toString())) {
            mIvPwdEye.setVisibility(View.INVISIBLE);
        } else {
            mIvPwdEye.setVisibility(View.VISIBLE);
        }
        volidateInput();
    }

    /***
     * 验证码框文本输入监听
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R.id.activity_register_volidate_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeAfterTextChanged(Editable editable) {
        // Code edits only re-run the button checks.
        volidateInput();
    }

    /**
     * 勾选同意
     */
    @OnCheckedChanged(value = R.id.activity_register_check)
    void onExplainCheck(CompoundButton checkedButton, boolean isChecked) {
        // Ticking or unticking the agreement re-runs the button checks, since confirm requires it
        // to be checked.
        volidateInput();
    }

    //================================= 点击事件 ====================================

    /**
     * 各种点击监听
     *
     * @param v View
     */
    @OnClick({R.id.activity_register_moblie_clear, R.id.activity_register_closed,
            R.id.activity_register_volidate_get, R.id.activity_register_btn,
            R.id.activity_register_pwd_eye, R.id.activity_register_explain,R.id.layout_keyboard})
    void onClick(View v) {
        // One handler serves every view id listed in the annotation and dispatches on the clicked
        // view's id.
        switch (v.getId()) {
            case R.id.activity_register_moblie_clear:
                //清空手机号输入框
                mEtMoblie.setText("");
                break;
            case R.id.activity_register_closed:
                //关闭当前页面
                finish();
                // Records the close event after finish is requested.
                Analytics.onEvent("10001");
                break;
            case R.id.activity_register_explain:
                // Opens the agreement in WebViewActivity, passing its title and address under the
                // INTENT_WEB_TITLE and INTENT_WEB_URL extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_TITLE", getString(R.string.string_user_rules));
                intent.putExtra("INTENT_WEB_URL", "http://mobile.sample.example/agreement/disclaimer.html");
                startActivity(intent);
                break;
            case R.id.activity_register_pwd_eye:
                //密码可见闭
                if (mIsOpenEye) {
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // setInputType moves the cursor to the start, so setSelection puts it back at
                    // the end of the password.
                    mEtPwd.setSelection(mEtPwd.length());
                    mIvPwdEye.setImageResource(R.drawable.ic_pwd_closed);
                } else {
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPwd.setSelection(mEtPwd.length());
                    mIvPwdEye.setImageResource(R.drawable.ic_pwd_open);
                }
                // mIsOpenEye starts false, so the first tap shows the password and the second
                // hides it again.
                mIsOpenEye = !mIsOpenEye;
                break;
            case R.id.activity_register_volidate_get:
                //获取验证码
                if (checkPhone() && mEtMoblie != null) {
                    // This dialog is closed by showCountTime when the code is sent, or by
                    // showError when the request fails.
                    mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading));
                    mPresenter.getRegisterCode(mEtMoblie.getText().toString().trim());

                    Analytics.onEvent("10002");
                }
                break;
            case R.id.activity_register_btn:
                gotoRegister();

                // Recorded on every tap of the button, whether or not validation passes.
                Analytics.onEvent("10003");
                break;
            case R.id.layout_keyboard:
                //隐藏键盘
                if (mLayoutKeyboard != null){
                    AppUtils.hideKeyboard(this,mLayoutKeyboard);
                    Analytics.onEvent("10004");
                }
                break;
            default:
                break;
        }

    }

    private void gotoRegister() {
        // A failed check has already shown its toast, so nothing is sent.
        if (checkPhone2Password2Verify()) {
            //调用注册方法
            mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading_register));
            // GPS and address come from GlobalUserLocationBean and are passed through unchanged.
            String gps = GlobalUserLocationBean.getInstance().getUserGps();
            String address = GlobalUserLocationBean.getInstance().getUserAddress();
            mPresenter.register(mEtMoblie.getText().toString().trim(),
                    mEtPwd.getText().toString().trim(),
                    mEtCode.getText().toString().trim(),
                    gps, address);
        }
    }

    /**
     * 检查手机号 密码 验证码 是否都验证通过
     */
    private boolean checkPhone2Password2Verify() {
        // Checks in this order: empty phone or password, phone under 11, password outside 6 to 20,
        // phone pattern, empty code, code length other than 4, then password characters. The first
        // failure shows its toast and returns false, so a 5-character password with a blank code
        // reports only the password length.
        String str_moblie = mEtMoblie.getText().toString().trim();
        String str_pwd = mEtPwd.getText().toString().trim();
        String str_verify = mEtCode.getText().toString().trim();

        if (TextUtils.isEmpty(str_moblie) || TextUtils.isEmpty(str_pwd)) {
            ToastUtils.showToast(getString(R.string.string_phone_or_password_empty));
            return false;
        }
        //长度
        if (str_moblie.length() < 11) {
            ToastUtils.showToast(getString(R.string.string_phone_format_wrong));
            return false;
        }

        //长度不符合6-20
        if (str_pwd.length() < 6 || str_pwd.length() > 20) {
            ToastUtils.showToast(getString(R.string.string_password_format_wrong));
            return false;
        }

        if (!ValidateUtils.isMobile(str_moblie)) {
            ToastUtils.showToast(getString(R.string.string_phone_wrong));
            return false;
        }

        //验证码为空
        if (TextUtils.isEmpty(str_verify)) {
            ToastUtils.showToast(getString(R.string.string_verify_empty));
            return false;
        }
        //验证码长度
        if (str_verify.length() != 4) {
            ToastUtils.showToast(getString(R.string.string_verify_wrong));
            return false;
        }

        //密码是否符合格式
        if (!ValidateUtils.isPasswordValid(str_pwd)) {
            ToastUtils.showToast(getString(R.string.string_password_format_wrong_char));
            return false;
        }

        return true;
    }

    @Override
    public void showCountTime() {
        // Called once the code request succeeds. It shows a toast, closes the dialog, then starts
        // the countdown that keeps the get-code button disabled.
        ToastUtils.showToast(getString(R.string.string_moblie_validate_code_send_successful));
        dismissProgress();
        startCodeCountdown();
    }

    private void dismissProgress() {
        // Dismisses only when a dialog exists and is showing, so every callback and onDestroy can
        // call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void notifyRegisterSuccess(LoginBean response, int code) {

        dismissProgress();

        // A null response is reported in a toast with the code, and the screen stays open.
        if (response != null){
            String token = response.getToken();
            String uid = response.getUid();
            int identityStatus = response.getIdentityStatus();
            //将手机号 密码 token 保存
            if ( mEtMoblie != null && mEtPwd != null){
                // Saves the trimmed phone and password along with the token, uid and identity
                // status, skipping the save if either field view is null. Unlike login, no push
                // account is registered here.
                LoginUtils.saveLoginInfo(token,uid,identityStatus,mEtMoblie.getText().toString().trim(),mEtPwd.getText().toString().trim());
            }

            //关闭登录页面
            ActivityStack.getInstance().finishByClass(LoginActivity.class);

            //关闭当前页面
            finish();

            // Runs last, after LoginActivity has been finished by class through ActivityStack,
            // where it registered itself, and after this screen has been asked to close.
            AppStackHelper.getInstance().notifyLoginChanged();
        }else {
            ToastUtils.showToast(getString(R.string.return_data_empty,code));
        }

    }

    @Override
    public void backLogin() {

    }
}
