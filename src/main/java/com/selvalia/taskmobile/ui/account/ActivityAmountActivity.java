/*
 * Shows the current user's activity amount records in a list. initValues reads the user id from
 * the global user info singleton. initViews wires the back button and sets up a vertical
 * RecyclerView with its adapter and divider. initData shows a blocking progress dialog and asks
 * the presenter to load the records. The presenter answers through notifyActivityAmountList or
 * showError, and both close that dialog before changing the screen.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.ActivityAmountAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.ActivityAmountContract;
import com.selvalia.taskmobile.model.bean.ActivityAmountBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.presenter.ActivityAmountPresenter;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.widget.PPZDividerItemDecoration;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.util.List;

public class ActivityAmountActivity extends BaseActivity<ActivityAmountPresenter> implements ActivityAmountContract.View{
    @BindView(R.id.activity_activity_amount_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_activity_amount_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_activity_amount_empty)
    RelativeLayout mEmptyLayout;
    /**
     * Created in initViews; notifyActivityAmountList reads its current item count to decide
     * whether the empty layout is shown.
     */
    ActivityAmountAdapter mAdapter;
    /**
     * Set only when initData starts a load; dismissProgress checks it for null, so callbacks do
     * nothing to it when no load was started.
     */
    private ProgressDialog mProgressDialog;

    private String mUid;

    @Override
    protected void initInjector() {
        getActivityComponent().injectActivityAmountActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_amount;
    }

    @Override
    protected void initValues() {
        mUid= GlobalUserInfoBean.getInstance().getUid();
    }

    @Override
    protected void initViews() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ActivityAmountAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The divider spacing is given as 10 dp and converted to pixels for the current screen
        // density.
        mRecyclerView.addItemDecoration(new PPZDividerItemDecoration(this,1,DensityUtils.dpToPx(this,10.0F), R.color.color_bg_list));
    }

    @Override
    protected void initData() {
        // Without a presenter or a user id nothing is requested and no dialog is shown, so the
        // screen stays as laid out.
        if(mPresenter!=null&& !TextUtils.isEmpty(mUid)){
            mProgressDialog=ProgressDialogUtils.showProgressDialog(this,false,getString(R.string.string_loading));
            mPresenter.loadActivityAmount(mUid);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {
        dismissProgress();
        ErrorHandler.handleError(isApiError,type,throwable,getApplicationContext());
    }

    @Override
    public void backLogin() {

    }

    /**
     * Closes the loading dialog only when it exists and is still showing, so repeated calls have
     * no effect.
     */
    private void dismissProgress(){
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void notifyActivityAmountList(ActivityAmountBean result, int errorCode) {
        dismissProgress();
        if(result!=null){
            List<ActivityAmountBean.ActivityAmountListBean> list=result.getList();
            // The empty layout appears only when both the adapter and the new list are empty. For
            // example, an adapter holding 3 rows and a new empty list still goes to setData with
            // the empty list and hides the empty layout.
            if(mAdapter.getItemCount() == 0 && list.size()==0){
                mEmptyLayout.setVisibility(View.VISIBLE);
            }else {
                mAdapter.setData(list);
                mEmptyLayout.setVisibility(View.GONE);
            }
        }else {
            // A null result is treated the same as having no records.
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
