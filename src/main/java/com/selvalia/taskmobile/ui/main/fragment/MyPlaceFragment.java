/*
 * Shows the signed-in user's account (name, phone, beans, withdrawable and pending amounts,
 * avatar, identity status) and routes taps to the matching screens. AccountPresenter, injected in
 * initInjector, is asked for the account by uid in onResume and each time the fragment is shown
 * again. A loading dialog is opened first. notifyUserAccount, showError and backLogin each dismiss
 * that dialog. When the user is not logged in on resume, MainActivity is reset instead of loading.
 * getInstance caches one fragment through a weak reference.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.contract.home.UserAccountContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.UserAccountBean;
import com.selvalia.taskmobile.presenter.main.AccountPresenter;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.ui.setting.PersonBeanActivity;
import com.selvalia.taskmobile.ui.setting.PersonInfoActivity;
import com.selvalia.taskmobile.ui.setting.PersonSettingActivity;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lansatec.cameralibrary.widget.CircleImageView;

import java.lang.ref.WeakReference;

public class MyPlaceFragment extends BaseFragment<AccountPresenter> implements UserAccountContract.View{

    /**
     * Weak, so the cached fragment can be collected; getInstance then makes a new one.
     */
    private static WeakReference<MyPlaceFragment> instance = null;

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_money_beans)
    TextView tvMoneyBeans;
    @BindView(R.id.tv_money_available)
    TextView tvMoneyAvailable;
    @BindView(R.id.tv_money_wait)
    TextView tvMoneyWait;
    @BindView(R.id.rl_bean)
    RelativeLayout layoutBean;
    @BindView(R.id.rl_review)
    RelativeLayout layoutReview;
    @BindView(R.id.stv_my_account)
    SuperTextView stvMyAccount;

    /**
     * At most one dialog is held. showLoadingDialog closes the old one before making another, so
     * loads from both onResume and onHiddenChanged don't stack dialogs.
     */
    private ProgressDialog loadingDialog;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    public static Fragment getInstance() {
        MyPlaceFragment fragment = instance == null ? null : instance.get();
        if (fragment == null) {
            fragment = new MyPlaceFragment();
            instance = new WeakReference<>(fragment);
        }
        return fragment;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter through MyPlaceFragment_MembersInjector; loadUserAccount skips the
        // request while it is still null.
        getFragmentComponent().injectMyPlaceFragment(this);
    }

    @Override
    protected void initViews() {
        setStatusBarDarkFont(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {
        // Closes the dialog first so a failed load does not leave it showing; ErrorHandler gets
        // the application context.
        dismissLoadingDialog();
        if (mContext != null) {
            ErrorHandler.handle(isApiError, type, throwable, mContext.getApplicationContext());
        }
    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void backLogin() {
        // Closes the dialog and sends the user to the login screen through LoginUtils.
        dismissLoadingDialog();
        if (mContext != null) {
            LoginUtils.jumpLogin(mContext, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_place;
    }

    @Override
    protected void initValues() {
        
    }

    @Override
    protected void initData() {
        
    }


    private void setStatusBarDarkFont(boolean isDarkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setStatusBarDarkFont(hidden);
        // Fragments switched by show and hide don't get onResume, so data is reloaded here each
        // time this one becomes visible.
        if (!hidden) {
            showLoadingDialog();
            loadUserAccount();
        }
    }

    @OnClick({R.id.btn_enter, R.id.btn_setting, R.id.rl_bean, R.id.rl_review, R.id.rl_withdraw, R.id.stv_finish_task, R.id.stv_my_account, R.id.stv_my_task, R.id.stv_rank, R.id.stv_version})
    public void onViewClicked(View view) {
        // Maps each view to a navigate code. rl_withdraw and stv_my_account both use code 7, which
        // opens MyAccountActivity.
        switch (view.getId()) {
            case R.id.btn_enter:
                navigate(1);
                break;
            case R.id.btn_setting:
                navigate(2);
                break;
            case R.id.rl_bean:
                navigate(4);
                break;
            case R.id.rl_review:
                navigate(201);
                break;
            case R.id.rl_withdraw:
                navigate(7);
                break;
            case R.id.stv_finish_task:
                navigate(3);
                break;
            case R.id.stv_my_account:
                navigate(7);
                break;
            case R.id.stv_my_task:
                navigate(8);
                break;
            case R.id.stv_rank:
                navigate(6);
                break;
            case R.id.stv_version:
                navigate(5);
                break;
        }
    }

    /**
     * Starts the screen for a code from onViewClicked; nothing happens when mActivity is null or
     * the code has no case. Codes 5 and 6 open WebViewActivity with a title and URL, and 6 adds
     * the user's uid and token to the URL. Code 201 opens PersonAchieveListActivity with type 201.
     */
    private void navigate(int type){
        if (mActivity != null){
            Intent intent;
            switch (type){
                case 1://人员信息
                    intent = new Intent(mActivity, PersonInfoActivity.class);
                    startActivity(intent);
                    break;
                case 2://人员设置
                    intent = new Intent(mActivity, PersonSettingActivity.class);
                    startActivity(intent);
                    break;
                case 3://成就
                    intent = new Intent(mActivity, PersonAchieveActivity.class);
                    startActivity(intent);
                    break;
                case 4://派豆
                    intent = new Intent(mActivity, PersonBeanActivity.class);
                    startActivity(intent);
                    break;
                case 5://版本指引
                    intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("INTENT_WEB_TITLE", "版本指引");
                    intent.putExtra("INTENT_WEB_URL", "https://node.company.example/dist/#/ArticleDetails?id=217");
                    startActivity(intent);
                    break;
                case 6://排行榜
                    intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("INTENT_WEB_TITLE", "排行榜");
                    intent.putExtra("INTENT_WEB_URL", "https://node.company.example/dist/#/Account?uid=" + GlobalUserInfoBean.getInstance().getUid() + "&token=" + GlobalUserInfoBean.getInstance().getToken());
                    startActivity(intent);
                    break;
                case 7://我的账户
                    intent = new Intent(mActivity, MyAccountActivity.class);
                    startActivity(intent);
                    break;
                case 8://我的任务
                    intent = new Intent(mActivity, TaskListActivity.class);
                    startActivity(intent);
                    break;
                case 201://审核中
                    intent = new Intent(mActivity, PersonAchieveListActivity.class);
                    intent.putExtra("intent_person_achieve_type", 201);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user resets MainActivity instead of loading the account; the cast requires
        // that the host activity is a MainActivity.
        if (!LoginUtils.isLogin()){
            if (mActivity != null){
                ((MainActivity)mActivity).resetWithLogout();
            }
        }else {
            showLoadingDialog();
            loadUserAccount();
        }
    }

    private void showLoadingDialog(){
        dismissLoadingDialog();
        if (mActivity != null){
            // Replaces any open dialog; no dialog is shown while the fragment is detached.
            loadingDialog = ProgressDialogUtils.showProgressDialog(mActivity, false, getString(R.string.string_loading_user_account));
        }
    }

    /**
     * Asks the presenter for the current uid's account; the answer arrives through
     * notifyUserAccount.
     */
    private void loadUserAccount(){
        if (mPresenter != null){
            mPresenter.loadUserAccount(GlobalUserInfoBean.getInstance().getUid());
        }
    }

    @Override
    public void notifyUserAccount(UserAccountBean userAccountBean, int code) {
        dismissLoadingDialog();
        if (userAccountBean != null){
            String nickName = userAccountBean.getNickName();
            String phone = userAccountBean.getPhone();
            int beans = userAccountBean.getPaidou();
            double cash = userAccountBean.getWithDrawableCash();
            double audited = userAccountBean.getAmountToBeAudited();
            String photoUrl = userAccountBean.getPhoto();
            int identityStatus = userAccountBean.getIdentityStatus();
            if (tvName != null && !TextUtils.isEmpty(nickName)){
                tvName.setText(nickName);
            }else if (tvName != null){
                tvName.setText("");
            }
            if (tvPhone != null && !TextUtils.isEmpty(phone)){
                tvPhone.setText(phone);
            }
            if (tvMoneyBeans != null){
                tvMoneyBeans.setText(String.valueOf(beans));
            }
            if (tvMoneyAvailable != null){
                tvMoneyAvailable.setText(String.valueOf(cash));
            }
            if (tvMoneyWait != null){
                tvMoneyWait.setText(String.valueOf(audited));
            }
            // An empty photo URL leaves whatever avatar is already shown.
            if (ivPhoto != null && !TextUtils.isEmpty(photoUrl)) {
                if (mActivity != null) {
                    ImageLoader.load(mActivity.getApplicationContext(), photoUrl, ivPhoto);
                }
            }
            if (stvMyAccount != null){
                String str = "";
                // Status 0 to 3 each has a label; any other value shows an empty right-hand text.
                switch (identityStatus){
                    case 0://未认证
                        str = "未认证";
                        break;
                    case 1://待审核
                        str = "待审核";
                        break;
                    case 2://已认证
                        str = "已认证";
                        break;
                    case 3://未通过认证
                        str = "未通过认证";
                        break;
                }
                stvMyAccount.setRightString(str);
            }
        }else {
            // A null bean shows the return_data_empty message, formatted with the response code.
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }

    /**
     * Does nothing when there is no dialog or it is already closed, so every callback can call it
     * without checking.
     */
    private void dismissLoadingDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
