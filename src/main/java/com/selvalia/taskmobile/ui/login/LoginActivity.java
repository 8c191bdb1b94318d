/*
 * Shows the phone-and-password sign-in screen and sends valid credentials to the presenter.
 * Text-change callbacks toggle the clear and eye icons and call volidateInput, which only styles
 * the login button. toLogin runs the stricter checkPhone2Password, then opens a progress dialog
 * and calls mPresenter.login. The presenter answers through notifyLogin or showError, and both
 * close that dialog. On success the credentials and token are saved, a push account and location
 * topic are registered when available, the screen closes and AppStackHelper is told the login
 * state changed; the activity joins ActivityStack in initViews and leaves it in onDestroy.
 */
package com.selvalia.taskmobile.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.contract.login.LoginContract;
import com.selvalia.taskmobile.integrate.stack.ActivityStack;
import com.selvalia.taskmobile.integrate.stack.AppStackHelper;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.LoginBean;
import com.selvalia.taskmobile.presenter.login.LoginPresenter;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * View side of LoginContract, and the editor-action listener for the password field, so the
 * keyboard's send or enter key submits the form.
 */
public class LoginActivity
        extends BaseActivity<LoginPresenter>
        implements TextView.OnEditorActionListener, LoginContract.View {
    @BindView(R.id.activity_login_moblie_edit)
    EditText mEtMoblie;
    @BindView(R.id.activity_login_pwd_edit)
    EditText mEtPwd;
    @BindView(R.id.activity_login_moblie_clear)
    ImageView mIvMoblieClear;
    @BindView(R.id.activity_login_closed)
    ImageView mIvClosed;
    @BindView(R.id.activity_login_pwd_eye)
    ImageView mIvMoblieEye;
    @BindView(R.id.activity_login_btn)
    TextView mTvLogin;
    /**
     * Root layout; tapping it hides the soft keyboard.
     */
    @BindView(R.id.layout_keyboard)
    LinearLayout mLayoutKeyboard;
    /**
     * 眼睛开关标记
     */
    private boolean mIsOpenEye = false;
    /**
     * Dialog shown while a login request is in flight. toLogin sets it, and dismissLoading closes
     * it, doing nothing when it is null or already hidden.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectLoginActivity(this);
    }

    @Override
    protected void initViews() {
        // The button starts inert, and volidateInput enables it only once both fields reach the
        // required lengths. Pushing this instance onto ActivityStack lets RegisterActivity later
        // finish this screen by class.
        mTvLogin.setClickable(false);
        //添加进栈
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void bindListener() {
        //为密码框添加回车监听
        mEtPwd.setImeOptions( EditorInfo.IME_ACTION_SEND);
        // Because IME_ACTION_SEND is set just above, the keyboard shows a send action whose events
        // reach onEditorAction.
        mEtPwd.setOnEditorActionListener(this);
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

    /**
     * Dismisses only when a dialog exists and is showing, so showError, notifyLogin and onDestroy
     * can all call it without their own checks.
     */
    private void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        // Closes the dialog opened by toLogin, then passes the error, its API flag and its type to
        // ErrorHandler with the application context.
        dismissLoading();
        ErrorHandler.handleError(isApiError, type, e,getApplicationContext());
    }

    //================================ 校验 ====================================

    /**
     * 验证输入框内容
     */
    private void volidateInput() {
        // Reads the raw, untrimmed text, so leading or trailing spaces count toward the lengths.
        // This only styles and enables the button; the real validation happens in
        // checkPhone2Password.
        String str_moblie = mEtMoblie.getText().toString();
        String str_pwd = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(str_moblie) || TextUtils.isEmpty(str_pwd)) {
            mTvLogin.setClickable(false);
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
            return;
        }

        if (!TextUtils.isEmpty(str_moblie) && !TextUtils.isEmpty(str_pwd)) {
            // Enables the button only for exactly 11 phone characters and at least 6 password
            // characters: 11 and 5 gives the disabled style, 11 and 6 the enabled one. No upper
            // password limit applies here.
            if (str_moblie.length() == 11 && str_pwd.length() >= 6) {
                mTvLogin.setClickable(true);
                mTvLogin.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
            } else {
                mTvLogin.setClickable(false);
                mTvLogin.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
            }
        }
    }


    /**
     * 去登录
     */
    private void toLogin() {
        // Nothing is sent unless every check passes; a failed check has already shown its own
        // toast.
        if (checkPhone2Password()) {

            // The dialog opened here is closed by notifyLogin or showError when the presenter
            // answers.
            mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading_login));

            // Both values are trimmed, matching what checkPhone2Password validated.
            mPresenter.login(mEtMoblie.getText().toString().trim(), mEtPwd.getText().toString().trim());

            // The analytics event is recorded only for attempts that passed validation.
            Analytics.onEvent("10006");
        }
    }

    /**
     * 检查手机号和密码
     * 验证是否符合要求
     */
    private boolean checkPhone2Password() {
        // Runs the checks in a fixed order and stops at the first failure with one toast: empty
        // fields, phone shorter than 11, password outside 6 to 20 characters, phone pattern via
        // ValidateUtils.isMobile, then password characters via ValidateUtils.isPasswordValid. A
        // 10-character phone with a 4-character password reports only the phone format error. A
        // phone longer than 11 passes the length check and is left to isMobile.
        String moblie = mEtMoblie.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(moblie) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(getString(R.string.string_phone_or_password_empty));
            return false;
        }
        //校验手机号
        if (moblie.length() < 11) {
            ToastUtils.showToast(getString(R.string.string_phone_format_wrong));
            return false;
        }

        //长度不符合6-20
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showToast(getString(R.string.string_password_format_wrong));
            return false;
        }
        //是手机号
        if (!ValidateUtils.isMobile(moblie)) {
            ToastUtils.showToast(getString(R.string.string_phone_wrong));
            return false;
        }
        //是否是其他字符
        if (!ValidateUtils.isPasswordValid(pwd)) {
            ToastUtils.showToast(getString(R.string.string_password_format_wrong_char));
            return false;
        }
        return true;
    }

    //================================ 输入监听 ==================================

    /**
     * 手机号文本输入监听
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R.id.activity_login_moblie_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMoblieAfterTextChanged(Editable editable) {
        //输入框内没有文字 清空的X就隐藏
        if (TextUtils.isEmpty(editable.toString())) {
            mIvMoblieClear.setVisibility(View.INVISIBLE);
        } else {
            mIvMoblieClear.setVisibility(View.VISIBLE);
        }
        // Re-evaluates the login button after every edit to the phone field.
        volidateInput();
    }

    /***
     * 密码框文本输入监听
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R.id.activity_login_pwd_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPwdAfterTextChanged(Editable editable) {
        //输入框内没有文字 眼睛图标就隐藏
        if (TextUtils.isEmpty(editable.toString())) {
            mIvMoblieEye.setVisibility(View.INVISIBLE);
        } else {
            mIvMoblieEye.setVisibility(View.VISIBLE);
        }
        // Re-evaluates the login button after every edit to the password field.
        volidateInput();
    }

    //================================ 点击 ===================================

    /**
     * 各种点击
     *
     * @param v View
     */
    @OnClick({R.id.activity_login_moblie_clear, R.id.activity_login_closed,
            R.id.activity_login_forget_text, R.id.activity_login_btn,
            R.id.tv_register, R.id.activity_login_pwd_eye,
            R.id.layout_keyboard,R.id.activity_login_random})
    void onClick(View v) {
        // One handler serves every view id listed in the annotation and dispatches on the clicked
        // view's id.
        switch (v.getId()) {
            // Clearing the text fires onMoblieAfterTextChanged, which hides the clear icon and
            // disables the login button.
            case R.id.activity_login_moblie_clear:
                //清空手机输入框
                mEtMoblie.setText("");
                break;
            case R.id.activity_login_closed:
                //关闭Activity
                finish();
                break;
            // Closes the screen the same way as the close icon, but records a separate analytics
            // event.
            case R.id.activity_login_random:
                //随便看看
                finish();
                Analytics.onEvent("10009");
                break;
            case R.id.activity_login_forget_text:
                //忘记密码
                startActivity(new Intent(LoginActivity.this, ResetPwdActivity.class));

                Analytics.onEvent("10005");
                break;
            case R.id.activity_login_pwd_eye:
                //密码是否可见
                if (mIsOpenEye) {
                    //输入框内容换成不可见
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // setInputType moves the cursor to the start, so setSelection puts it back at
                    // the end of the password.
                    mEtPwd.setSelection(mEtPwd.length());
                    mIvMoblieEye.setImageResource(R.drawable.ic_pwd_closed);
                } else {
                    //输入框内容换成可见
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPwd.setSelection(mEtPwd.length());
                    mIvMoblieEye.setImageResource(R.drawable.ic_pwd_open);
                }
                // mIsOpenEye starts false, so the first tap shows the password and the second
                // hides it again.
                mIsOpenEye = !mIsOpenEye;
                break;
            case R.id.activity_login_btn:
                //登录,去后台验证账号和密码
                toLogin();
                break;
            case R.id.tv_register:
                //去注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                Analytics.onEvent("10008");
                break;
            case R.id.layout_keyboard:
                //隐藏键盘
                if (mLayoutKeyboard != null){
                    AppUtils.hideKeyboard(this,mLayoutKeyboard);
                    Analytics.onEvent("10007");
                }
                break;
            default:
                break;
        }
    }

    //================================ 其他 ===================================

    /**
     * 登录成功的回调
     */
    @Override
    public void notifyLogin(LoginBean bean, int code) {

        dismissLoading();

        // A null bean is reported in a toast formatted with the returned code, and the screen
        // stays open.
        if (bean != null){
            String token = bean.getToken();
            String uid = bean.getUid();
            int identityStatus = bean.getIdentityStatus();
            //将手机号 密码 token 保存
            if ( mEtMoblie != null && mEtPwd != null){
                // Saves the trimmed phone and password along with the token, uid and identity
                // status. The save is skipped if either field view is null.
                LoginUtils.saveLoginInfo(token,uid,identityStatus,mEtMoblie.getText().toString().trim(),mEtPwd.getText().toString().trim());
            }

            //注册推送的别名
            String province = GlobalUserLocationBean.getInstance().getProvinceRecent();
            String city = GlobalUserLocationBean.getInstance().getCityRecent();
            String area = GlobalUserLocationBean.getInstance().getDistrictRecent();
            // Push registration needs all three location parts and a uid; if any of them is empty
            // it is skipped, while the login still completes. For province A, city B and district
            // C, the topic becomes A-B-C.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(uid)){
                String subject = TextUtils.concat(province, "-", city, "-", area).toString();
                // Registers the uid as the push account, then subscribes to the location topic.
                MiPushClient.setUserAccount(this,uid,null);
                MiPushClient.subscribe(this,subject,null);
            }

            // finish runs before notifyLoginChanged, so listeners hear about the change after this
            // screen has been asked to close.
            finish();

            AppStackHelper.getInstance().notifyLoginChanged();
        }else {
            ToastUtils.showToast(getString(R.string.return_data_empty,code));
        }


    }

    @Override
    public void backLogin() {

    }

    @Override
    protected void onDestroy() {
        // Closes any visible dialog before the window goes away, then removes this instance from
        // the stack it joined in initViews.
        dismissLoading();
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the send or done actions, or a hardware enter key on ACTION_DOWN only, so a
        // single key press does not submit a second time on its up event.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN)){
            //隐藏软键盘
            if (mEtPwd != null){
                AppUtils.hideKeyboard(this,mEtPwd);
            }
            toLogin();
        }

        // Returns true for every action, so the event is consumed even when nothing is submitted.
        return true;
    }

}
