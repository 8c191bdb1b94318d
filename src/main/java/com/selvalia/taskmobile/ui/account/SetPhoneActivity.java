/*
 * Binds a new phone number to the account after SMS code verification. The user types a phone
 * number and a code, and after-text-changed hooks on both fields recompute whether the get-code
 * link and the commit button are enabled. Get-code checks the number format, asks the presenter to
 * send a code and starts a 60-second RxJava countdown held in mDisposable. While that countdown
 * runs, the enable logic leaves the link alone. Commit checks the phone, shows a progress dialog
 * and submits the user id, ID number, phone and code. notifySubmitSetPhone then returns the phone
 * to the caller, and onDestroy disposes any countdown still running.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.SetPhoneContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.presenter.PhonePresenter;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * @Description 设置手机号
 */
public class SetPhoneActivity extends BaseActivity<PhonePresenter> implements SetPhoneContract.View {

    public static final String INTENT_PHONE_NUMBER = "intent_phone_Number";
    /**
     * Read in initValues; INTENT_PHONE_NUMBER is only written, into the result intent on success.
     */
    public static final String INTENT_ID_NUMBER = "intent_ID_Number";
    @BindView(R.id.activity_set_phone_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_set_phone_phone)
    EditText mEtPhone;
    @BindView(R.id.activity_set_phone_code)
    EditText mEtCode;
    @BindView(R.id.activity_set_phone_getcode)
    TextView mTvGetCode;
    /**
     * Built in code and placed in the title bar; it starts unclickable and is enabled only when
     * both fields are non-empty.
     */
    private TextView mBtnCommit;
    private Activity mContext;

    private String mUid;
    private String mIdNumber;

    private ProgressDialog mProgressDialog;
    /**
     * Countdown length in seconds, used both as the range size and to turn each tick index into
     * the seconds remaining.
     */
    private long mCountDown = 60;
    /**
     * The live countdown subscription; validateDataEmpty checks it so that typing does not
     * re-enable get-code while a countdown is running.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_phone;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectSetPhoneActivity(this);
    }

    @Override
    protected void initValues() {
        mUid = GlobalUserInfoBean.getInstance().getUid();
        mIdNumber = getIntent().getStringExtra(INTENT_ID_NUMBER);
    }

    @Override
    protected void initViews() {
        mBtnCommit = new TextView(this);
        mBtnCommit.setText(getString(R.string.string_confirm));
        mBtnCommit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mBtnCommit.setTextColor(Color.parseColor("#6E717E"));
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPhone shows its own tip on failure, so the handler just returns without a
                // dialog or request.
                if(!checkPhone()){
                    return;
                }
                if(mEtPhone != null){
                    mProgressDialog = ProgressDialogUtils.showProgressDialog(SetPhoneActivity.this, false, getString(R.string.string_loading));
                    // The phone is trimmed before submitting, but the code is sent exactly as
                    // typed.
                    mPresenter.submitSetPhone(mUid, mIdNumber, mEtPhone.getText().toString().trim(), mEtCode.getText().toString());
                }
            }
        });

        mTitleLayout.setRightLayout(mBtnCommit);
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stricter entry than the live enable check: the text must also pass
                // ValidateUtils.isMobile, not just be 11 characters long.
                if(!validatePhoneFormat()){
                    ToastUtils.showToast(getString(R.string.string_set_phone_input_error));
                    return;
                }
                if(mPresenter != null){
                    mPresenter.getSetPhoneValidateCode(mEtPhone.getText().toString().trim());
                    // The countdown starts as soon as the request is sent, not when the presenter
                    // replies.
                    startCodeCountdown();
                    mTvGetCode.setEnabled(false);
                }
            }
        });

        mEtPhone.setSelection(mEtPhone.getText().length());
        // Initial commit state; the text-change hooks below take over once the user types.
        mBtnCommit.setTextColor(Color.parseColor("#6E717E"));
        mBtnCommit.setClickable(false);
    }

    @Override
    protected void initData() {

    }

    /**
     * Fires after each edit of the phone field so that both buttons follow the current text.
     */
    @OnTextChanged(value = R.id.activity_set_phone_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED )
    void onMoblieAfterTextChanged(Editable editable){
        validateDataEmpty();
    }

    @OnTextChanged(value = R.id.activity_set_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED )
    void onCodeAfterTextChanged(Editable editable){
        validateDataEmpty();
    }


    private boolean validatePhoneFormat(){
        final String number = mEtPhone.getText().toString();
        if(TextUtils.isEmpty(number))
            return false;
        if(ValidateUtils.isMobile(number))
            return true;
        return false;
    }

    private boolean validateDataEmpty(){
        // Both fields are read untrimmed, so a blank space counts as content for enabling commit.
        final String mobile = mEtPhone.getText().toString();
        final String code = mEtCode.getText().toString();

        boolean clickable = true;
        if (TextUtils.isEmpty(mobile))
            clickable = false;
        if (TextUtils.isEmpty(code))
            clickable = false;

        // Get-code is enabled only for exactly 11 characters; 10 or 12 characters disable it.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.font_clickable_false));
        } else if (mDisposable == null || mDisposable.isDisposed()) {

            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.font_main_hue));
        }

        // Commit needs only both fields non-empty; the phone format is checked again in checkPhone
        // on click.
        if (clickable) {
            mBtnCommit.setTextColor(ContextCompat.getColor(this, R.color.font_black));
            mBtnCommit.setClickable(true);
        } else {
            mBtnCommit.setTextColor(ContextCompat.getColor(this, R.color.font_clickable_false));
            mBtnCommit.setClickable(false);
        }

        return true;
    }
    /**
     * 检测手机是否可用
     */
    private boolean checkPhone() {
        // The trimmed text is checked in three tiers: empty gives the empty tip, fewer than 11
        // characters gives the format tip, and 11 or more characters must pass isMobile or the
        // wrong-phone tip is shown.
        String mobile = mEtPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                if (ValidateUtils.isMobile(mobile)) {
                    return true;
                } else {
                    ToastUtils.showToast(getString(R.string.string_phone_wrong));//错误手机
                }
            } else {
                ToastUtils.showToast((getString(R.string.string_phone_format_wrong))); //手机号码格式不正确
            }
        } else {
            ToastUtils.showToast(getString(R.string.string_phone_empty));//手机号码为空
        }

        return false;
    }
    /**
     * 获取验证码
     */
    private void startCodeCountdown() {
        // intervalRange(0, 61, 0, 1s) emits 0 through 60, starting immediately and then once a
        // second. Each tick shows 60 minus the index, so the label counts from "(60s)" down to
        // "(0s)" before completion.
        mDisposable = io.reactivex.Flowable
                .intervalRange(0, mCountDown + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Guards against the bound view being gone when a tick arrives.
                        if (mTvGetCode != null) {
                            long count = mCountDown - aLong;
                            mTvGetCode.setTextColor(ContextCompat.getColor(SetPhoneActivity.this, R.color.font_clickable_false));
                            // Re-disabled on every tick so that no text change can re-enable the
                            // link mid-countdown.
                            mTvGetCode.setEnabled(false);
                            mTvGetCode.setText("(" + count + "s)");
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // 重置控件
                        if (mTvGetCode != null) {
                            String phone = mEtPhone.getText().toString();
                            mTvGetCode.setText(getString(R.string.string_register_volidate_get_again));

                            // After the countdown, the link is re-enabled only if the field still
                            // holds exactly 11 characters; otherwise it stays disabled until the
                            // text hooks see a valid length.
                            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                                mTvGetCode.setEnabled(true);
                                mTvGetCode.setTextColor(ContextCompat.getColor(SetPhoneActivity.this, R.color.font_main_hue));
                            } else {
                                mTvGetCode.setEnabled(false);
                                mTvGetCode.setTextColor(ContextCompat.getColor(SetPhoneActivity.this, R.color.font_clickable_false));
                            }
                        }
                    }
                })
                .subscribe();
    }


    @Override
    public void notifyGetValidateCode(int errorCode) {
        // Only closes a dialog if one is showing; the get-code click does not open one itself.
        dismissProgress();
    }

    @Override
    public void notifySubmitSetPhone(int errorCode) {
        dismissProgress();
        ToastUtils.showToast(getString(R.string.string_set_phone_successful));

        // The launching intent is reused as the result, carrying the untrimmed phone field text
        // under INTENT_PHONE_NUMBER.
        Intent intent = getIntent();
        intent.putExtra(INTENT_PHONE_NUMBER, mEtPhone.getText().toString());
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        // Dismiss before reporting so that a failed submit does not leave the loading dialog up.
        dismissProgress();
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());

    }

    /*请求数据过程中，dialog取消*/
    private void dismissProgress(){
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending ticks and the completion callback from touching views after the
        // activity is destroyed; null means get-code was never pressed.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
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
    public void backLogin() {

    }
}
