/*
 * Lets the user enter or change the payment account stored as the alipay number and submit it.
 * initValues reads the user id from the global user singleton and reads the ID number and any
 * current account from the launching intent. initViews builds a commit button in the title bar and
 * keeps it clickable only while the field is non-empty. A click validates the text, shows a
 * progress dialog and asks the presenter to submit. The presenter answers through
 * notifySubmitAlipayInfo, which returns the new value to the caller, or through showError.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.AlipayContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.presenter.AlipayInfoPresenter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * @Description 个人中心: 修改/填写Alipay帐号
 */

public class ModifyAlipayActivity extends BaseActivity<AlipayInfoPresenter> implements AlipayContract.View{

    /**
     * Intent extra keys shared with the caller: both are read on entry, and INTENT_ALIPAY_NUMBER
     * also carries the saved value back in the result intent.
     */
    public static final String INTENT_ALIPAY_NUMBER = "alipay_Number";
    public static final String INTENT_ID_NUMBER = "ID_Number";
    @BindView(R.id.activity_modify_alipay_account)
    EditText mEtAlipay;
    @BindView(R.id.activity_modify_alipay_title)
    TitleLayout mTitleLayout;
    /**
     * Commit control built in code rather than bound from the layout, then placed in the title
     * bar's right slot; its clickable flag tracks whether the input is empty.
     */
    private TextView mBtnCommit;


    private String mUid;
    private String mIdNumber;
    private String mAlipayNumber;

    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_alipay;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectModifyAlipayActivity(this);
    }

    @Override
    protected void initValues() {
        // Either extra may be absent and so null; a null or empty mAlipayNumber means the screen
        // opens blank with commit disabled.
        mUid = GlobalUserInfoBean.getInstance().getUid();
        mIdNumber = getIntent().getStringExtra(INTENT_ID_NUMBER);
        mAlipayNumber = getIntent().getStringExtra(INTENT_ALIPAY_NUMBER);
    }

    @Override
    protected void initViews() {
        // Starts in the disabled colour; the branch below decides the real initial state from
        // mAlipayNumber, so initValues must already have run.
        mBtnCommit = new TextView(this);
        mBtnCommit.setText(getString(R.string.string_confirm));
        mBtnCommit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mBtnCommit.setTextColor(ContextCompat.getColor(this, R.color.font_clickable_false));

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result has already shown a tip, so the handler just stops without
                // showing a dialog or sending a request.
                if (!validationData()) {
                    return;
                }
                mProgressDialog = ProgressDialogUtils.showProgressDialog(ModifyAlipayActivity.this, false, getString(R.string.string_loading));
                if(mPresenter != null)
                    mPresenter.submitAlipayInfo(mUid, mIdNumber, mEtAlipay.getText().toString() );
            }
        });

        mTitleLayout.setRightLayout(mBtnCommit);
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The text watcher is attached only after this block, so the setText below does not fire
        // it; the initial button state therefore has to be set here by hand.
        if(TextUtils.isEmpty(mAlipayNumber)){
            mBtnCommit.setTextColor(ContextCompat.getColor(this, R.color.font_clickable_false));
            mBtnCommit.setClickable(false);
        }else {
            mBtnCommit.setTextColor(ContextCompat.getColor(this, R.color.font_black));
            mBtnCommit.setClickable(true);

            mEtAlipay.setText(mAlipayNumber);
            // Puts the cursor after the prefilled account so that editing continues at its end.
            mEtAlipay.setSelection(mEtAlipay.getText().length());
        }


        mEtAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: clearing the field disables commit and any non-empty text
                // enables it; the format is checked only when commit is clicked.
                if(TextUtils.isEmpty(s.toString())){
                    mBtnCommit.setTextColor(Color.parseColor("#6E717E"));
                    mBtnCommit.setClickable(false);
                }else {
                    mBtnCommit.setTextColor(Color.parseColor("#222222"));
                    mBtnCommit.setClickable(true);
                }
            }
        });
    }

    /**
     * 验证输入数据
     */
    public boolean validationData() {
        // The text passes only if ValidateUtils accepts it as an email or as a mobile number; an
        // empty field gets the not-null tip, any other rejected text gets the format tip.
        String account = mEtAlipay.getText().toString();
        if (TextUtils.isEmpty(mEtAlipay.getText().toString()) || TextUtils.isEmpty(mEtAlipay.getText().toString())
                || !(ValidateUtils.isEmail(account) || ValidateUtils.isMobile(account))) {
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(getString(R.string.string_common_tips_alipay_not_null));
            } else {
                ToastUtils.showToast(getString(R.string.string_common_tips_alipay_format_error));
            }
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        // Dismiss first so that a failed submit does not leave the loading dialog up, then let
        // ErrorHandler report the error.
        dismissProgress();
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());

    }

    /*请求数据过程中，dialog取消*/
    private void dismissProgress(){
        // mProgressDialog stays null until the first submit; the isShowing check skips the dismiss
        // call when the dialog is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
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

    /************************************* 接口数据更新  *********************************************/
    @Override
    public void notifySubmitAlipayInfo(int errorCode) {
        ToastUtils.showToast(getString(R.string.string_modify_alipay_successful));
        dismissProgress();

        // The launching intent is reused as the result, so its original extras go back too, with
        // INTENT_ALIPAY_NUMBER overwritten by the text just submitted.
        Intent intent = getIntent();
        intent.putExtra(INTENT_ALIPAY_NUMBER, mEtAlipay.getText().toString());
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
