/*
 * Lists the user's answered tasks for one review status, fetched 50 per page and appended as the
 * user scrolls. initValues maps the intent's page type to that status and to the title. initViews
 * and bindListener set up the list and a load-more footer that advances mPageNum before each
 * fetch. notifyPersonAchieveList and showError close the dialog and then leave the footer ready,
 * finish it, or step the page back. Tapping a row opens PersonAchieveDetailActivity with the row's
 * task id and name and the same status.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.PersonAchieveListAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.person.PersonAchieveListContract;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveListBean;
import com.selvalia.taskmobile.presenter.person.AchieveListPresenter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreBuilder;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreListener;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

import java.util.List;

public class PersonAchieveListActivity extends BaseActivity<AchieveListPresenter>
        implements PersonAchieveListContract.View, ClickListener {

    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.layout_title)
    TitleLayout layoutTitle;
    @BindView(R.id.rv_achieve)
    RecyclerView rvAchieve;
    @BindView(R.id.srl_refresh)
    PPZSwipeRefreshLayout srlRefresh;

    private PersonAchieveListAdapter mAchieveListAdapter;
    /**
     * One-based page sent to the presenter. Load-more raises it before the request, and
     * restoreLoadMore lowers it after a failure.
     */
    private int mPageNum = 1;
    /**
     * Review status 1, 2 or 3, derived in initValues and forwarded unchanged to the detail screen.
     */
    private int mAnswerStatus = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_achieve_list;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectPersonAchieveListActivity(PersonAchieveListActivity.this);
    }

    @Override
    protected void initValues() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 201, which gives status 1.
            int type = intent.getIntExtra("intent_person_achieve_type", 201);
            String titleName;
            // 页面类型转换为审核状态
            switch (type) {
                case 201:
                    titleName = "待审核";
                    mAnswerStatus = 1;
                    break;
                case 202:
                    titleName = "合格";
                    mAnswerStatus = 2;
                    break;
                case 203:
                    titleName = "不合格";
                    mAnswerStatus = 3;
                    break;
                // Unknown page types fall back to the same title and status as 201.
                default:
                    titleName = "待审核";
                    mAnswerStatus = 1;
                    break;
            }

            // layoutTitle is used here, so the views must be bound before initValues runs. With no
            // intent, neither the title nor the default status 1 changes.
            layoutTitle.setMiddleWithBoldTextView(titleName, ContextCompat.getColor(this, R.color.font_black));
        }
    }

    @Override
    protected void initViews() {
        rvAchieve.setLayoutManager(new LinearLayoutManager(this));
        mAchieveListAdapter = new PersonAchieveListAdapter(this);
        rvAchieve.setAdapter(mAchieveListAdapter);
    }

    private LoadMoreBuilder mLoadMoreSupport;

    @Override
    protected void bindListener() {
        // Pull-to-refresh is disabled, so only the footer requests later pages.
        srlRefresh.setEnabled(false);

        layoutTitle.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mAchieveListAdapter.setClickListener(this);

        // The footer callback raises the page before fetching, and restoreLoadMore undoes that if
        // the request fails.
        mLoadMoreSupport = new LoadMoreBuilder(this, rvAchieve)
                .setLoadMoreView(new LoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        mPageNum++;
                        mLoadMoreSupport.onLoading();
                        fetchAchieveList(false);
                    }
                });
        mLoadMoreSupport.build();
    }

    @Override
    protected void initData() {
        fetchAchieveList(true);
    }

    private void fetchAchieveList(boolean isShowDialog) {
        if (mPresenter == null) return;
        // Any earlier dialog is closed before the reference may be replaced, so it cannot be left
        // orphaned on screen.
        dismissLoading();
        if (isShowDialog) {
            mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading_update_achieve_list));
        }
        // 每页 50 条
        mPresenter.loadAchieveList(GlobalUserInfoBean.getInstance().getUid(), mAnswerStatus, 50, mPageNum);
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
        // Returns quietly if the bound views are absent.
        if (srlRefresh == null || layoutEmpty == null) return;
        srlRefresh.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * Steps a failed load-more back to its page, so the next scroll asks for it again.
     */
    private void restoreLoadMore() {
        // Page 1 is never decremented, so a failed first load leaves the page and the footer as
        // they were.
        if (mPageNum > 1) {
            mPageNum--;
            if (mLoadMoreSupport != null) mLoadMoreSupport.onLoadNormal();
        }
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        dismissLoading();
        // Every error rolls the page back. For page 1 this changes nothing.
        restoreLoadMore();
        ErrorHandler.handleError(isApiError, type, e, this);
    }

    private ProgressDialog mProgressDialog;

    private void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void backLogin() {

    }

    @Override
    public void notifyPersonAchieveList(PersonAchieveListBean achieveListBean, int code) {
        dismissLoading();
        if (achieveListBean != null) {
            List<PersonAchieveListBean.ListBean> listBeans = achieveListBean.getList();
            if (listBeans != null) {
                // Returns before any adapter or footer call while either is missing.
                if (mAchieveListAdapter == null || mLoadMoreSupport == null) return;
                if (listBeans.size() > 0) {
                    mAchieveListAdapter.addItems(listBeans);
                    mLoadMoreSupport.notifyDataChange();
                    // A page of 50 rows keeps the footer ready. A page of 12 is the last one and
                    // ends paging with the finished toast.
                    if (listBeans.size() < 50) {
                        mLoadMoreSupport.onFinish();
                        ToastUtils.showToast(getString(R.string.string_main_task_finish));
                    } else {
                        mLoadMoreSupport.onLoadNormal();
                    }
                } else {
                    // An empty page 1 shows the empty layout instead of the list. An empty later
                    // page only ends paging.
                    if (mPageNum == 1) {
                        showEmpty();
                    } else {
                        mLoadMoreSupport.onFinish();
                        ToastUtils.showToast(getString(R.string.string_main_task_finish));
                    }
                }
            } else {
                // A null list is treated as a failure: page 3 returns to 2, so the next scroll
                // retries page 3.
                restoreLoadMore();
                ToastUtils.showToast(getString(R.string.return_data_empty, code));
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }

    @Override
    public void onClick(int position, Object data) {
        if (data != null) {
            PersonAchieveListBean.ListBean listBean = (PersonAchieveListBean.ListBean) data;
            String taskId = listBean.getTaskId();
            String taskName = listBean.getTaskName();
            Intent intent = new Intent(this, PersonAchieveDetailActivity.class);
            // These keys must match the ones PersonAchieveDetailActivity.initValues reads;
            // otherwise that screen gets no task id and loads nothing.
            intent.putExtra("intent_achieve_detail_task_id", taskId);
            intent.putExtra("intent_achieve_detail_task_name", taskName);
            intent.putExtra("intent_achieve_detail_status", mAnswerStatus);
            startActivity(intent);
        }
    }
}
