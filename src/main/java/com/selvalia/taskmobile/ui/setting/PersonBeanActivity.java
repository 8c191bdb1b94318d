/*
 * Shows the user's credit records page by page, with only the page number sent. Any non-empty page
 * keeps the load-more footer ready, and only an empty page ends paging. initViews sets the title
 * and the list. bindListener installs a footer whose callback advances mPage before calling
 * fetchBeanData, and notifyCreditData or showError close the dialog afterwards. After an error, or
 * a null bean or list, restoreLoadMore returns mPage to the previous page so the next scroll
 * retries it.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.ProgressDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.PersonBeanDetailAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.person.CreditContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PPZCreditBean;
import com.selvalia.taskmobile.presenter.person.CreditPresenter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreBuilder;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreListener;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

import java.util.List;

public class PersonBeanActivity extends BaseActivity<CreditPresenter> implements CreditContract.View {

    @BindView(R.id.layout_title)
    TitleLayout layoutTitle;
    @BindView(R.id.rv_bean)
    RecyclerView rvBean;
    @BindView(R.id.srl_refresh)
    PPZSwipeRefreshLayout srlRefresh;

    private PersonBeanDetailAdapter mBeanAdapter;
    /**
     * One-based page number, the only paging value passed to loadCreditData.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_bean;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectPersonBeanActivity(PersonBeanActivity.this);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initViews() {
        layoutTitle.setMiddleWithBoldTextView(getString(R.string.string_achieve_bean),
                ContextCompat.getColor(this, R.color.font_black));
        rvBean.setLayoutManager(new LinearLayoutManager(this));
        mBeanAdapter = new PersonBeanDetailAdapter(this);
        rvBean.setAdapter(mBeanAdapter);
    }

    private LoadMoreBuilder mLoadMoreSupport;

    @Override
    protected void bindListener() {
        // Pull-to-refresh is disabled, so paging happens only through the footer.
        srlRefresh.setEnabled(false);

        layoutTitle.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mLoadMoreSupport = new LoadMoreBuilder(this, rvBean)
                .setLoadMoreView(new LoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The page is raised before the fetch, and restoreLoadMore lowers it again
                        // if the request fails.
                        mPage++;
                        mLoadMoreSupport.onLoading();
                        fetchBeanData(false);
                    }
                });
        mLoadMoreSupport.build();
    }

    @Override
    protected void initData() {
        fetchBeanData(true);
    }

    private void fetchBeanData(boolean isShowDialog) {
        if (mPresenter == null) return;
        dismissLoading();
        if (isShowDialog) {
            // Only the first page shows a blocking dialog.
            mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading_update_achieve_list));
        }
        mPresenter.loadCreditData(GlobalUserInfoBean.getInstance().getUid(), mPage);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void backLogin() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        dismissLoading();
        // Errors roll back a load-more. On page 1 nothing changes.
        restoreLoadMore();
        ErrorHandler.handleError(isApiError, type, e, this);
    }

    @Override
    public void showDisNetWork() {

    }

    private ProgressDialog mProgressDialog;

    private void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void restoreLoadMore() {
        // Page 1 is never decremented. From page 4 the page drops to 3 and the footer returns to
        // normal, so scrolling requests page 4 again.
        if (mPage > 1 && mLoadMoreSupport != null) {
            mPage--;
            mLoadMoreSupport.onLoadNormal();
        }
    }


    @Override
    public void notifyCreditData(PPZCreditBean creditBean, int code) {
        dismissLoading();
        if (creditBean != null) {
            List<PPZCreditBean.ListBean> listBeans = creditBean.getList();
            if (listBeans != null) {
                // Returns before any adapter or footer call while either is missing.
                if (mBeanAdapter == null || mLoadMoreSupport == null) return;
                if (listBeans.size() > 0) {
                    mBeanAdapter.addItems(listBeans);
                    mLoadMoreSupport.notifyDataChange();
                    // A short page does not end paging here: any rows keep the footer ready, and
                    // the next scroll asks for one more page.
                    mLoadMoreSupport.onLoadNormal();
                } else {
                    // An empty page finishes paging, on page 1 too. No empty layout is shown,
                    // since showEmpty does nothing here.
                    mLoadMoreSupport.onFinish();
                    ToastUtils.showToast(getString(R.string.string_main_task_finish));
                }
            } else {
                restoreLoadMore();
                ToastUtils.showToast(getString(R.string.return_data_empty, code));
            }
        } else {
            // A null bean is rolled back like a null list.
            restoreLoadMore();
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }
}
