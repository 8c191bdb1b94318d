/*
 * Shows one task's submitted answers for a single review status, fetched 50 at a time from the
 * presenter and added to the adapter as pages arrive. initValues reads the task id, name and
 * status from the intent. initViews and bindListener then build the list and a load-more footer
 * whose callback advances mPageNum before each fetch. The presenter callbacks notifyAchieveDetail,
 * showError and notifyAchieveFailed close the progress dialog and adjust the page and footer
 * state. Tapping a row either fetches the failure reason (status 3) or offers to cancel a pending
 * review (status 1). A successful cancel resets to page 1 and reloads with the refresh flag set.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.PersonAchieveDetailAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.person.PersonAchieveDetailContract;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveFailedBean;
import com.selvalia.taskmobile.presenter.person.AchieveDetailPresenter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreBuilder;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreListener;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

import java.util.List;

public class PersonAchieveDetailActivity extends BaseActivity<AchieveDetailPresenter>
        implements PersonAchieveDetailContract.View, ClickListener {

    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.layout_title)
    TitleLayout layoutTitle;
    @BindView(R.id.rv_achieve)
    RecyclerView rvAchieve;
    @BindView(R.id.srl_refresh)
    PPZSwipeRefreshLayout srlRefresh;

    /**
     * Task id from the intent. fetchAchieveDetail returns without a request while it is null or
     * empty.
     */
    private String mTaskId;
    private String mTaskName;
    /**
     * Review status sent with every request and handed to the adapter. It defaults to 1 when the
     * intent lacks the extra, and onClick reacts only to 1 or 3.
     */
    private int mAnswerStatus;
    /**
     * One-based page number sent to the presenter. Load-more raises it before a request, and the
     * failure paths lower it again, never below 1.
     */
    private int mPageNum = 1;
    /**
     * True while a load-more request is in flight, so a failed request can step the page back.
     */
    private boolean mIsLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_achieve_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectPersonAchieveDetailActivity(PersonAchieveDetailActivity.this);
    }

    @Override
    protected void initValues() {
        Intent intent = getIntent();
        if (intent != null) {
            mTaskId = intent.getStringExtra("intent_achieve_detail_task_id");
            mTaskName = intent.getStringExtra("intent_achieve_detail_task_name");
            mAnswerStatus = intent.getIntExtra("intent_achieve_detail_status", 1);
        }
    }

    @Override
    protected void initViews() {
        // Without a task name, the title keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(mTaskName)) {
            layoutTitle.setMiddleWithBoldTextView(mTaskName,
                    ContextCompat.getColor(this, R.color.font_black));
        }

        rvAchieve.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new PersonAchieveDetailAdapter(this, mAnswerStatus);
        rvAchieve.setAdapter(mDetailAdapter);
    }


    /**
     * bindListener calls setClickListener on this adapter, so initViews must have created it
     * first.
     */
    private PersonAchieveDetailAdapter mDetailAdapter;

    @Override
    protected void bindListener() {
        // Pull-to-refresh is switched off. New fetches come only from initData, the load-more
        // footer and the reload after a cancel.
        srlRefresh.setEnabled(false);

        layoutTitle.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mDetailAdapter.setClickListener(this);

        // The footer callback raises the page and sets mIsLoadingMore before fetching, so
        // showError can tell a load-more failure apart and undo the raise.
        mLoadMoreSupport = new LoadMoreBuilder(this, rvAchieve)
                .setLoadMoreView(new LoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        mPageNum++;
                        mIsLoadingMore = true;
                        mLoadMoreSupport.onLoading();
                        // Later pages load without a dialog and with refresh false.
                        fetchAchieveDetail(false, false);
                    }
                });
        mLoadMoreSupport.build();
    }

    @Override
    protected void initData() {
        // The first page shows a blocking dialog and is not a refresh.
        fetchAchieveDetail(true, false);
    }

    private void fetchAchieveDetail(boolean isShowDialog, boolean isRefresh) {
        if (mPresenter == null) return;
        if (TextUtils.isEmpty(mTaskId)) return;
        // Any dialog from an earlier request is closed first, so it is not left showing behind the
        // new one.
        dismissLoading();
        if (isShowDialog) {
            showDialogLoading(getString(R.string.string_loading_update_achieve_list));
        }
        // 每页 50 条
        mPresenter.loadAchieveDetail(GlobalUserInfoBean.getInstance().getUid(), mTaskId, mAnswerStatus,
                50, mPageNum, isRefresh);
    }

    /**
     * Holds the most recent dialog from showDialogLoading. dismissLoading closes only this
     * reference.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 显示dialog
     */
    private void showDialogLoading(String msg) {
        // The old dialog is closed before the field is overwritten; otherwise it would stay on
        // screen with nothing left to dismiss it.
        dismissLoading();
        mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void backLogin() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        // Returns quietly if the bound views are absent.
        if (srlRefresh == null || layoutEmpty == null) return;
        srlRefresh.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        dismissLoading();
        // Only a failed load-more steps back. From page 3 the page returns to 2 and the footer
        // goes back to normal, so the next scroll asks for page 3 again. A failed first load or a
        // failed cancel leaves mPageNum alone.
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            if (mPageNum > 1) {
                mPageNum--;
            }
            if (mLoadMoreSupport != null) {
                mLoadMoreSupport.onLoadNormal();
            }
        }
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    @Override
    public void showDisNetWork() {

    }

    private void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void notifyAchieveDetail(PersonAchieveDetailBean detailBean, boolean isRefresh, int code) {
        dismissLoading();
        // Cleared on every response, so a later error is not mistaken for a load-more failure.
        mIsLoadingMore = false;
        if (detailBean != null) {
            List<PersonAchieveDetailBean.ListBean> detailBeans = detailBean.getList();
            if (detailBeans != null) {
                // This check comes after the list is known to be non-null, so a null list still
                // reaches the toast below.
                if (mDetailAdapter == null || mLoadMoreSupport == null) return;
                if (detailBeans.size() > 0) {
                    // isRefresh is the flag carried with the request: true only for the reload
                    // after a cancel, false for the first page and for load-more.
                    mDetailAdapter.updateItems(detailBeans, isRefresh);
                    mLoadMoreSupport.notifyDataChange();
                    // A short page is the last one. A page of 50 rows leaves the footer ready for
                    // another scroll, while a page of 37 ends paging and shows the finished toast.
                    if (detailBeans.size() < 50) {
                        mLoadMoreSupport.onFinish();
                        ToastUtils.showToast(getString(R.string.string_main_task_finish));
                    } else {
                        mLoadMoreSupport.onLoadNormal();
                    }
                } else {
                    // An empty page 1 means the task has no answers, so the empty layout replaces
                    // the list. An empty later page just ends paging.
                    if (mPageNum == 1) {
                        showEmpty();
                    } else {
                        mLoadMoreSupport.onFinish();
                        ToastUtils.showToast(getString(R.string.string_main_task_finish));
                    }
                }
            } else {
                // A missing list on a later page is treated like a failed load-more: page 4 drops
                // back to 3, so the next scroll retries page 4.
                if (mPageNum > 1 && mLoadMoreSupport != null) {
                    mPageNum--;
                    mLoadMoreSupport.onLoadNormal();
                }
                // The response code is formatted into the message.
                ToastUtils.showToast(getString(R.string.return_data_empty, code));
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }

    @Override
    public void notifyAchieveFailed(PersonAchieveFailedBean failedBean, int code) {
        dismissLoading();
        if (failedBean != null) {
            createAlertDialog(failedBean.getAuditFailureReason());
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }


    @Override
    public void onClick(final int position, Object data) {
        if (data != null) {
            PersonAchieveDetailBean.ListBean listBean = (PersonAchieveDetailBean.ListBean) data;
            // Any status other than 3 or 1 ignores the tap.
            if (mAnswerStatus == 3) {//不合格
                fetchFailedReason(listBean.getResponseId());
            } else if (mAnswerStatus == 1) {//待审核
                createReviewCancelTips(listBean);
            }
        }
    }

    /**
     * Load-more footer helper, created in bindListener. notifyAchieveDetail returns before
     * touching the adapter while this is null.
     */
    private LoadMoreBuilder mLoadMoreSupport;

    /**
     * Builds a two-button confirmation. Confirm closes the dialog and then starts the cancel
     * request for this row's response id; cancel only closes it.
     */
    private void createReviewCancelTips(final PersonAchieveDetailBean.ListBean listBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(getApplication(), R.layout.dialog_tips_review_cancel, null);
        builder.setView(view);

        // The dialog is created before the listeners are attached, so both click handlers close
        // this same instance.
        final AlertDialog dialog = builder.create();
        TextView determineTv = view.findViewById(R.id.dialog_Determine);
        TextView cancelTv = view.findViewById(R.id.dialog_cancel);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        determineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                fetchCancelReview(listBean.getResponseId());
            }
        });

        dialog.show();
    }

    @Override
    public void notifyCancelReviewSuccess() {
        resetPageNum();
        fetchAchieveDetail(true, true);
    }

    private void resetPageNum() {
        mPageNum = 1;
    }

    /**
     * Shows a dialog. The result arrives through notifyCancelReviewSuccess, or through showError,
     * which here leaves the page alone because mIsLoadingMore is false.
     */
    private void fetchCancelReview(String responseId) {
        if (mPresenter == null) return;
        showDialogLoading(getString(R.string.string_loading));
        mPresenter.cancelReview(responseId, GlobalUserInfoBean.getInstance().getUid());
    }


    /**
     * Shows a dialog. The result arrives through notifyAchieveFailed, which closes it and opens
     * the reason dialog.
     */
    private void fetchFailedReason(String responseId) {
        if (mPresenter == null) return;
        showDialogLoading(getString(R.string.string_loading_update_achieve_list));
        mPresenter.loadFailedReason(GlobalUserInfoBean.getInstance().getUid(), responseId);
    }

    /**
     * 创建不合格理由对话框
     */
    private void createAlertDialog(String reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(getApplication(), R.layout.dialog_tips_failed, null);
        builder.setView(view);

        LinearLayout llKnow = view.findViewById(R.id.ll_know);
        llKnow.setVisibility(View.VISIBLE);
        TextView tvTitle = view.findViewById(R.id.tv_titlename);
        TextView tvMsg = view.findViewById(R.id.tv_message);
        tvTitle.setText(getResources().getString(R.string.string_achieve_reason_title));
        // An empty or null reason leaves the message view with its layout text.
        if (!TextUtils.isEmpty(reason)){
            tvMsg.setText(reason);
        }

        final AlertDialog dialog = builder.create();
        dialog.show();

        llKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The acknowledge row closes the dialog only if it is still showing.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }
}
