/*
 * Pages the user's achieve-detail entries into a list, with load-more driven by LoadMoreHelper and
 * no swipe refresh. loadData starts again from page 1 with a loading dialog, scrolling to the end
 * asks for the next page, and notifyAchieveDetail shows the content or the empty layout and
 * decides whether more pages can load. On a failed or null list, restoreLoadMore steps pageNum
 * back so the same page is asked for again. The fragment registers with EventBusHelper in
 * bindListener and unregisters in onDestroy, and updateTaskData reloads from page 1. Tapping an
 * entry opens QuestionDetailActivity for that entry's responseId.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.ModifyTaskListAdapter;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.taskdetail.PersonAchieveDetailSimpleContract;
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.integrate.listener.TaskUpdateListener;
import com.selvalia.taskmobile.integrate.stack.EventBusHelper;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.task.AchieveDetailPresenter;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class TaskModifyFragment extends LazyFragment<AchieveDetailPresenter> implements PersonAchieveDetailSimpleContract.View, SubClickListener, TaskUpdateListener {
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.srl_refresh)
    PPZSwipeRefreshLayout srlRefresh;
    private LoadMoreHelper.LoadMoreBuilder loadMoreHelper;
    /**
     * The 1-based page last requested; raised before each load-more request and stepped back by
     * restoreLoadMore on failure.
     */
    private int pageNum = 1;
    private ModifyTaskListAdapter adapter;
    ProgressDialog loadingDialog;

    public static LazyFragment newInstance() {
        WeakReference<TaskModifyFragment> taskFragmentWeakReference = new WeakReference<>(new TaskModifyFragment());
        return taskFragmentWeakReference.get();
    }

    @Override
    protected void loadData() {
        // Resetting pageNum before the request makes notifyAchieveDetail pass true to setTasks and
        // treat an empty reply as an empty list rather than the last page.
        resetPage();
        showLoading();
        requestTasks();
    }

    private void resetPage() {
        pageNum = 1;
    }

    private void requestTasks() {
        // Does nothing until the injector has supplied the presenter.
        if (mPresenter != null) {
            mPresenter.loadAchieveDetail(GlobalUserInfoBean.getInstance().getUid(), pageNum);
        }
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initInjector() {
        //注入
        getFragmentComponent().injectTaskModifyFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_modify;
    }

    @Override
    protected void initViews() {
        if (mActivity != null) {
            rvTask.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new ModifyTaskListAdapter(mActivity);
            rvTask.setAdapter(adapter);

            // The refresh layout is only shown and hidden with the list; pulling to refresh is
            // turned off.
            srlRefresh.setEnabled(false);
        }
    }

    @Override
    protected void bindListener() {
        if (mContext != null) {
            loadMoreHelper = new LoadMoreHelper.LoadMoreBuilder(mContext, rvTask).setLoadMoreView(new LoadMoreHelper.LoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageNum is raised before the request so that it carries the next page: after
                    // page 1, a scroll to the end asks for page 2.
                    pageNum++;
                    loadMoreHelper.onLoading();
                    requestTasks();
                }
            });
            loadMoreHelper.build();
        }
        // Depends on initViews having created the adapter, which happens only when mActivity was
        // non-null.
        adapter.setSubClickListener(this);
        // Paired with unregister in onDestroy, so updateTaskData receives events only while the
        // fragment exists.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void showEmpty() {
        dismissLoading();
        if (srlRefresh != null && tvNotify != null && layoutEmpty != null) {
            tvNotify.setVisibility(View.GONE);
            srlRefresh.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        dismissLoading();
        if (srlRefresh != null && tvNotify != null && layoutEmpty != null) {
            tvNotify.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Steps a failed load-more back to its page, so the next scroll asks for it again.
     */
    private void restoreLoadMore() {
        // A failure on page 1 leaves pageNum at 1; a failed page 3 steps it back to 2, so the next
        // scroll asks for 3 again.
        if (pageNum > 1 && loadMoreHelper != null) {
            pageNum--;
            loadMoreHelper.onLoadNormal();
        }
    }

    @Override
    public void showError(Throwable error, boolean isApiError, int type) {
        dismissLoading();
        // Stepping the page back comes before the error is handled, so that a retry asks for the
        // same page.
        restoreLoadMore();
        //对错误进行处理
        if (mContext != null) {
            ErrorHandler.handleError(isApiError, type, error, mContext.getApplicationContext());
        }
    }

    @Override
    public void backLogin() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showLoading() {
        // Each call stores a new dialog in loadingDialog; dismissLoading closes whichever one is
        // stored.
        loadingDialog = ProgressDialogUtils.showProgressDialog(getActivity(), false, getString(R.string.string_loading));
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void notifyAchieveDetail(PersonAchieveDetailBean achieveDetailBean, int respCode) {
        if (achieveDetailBean != null) {
            List<PersonAchieveDetailBean.ListBean> taskLists = achieveDetailBean.getList();
            if (taskLists != null) {
                if (taskLists.size() > 0) {
                    if (adapter != null && loadMoreHelper != null) {
                        // pageNum == 1 tells setTasks whether this is the first page; showContent
                        // also dismisses the loading dialog.
                        adapter.setTasks(taskLists, pageNum == 1);
                        loadMoreHelper.notifyDataChange();
                        showContent();
                        // A reply with fewer than 50 entries ends load-more, for example 20
                        // entries; a reply with 50 or more keeps it open for another page.
                        if (taskLists.size() < 50) {
                            loadMoreHelper.onFinish();
                        } else {
                            loadMoreHelper.onLoadNormal();
                        }
                    }
                } else {
                    // An empty first page shows the empty layout; an empty later page ends
                    // load-more and tells the user there is no more, with pageNum left on that
                    // page.
                    if (pageNum == 1) {
                        showEmpty();
                    } else {
                        loadMoreHelper.onFinish();
                        ToastUtils.showToast(getString(R.string.string_main_task_finish));
                    }
                }
            } else {
                // A null list is treated like a failure: the page is stepped back and respCode is
                // shown in the toast.
                dismissLoading();
                restoreLoadMore();
                ToastUtils.showToast(getString(R.string.return_data_empty, respCode));
            }
        } else {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.return_data_empty, respCode));
        }
    }

    @Override
    public void onSubClick(int position, Object object) {
        if (object != null) {
            // The object passed in must be a PersonAchieveDetailBean.ListBean, or the cast throws.
            openQuestionDetail((PersonAchieveDetailBean.ListBean) object);
            Analytics.onEvent("50006");
        }
    }

    private void openQuestionDetail(PersonAchieveDetailBean.ListBean bean) {
        if (bean != null && mActivity != null) {
            Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
            // Only a fixed page-type value and the entry's responseId are passed on.
            intent.putExtra("intent_question_detail_page_type", 30000);
            intent.putExtra("intent_modify_response_id", bean.getResponseId());
            startActivity(intent);
        }
    }

    @Override
    public void updateTaskData() {
        // Starts again from page 1 with a loading dialog, the same as the first load.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before the superclass teardown, so no update arrives during or after
        // destruction.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

}
