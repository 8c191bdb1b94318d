/*
 * Shows paged task results for a search query and lets the user book tasks or open their details.
 * The query and filter id arrive as Intent extras. fetchSearchDetail passes them, with the current
 * page, user id and location, to MainTaskPresenter.searchMainTask, and the presenter answers
 * through notifySearchData, notifyOrderError and the show methods. mPage is shared state: refresh,
 * retry and a new query reset it to 1 and fetch with pullToRefresh true, while load-more
 * increments it and fetches with false. Typed queries also go into the same preference history
 * that SearchActivity shows.
 */
package com.selvalia.taskmobile.ui.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.NetworkUtil;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.MainTaskAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.maintask.MainTaskContract;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.presenter.task.MainTaskPresenter;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.PreferenceUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.MultipleStatusView;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreBuilder;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreListener;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchDetailActivity extends BaseActivity<MainTaskPresenter> implements View.OnClickListener, TextView.OnEditorActionListener, MainTaskContract.View, ClickListener, SubClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Filter id passed on from SearchActivity and sent with every search request; it may be null.
     */
    private String mFilterTaskIds;
    @BindView(R.id.layout_empty)
    RelativeLayout mLayoutEmpty;
    @BindView(R.id.msv_status)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.srl_refresh)
    PPZSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search)
    RecyclerView mTaskListRecyclerView;

    /**
     * Page to request next; starts at 1 and changes only through resetPageNum and the load-more
     * callback.
     */
    private int mPage = 1;
    private MainTaskAdapter mMainTaskAdapter;
    private LoadMoreBuilder mLoadMoreSupport;
    /**
     * Current query; fetchSearchDetail does nothing while it is empty.
     */
    private String mSearchContent;

    @Override
    protected void initInjector() {
        getActivityComponent().injectSearchDetailActivity(this);
    }

    @Override
    protected void initValues() {
        Intent intent = getIntent();
        if (intent != null) {
            mFilterTaskIds = intent.getStringExtra("intent_search_filter_id");
            mSearchContent = intent.getStringExtra("intent_search_content");
        }
    }

    @Override
    protected void initViews() {
        // The list and its adapter are set up only when a query arrived and the edit box is bound.
        if (!TextUtils.isEmpty(mSearchContent)) {
            if (etSearch != null) {
                // Loading shows before the first fetch so the status view covers the list until
                // results arrive.
                showLoading();
                etSearch.setText(mSearchContent);
                etSearch.setSelection(etSearch.length());
                mTaskListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mMainTaskAdapter = new MainTaskAdapter(this);
                mTaskListRecyclerView.setAdapter(mMainTaskAdapter);
                //设置下拉刷新为禁用状态
                mRefreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    protected void bindListener() {
        mRefreshLayout.setOnRefreshListener(new PPZSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                resetPageNum();
                fetchSearchDetail(true);
            }
        });
        // Incrementing before the fetch makes the request ask for the next page: after page 1, the
        // first load-more sends page 2.
        mLoadMoreSupport = new LoadMoreBuilder(this, mTaskListRecyclerView).setLoadMoreView(new LoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                mLoadMoreSupport.onLoading();
                fetchSearchDetail(false);
            }
        });
        mLoadMoreSupport.build();
        //错误界面点击重试事件
        multipleStatusView.setListener(new MultipleStatusView.StatusRetryListener() {
            @Override
            public void retry(View v) {
                // Retry starts over from page 1 and shows loading, because the error view has
                // replaced the list.
                resetPageNum();
                showLoading();
                fetchSearchDetail(true);
            }
        });
        // Uses the mMainTaskAdapter built in initViews; item taps go to onClick(int, Object) and
        // button taps to onSubClick.
        mMainTaskAdapter.setOnSubClickListener(this);
        mMainTaskAdapter.setOnItemClickListener(this);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etSearch.setOnEditorActionListener(this);
        ivBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first page is fetched only when a query came in the Intent.
        if (!TextUtils.isEmpty(mSearchContent)) {
            resetPageNum();
            fetchSearchDetail(true);
        }
    }

    private void resetPageNum() {
        mPage = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }


    @Override
    public void backLogin() {
        LoginUtils.goToLogin(this, false);
    }

    @Override
    public void showEmpty() {
        // showContent first moves the status view out of loading or error, then the empty layout
        // replaces the list.
        showContent();
        if (mLayoutEmpty != null) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDisNetWork() {
        if (multipleStatusView != null) {
            multipleStatusView.showNoNetwork();
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showContent() {
        // Skips the switch when content is already showing, so calling it for every page costs
        // nothing extra.
        if (multipleStatusView != null && multipleStatusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
            multipleStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        // For type 9, current connectivity picks between the retryable error view and the
        // no-network view; ErrorHandler runs for every type, 9 included.
        if (type == 9) {//网络问题
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                showMultipleError();
            } else {
                showDisNetWork();
            }
        }
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    @Override
    public void showLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showLoading();
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }


    private void showMultipleError() {
        if (multipleStatusView != null) {
            multipleStatusView.showError();
            if (mRefreshLayout != null) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void notifySearchData(MainTaskBean mainTaskBean, boolean pullToRefresh, int code) {
        // A null bean or a null list only shows a toast with the response code; nothing else
        // changes.
        if (mainTaskBean != null) {
            List<MainTaskBean.ListBean> taskList = mainTaskBean.getList();
            if (taskList != null) {
                // The copy is a separate list, so the adapter never holds the bean's own list
                // object.
                List<MainTaskBean.ListBean> orderTasks = new ArrayList<>(taskList);
                if (orderTasks.size() > 0) {
                    // pullToRefresh is true only for page-1 requests in this class, so it tells
                    // the adapter whether this is a first page or a later one.
                    mMainTaskAdapter.addTasks(orderTasks, pullToRefresh);
                    mLoadMoreSupport.notifyDataChange();
                    mRefreshLayout.setRefreshing(false);
                    mLoadMoreSupport.onLoadNormal();
                    showContent();
                    hideEmptyShow();
                } else {
                    // An empty first page means no results and shows the empty layout; an empty
                    // later page means the end, so load-more is finished and a toast says so.
                    if (pullToRefresh) {
                        mRefreshLayout.setRefreshing(false);
                        showEmpty();
                    } else {
                        mRefreshLayout.setRefreshing(false);
                        mLoadMoreSupport.onFinish();
                        ToastUtils.showToast(getString(R.string.string_main_task_finish));
                    }
                }
                // After a first page the list jumps back to the top, even when that page is empty.
                if (pullToRefresh && mTaskListRecyclerView != null) {
                    mTaskListRecyclerView.scrollToPosition(0);
                }
            } else {
                ToastUtils.showToast(getString(R.string.return_data_empty, code));
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }

    @Override
    public void notifyOrderError(int position, String subTaskId) {
        // The position must fall inside the adapter's range before tasks.get is called.
        if (mMainTaskAdapter != null && position >= 0 && position < mMainTaskAdapter.getItemCount()) {
            List<MainTaskBean.ListBean> tasks = mMainTaskAdapter.getTasks();
            if (tasks != null) {
                MainTaskBean.ListBean listBean = tasks.get(position);
                if (listBean != null) {
                    String orderId = listBean.getSubTaskId();
                    // Matching the sub-task id confirms the row at that position is still the
                    // booked task before its booked state is turned back off.
                    if (TextUtils.equals(subTaskId, orderId) && mLoadMoreSupport != null) {
                        mMainTaskAdapter.setBookedState(position, false);
                        mLoadMoreSupport.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * 隐藏控件
     */
    private void hideEmptyShow() {
        // Reverses what showEmpty, showLoading and the error views did to the list's visibility.
        if (mLayoutEmpty != null && mLayoutEmpty.getVisibility() == View.VISIBLE) {
            mLayoutEmpty.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubClick(final int position, Object object) {//btnClick
        if (object != null) {
            // Expects the adapter to pass a MainTaskBean.ListBean; any other type throws
            // ClassCastException.
            final MainTaskBean.ListBean bean = (MainTaskBean.ListBean) object;
            boolean canBook = bean.isCanBook();
            boolean myBook = bean.isBooked();
            final double reward = bean.getReward();
            //采样级别判断
            final boolean ifCanDo = bean.isIfCanDo();
            final int creditSum = bean.getBookCreditSum();

            // Bookable tasks need a logged-in user, and without one this branch does nothing;
            // tasks that cannot be booked open the detail screen instead.
            if (canBook) {//有预约时间的按钮
                if (LoginUtils.isLoggedIn(this)) {
                    //判断采样级别，通过验证弹出确认框，未通过弹出提示
                    if (ifCanDo) {
                        // The dialog text uses reward times credit sum, passed through
                        // DistanceFormatter.formatOneDecimal, so reward 2.5 and credit sum 3 give
                        // 7.5; the same product goes to orderTask.
                        DialogUtils.showConfirmDialog(this, true, getString(R.string.string_dialog_confirm), getString(R.string.string_dialog_cancel), getString(R.string.string_task_order),
                                getString(R.string.string_dialog_task_order_tips, DistanceFormatter.formatOneDecimal(reward * creditSum)), new StartStopListener() {
                                    @Override
                                    public void onStart() {
                                        if (mMainTaskAdapter != null && mPresenter != null) {
                                            // The row is marked booked before the request returns;
                                            // notifyOrderError is the path that turns it back off.
                                            mMainTaskAdapter.setBookedState(position, true);
                                            mLoadMoreSupport.notifyItemChanged(position);
                                            //预约任务
                                            String subTaskId = bean.getSubTaskId();
                                            double reward = bean.getReward();
                                            // Location and user id are read when the user
                                            // confirms, not when the dialog opened.
                                            String userGps = GlobalUserLocationBean.getInstance().getUserGps();
                                            String userId = GlobalUserInfoBean.getInstance().getUid();

                                            mPresenter.orderTask(subTaskId, userId, creditSum * reward, userGps, position);
                                        }
                                    }

                                    @Override
                                    public void onStop() {

                                    }
                                });
                    } else {
                        // Tasks the user may not do get only an information dialog, and closing it
                        // does nothing.
                        DialogUtils.showMessageDialog(this, true, getString(R.string.string_dialog_confirm),
                                getString(R.string.string_dialog_order_not_pass),
                                new StartStopListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onStop() {
                                    }
                                });
                    }
                }
            } else {//无预约时间的跳转详情
                jumpTaskDetail(object);
            }
        }
    }

    @Override
    public void onClick(int position, Object object) {
        jumpTaskDetail(object);
    }

    /**
     * Copies the task's fields into extras for TaskDetailActivity; getPosition fills two keys, and
     * isCanBook and getReward each fill two, under plain and answer-prefixed names.
     */
    private void jumpTaskDetail(Object object) {
        if (object != null) {
            MainTaskBean.ListBean bean = (MainTaskBean.ListBean) object;
            Intent intent = new Intent(this, TaskDetailActivity.class);
            //通用字段
            intent.putExtra("intent_reward", bean.getReward());
            intent.putExtra("intent_if_can_do", bean.isIfCanDo());
            intent.putExtra("intent_task_type", bean.getTaskType());
            intent.putExtra("intent_general_status", bean.getGeneralSurveyStatus());
            intent.putExtra("intent_qualify", bean.isQualifyRequire());
            intent.putExtra("intent_online_time", bean.getOnlineTime());
            intent.putExtra("intent_is_can_perform", bean.isCanPerform());
            intent.putExtra("intent_range", bean.getPerformRange());
            intent.putExtra("intent_latitude", bean.getLatitude());
            intent.putExtra("intent_longitude", bean.getLongitude());
            intent.putExtra("intent_task_id", bean.getTaskId());
            intent.putExtra("intent_subtask_id", bean.getSubTaskId());
            intent.putExtra("intent_can_book", bean.isCanBook());
            intent.putExtra("intent_my_book", bean.isBooked());
            intent.putExtra("intent_credit_sum", bean.getBookCreditSum());
            //地理位置
            intent.putExtra("intent_map_position", bean.getPosition());

            intent.putExtra("intent_canpreview", bean.isCanPreview());
            intent.putExtra("intent_answer_task_name", bean.getTaskName());
            intent.putExtra("intent_answer_really_address", bean.getReallyAddress());
            intent.putExtra("intent_answer_detail_address", bean.getPosition());
            intent.putExtra("intent_answer_has_reward", bean.isHasActivity());
            intent.putExtra("intent_answer_recommend", bean.isRecommended());
            intent.putExtra("intent_answer_can_book", bean.isCanBook());
            intent.putExtra("intent_answer_reward", bean.getReward());

            startActivity(intent);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Same rule as SearchActivity: a send or done action, or an Enter key-down, submits the
        // query, and returning true consumes every action.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            initSearchData();
        }
        return true;
    }

    private void initSearchData() {
        if (etSearch != null) {
            String searchContent = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(searchContent)) {
                // A new query goes into the shared history, then paging restarts at 1 with the
                // loading view over the old results.
                mSearchContent = searchContent;
                //保存搜索数据
                saveSearchHistory();
                AppUtils.hideSoftInput(this, etSearch);
                showLoading();
                resetPageNum();
                fetchSearchDetail(true);
            } else {
                ToastUtils.showToast(getString(R.string.no_search_data));
            }
        }
    }

    private void fetchSearchDetail(boolean pullToRefresh) {
        // User id and location come from the global singletons at call time, so each page uses the
        // latest values.
        String userId = GlobalUserInfoBean.getInstance().getUid();
        String pointRange = GlobalUserLocationBean.getInstance().getRangeGps();
        String userGps = GlobalUserLocationBean.getInstance().getUserGps();
        // With no query or no presenter the request is silently skipped.
        if (!TextUtils.isEmpty(mSearchContent) && mPresenter != null) {
            mPresenter.searchMainTask(userId, userGps, pointRange, mPage, mFilterTaskIds, mSearchContent, pullToRefresh);
        }

    }

    /**
     * 添加历史数据
     */
    private void saveSearchHistory() {
        // Same history rules as SearchActivity, under the same preference key: entries cut to five
        // characters, repeats moved to the front, at most ten kept.
        String historyValue = PreferenceUtils.getString("search_history", "");
        String[] values = historyValue.split("\n");
        List<String> history = new ArrayList<>(Arrays.asList(values));
        String tempHistory;
        if (mSearchContent.length() > 5) {
            tempHistory = mSearchContent.substring(0, 5);
        } else {
            tempHistory = mSearchContent;
        }
        for (int i = 0; i < history.size(); i++) {
            if (TextUtils.equals(tempHistory, history.get(i))) {
                history.remove(i);
                break;
            }
        }
        history.add(0, tempHistory);
        int historyMaxCount = 10;
        if (history.size() > historyMaxCount) {
            // subList is a view of the longer list, and it is joined right away, so only the first
            // ten entries are written.
            history = history.subList(0, historyMaxCount);
        }
        PreferenceUtils.putString("search_history", TextUtils.join("\n", history));
    }

    @Override
    public void onClick(View view) {
        // Only ivBack and ivDelete use this listener; bindListener registers both.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                clearSearchContent();
                break;
        }
    }

    /**
     * Clears only the edit box; the shown results and mSearchContent stay until a new query is
     * submitted.
     */
    private void clearSearchContent() {
        if (etSearch != null) {
            etSearch.setText("");
        }
    }

}
