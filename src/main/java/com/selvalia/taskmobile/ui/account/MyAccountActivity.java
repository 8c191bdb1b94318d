/*
 * Shows the user's balance breakdown and routes to withdrawal, verification, history and rules
 * screens. Every onResume shows a progress dialog and asks the presenter to load the account for
 * the user id. The presenter calls back notifyAccountView, which fills the amount labels and
 * stores the withdrawable balance. That callback also switches the screen between verified and
 * unverified layouts according to the identity status. Taps on the bound layouts go through one
 * onClick switch, which starts the matching activity; the withdraw screen receives the stored
 * balance.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.MyAccountContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.MyAccountBean;
import com.selvalia.taskmobile.presenter.AccountPresenter;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * @Description 我的余额  提现页面
 */

public class MyAccountActivity extends BaseActivity<AccountPresenter> implements MyAccountContract.View{

    @BindView(R.id.activity_my_account_title)
    TitleLayout mTitleLayout;

    @BindView(R.id.activity_my_account_alipay_text)
    TextView mTvAlipay;
    @BindView(R.id.activity_my_account_alipay_ident)
    ImageView mTvIdent;
    @BindView(R.id.activity_my_account_alipay_enter)
    ImageView mTvAlipayEnter;

    @BindView(R.id.activity_my_account_first_ident)
    TextView mTvFirstIdent;

    @BindView(R.id.activity_my_account_recommend_text)
    TextView mTvRecommend;
    @BindView(R.id.activity_my_account_activity_text)
    TextView mTvActivity;
    @BindView(R.id.activity_my_account_pending_text)
    TextView mTvPending;
    @BindView(R.id.activity_my_account_paying_text)
    TextView mTvPaying;
    @BindView(R.id.activity_my_account_has_withdraw_text)
    TextView mTvHasWithdraw;
    @BindView(R.id.activity_my_account_withdraw_record)
    TextView mTvWithdrawRecord;


    @BindView(R.id.activity_my_account_withdraw_tips3)
    TextView mTvWithdrawFirstIndet;

    @BindView(R.id.activity_my_account_withdraw_btn)
    LinearLayout mBtnWithdraw;


    /**
     * Read once from the global user singleton in initValues and reused for every reload in
     * onResume.
     */
    private String mUid;
    /**
     * Currency prefix from resources, placed before each amount label.
     */
    private String mMoneyMark = null;
    /**
     * Set only by notifyAccountView and passed as the "balance" extra to the withdraw screen, so
     * it stays 0 until the first successful load.
     */
    private double mAvailableBalance;//可兑换的余额

    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectMyAccountActivity(this);
    }

    @Override
    protected void initValues() {
        mUid = GlobalUserInfoBean.getInstance().getUid();
        mMoneyMark = getResources().getString(R.string.string_money_rmb);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mPresenter != null){
            // Loading runs on every return to the foreground, so the figures refresh after the
            // user comes back from withdrawing or verifying.
            mProgressDialog = ProgressDialogUtils.showProgressDialog(MyAccountActivity.this, true, getString(R.string.string_common_tips_loading));
            mPresenter.loadMyAccount(mUid);
        }
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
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

    /*********************************************   接口请求  *******************************************************/

    @Override
    public void notifyAccountView(MyAccountBean bean, int errorCode) {
        // The dialog is dismissed before the null check so that it closes whether or not data came
        // back.
        dismissProgress();
        if(bean != null){
            String alipayNumber = bean.getZfbACounter();
            String alipayName = bean.getZfbRealName();
            double debitMount = bean.getRecommendedAmount();
            double guideMount =  bean.getActivityAmount();
            double auditMount = bean.getAuditedAmount();
            double payMount = bean.getPaymentAmount();
            double canCashMount = bean.getConvertibleAmount();
            double withdrawMoney = bean.getExchangeAbleAmount();
            String identStatus = bean.getIdentityStatus();

            // Saved separately because the withdraw click handler needs the value after this
            // callback has returned.
            mAvailableBalance = withdrawMoney;

            mTvAlipay.setText(alipayNumber);

            // Each double is concatenated by Java's default conversion; for example 12.5 shows as
            // the prefix plus "12.5", and 3.0 shows as "3.0", with no fixed decimals.
            mTvRecommend.setText(" " + mMoneyMark + debitMount );  //推荐收益
            mTvActivity.setText(" " + mMoneyMark + guideMount );  //活动收益
            mTvPending.setText(" " + mMoneyMark + auditMount );  //待审核收益
            mTvPaying.setText(" " + mMoneyMark + payMount );  //支付中收益
            mTvHasWithdraw.setText(" " + mMoneyMark + canCashMount );  //已提现收益

            // TextUtils.equals tolerates null, so a missing status falls into the unverified
            // branch just as any value other than "2" does.
            if(TextUtils.equals(identStatus, "2")){ //实名认证通过
                // Enabled here; in the other branch the record link is disabled, so taps on it do
                // not reach onClick.
                mTvWithdrawRecord.setTextColor(getResources().getColor(R.color.font_main_hue));//可兑换可点击
                mTvWithdrawRecord.setEnabled(true);

                mTvFirstIdent.setVisibility(View.GONE);
                mTvIdent.setVisibility(View.VISIBLE);
                mTvIdent.setVisibility(View.VISIBLE);
                mTvAlipayEnter.setVisibility(View.GONE);
                // The withdraw button is visible only in this branch, so the withdraw screen can
                // be reached only once the status matches.
                mBtnWithdraw.setVisibility(View.VISIBLE);
                mTvWithdrawFirstIndet.setVisibility(View.GONE);

            }else {//实名验证未通过
                mTvWithdrawRecord.setTextColor(getResources().getColor(R.color.color_grey));//可兑换记录不可点击
                mTvWithdrawRecord.setEnabled(false);

                mTvFirstIdent.setVisibility(View.VISIBLE);
                mTvIdent.setVisibility(View.GONE);
                mTvAlipayEnter.setVisibility(View.VISIBLE);
                mBtnWithdraw.setVisibility(View.GONE);
                mTvWithdrawFirstIndet.setVisibility(View.VISIBLE);
            }
        }else {
            // With no bean, the errorCode is formatted into the empty-data message and the labels
            // keep their previous text.
            ToastUtils.showToast( getString(R.string.return_data_empty, errorCode));
        }

    }

    /****************************************   点击事件  ********************************************************/

    @OnClick({ R.id.activity_my_account_alipay_layout, R.id.activity_my_account_recommend_layout, R.id.activity_my_account_activity_layout, R.id.activity_my_account_pending_layout,
            R.id.activity_my_account_exchange_rule, R.id.activity_my_account_withdraw_btn, R.id.activity_my_account_withdraw_record})
    void onClick(View view){
        Intent intent;
        // ButterKnife routes clicks from every id listed in @OnClick into this method; an id
        // without a case here does nothing.
        switch (view.getId()){
            case R.id.activity_my_account_activity_layout:
                intent = new Intent(MyAccountActivity.this, ActivityAmountActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_my_account_pending_layout:
                intent = new Intent(this, PersonAchieveListActivity.class);
                // The numeric type is passed as-is to the achievement list screen, which decides
                // what it means.
                intent.putExtra("intent_person_achieve_type", 201);
                startActivity(intent);
                break;
            case R.id.activity_my_account_alipay_layout: //点击到实名认证页面
                intent = new Intent(MyAccountActivity.this, VerifiedActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_my_account_exchange_rule: // 兑换规则
                intent = new Intent( this, WebViewActivity.class);
                // The rules page address and its title are passed as extras that WebViewActivity
                // reads to load and label the page.
                intent.putExtra( "INTENT_WEB_URL", "http://app.rules.example/cdn/account/#/WithdrawRules");
                intent.putExtra( "INTENT_WEB_TITLE", "兑换规则");
                startActivity(intent);
                break;
            case R.id.activity_my_account_withdraw_btn:
                intent = new Intent(this, WithdrawChoiceActivity.class);
                // Passes the balance from the last successful load, or 0 if none has finished yet.
                intent.putExtra("balance", mAvailableBalance);
                startActivity(intent);
                break;
            case R.id.activity_my_account_withdraw_record:
                startActivity(new Intent(this, WithdrawRecordActivity.class));


                break;
        }
    }

}
