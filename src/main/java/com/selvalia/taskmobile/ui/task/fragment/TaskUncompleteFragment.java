/*
 * Lists the unfinished answers kept in the local AnswerCache, filtered through
 * AppUtils.filterList, with no presenter; the view callbacks are left empty. The list is read
 * again in loadData and on every onResume while the page is visible. Multi-select, select-all and
 * deletion are driven by the hosting TaskListActivity. Each selection change copies the adapter's
 * selected items into uncompleteTasks, and deleteSelected removes them from the cache and reloads.
 * Tapping an item opens TaskDetailActivity with that item's fields and warns when its countdown
 * has run out.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.NoCompleteTaskListAdapter;
import com.selvalia.taskmobile.adapter.TaskCheckBoxAdapter;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 未完成任务列表
 */

public class TaskUncompleteFragment extends LazyFragment implements TaskCheckBoxAdapter.SelectionListener, ClickListener {
    private NoCompleteTaskListAdapter adapter;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    /**
     * Holds whatever list onSelectionChanged passes as selectedItems. deleteSelected removes exactly these
     * entries from the cache.
     */
    private List<AnswerDetailBean> uncompleteTasks;

    public static LazyFragment newInstance() {
        WeakReference<TaskUncompleteFragment> taskFragmentWeakReference = new WeakReference<>(new TaskUncompleteFragment());
        return taskFragmentWeakReference.get();
    }

    @Override
    protected void loadData() {
        //执行更新
        if (mContext != null) {
            // This local list hides the uncompleteTasks field, so a reload leaves the current
            // selection alone; a null result changes nothing.
            List<AnswerDetailBean> uncompleteTasks = AppUtils.filterList(AnswerCache.getInstance(mContext.getApplicationContext()).loadAnswers(false));
            if (uncompleteTasks != null) {
                if (uncompleteTasks.size() <= 0) {
                    // An empty cache shows the empty layout without clearing the adapter, whose
                    // old items stay hidden behind it.
                    updateEmptyState(true);
                } else {
                    if (adapter != null) {
                        adapter.setItems(uncompleteTasks);
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyState(false);
                }
            }
        }
    }

    /**
     * true means empty: the list and notice are hidden and the empty layout is shown; nothing
     * happens before the views are bound.
     */
    private void updateEmptyState(boolean result) {
        if(layoutEmpty != null && tv_notify != null && rvTask != null){
            tv_notify.setVisibility(result ? View.GONE : View.VISIBLE);
            rvTask.setVisibility(result ? View.GONE : View.VISIBLE);
            layoutEmpty.setVisibility(result ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_un_complete;
    }

    @Override
    protected void initValues() {
        // Must run for selection to work, because onSelectionChanged and deleteSelected both skip
        // while this list is null.
        uncompleteTasks = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        if (mContext != null) {
            rvTask.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new NoCompleteTaskListAdapter(mContext);
            rvTask.setAdapter(adapter);
            adapter.setClickListener(this);
            // Called before the selection listener is set; in MODE_NORMAL it also clears the
            // selection copy.
            setCheckMode(false);
            //设置多选框监听
            adapter.setSelectionListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache is read again on each visible resume, so any change to it shows up when the
        // page comes back.
        if (isVisibleToUser()) {
            loadData();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable error, boolean isApiError, int type) {

    }

    @Override
    public void backLogin() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(int position, Object object) {
        if (object != null && mContext != null) {
            List<AnswerDetailBean> detailBeans = (List<AnswerDetailBean>) object;
            // An out-of-range position opens nothing.
            if (detailBeans.size() > position) {
                AnswerDetailBean payloadBean = detailBeans.get(position);
                if (payloadBean != null) {
                    Intent intent = new Intent(mContext, TaskDetailActivity.class);
                    // getRewardDetail goes under intent_reward and getReward under
                    // intent_answer_reward; likewise getRangeDetail, isCanBookDetail and isCanBook
                    // each fill their own key.
                    intent.putExtra("intent_reward", payloadBean.getRewardDetail());
                    intent.putExtra("intent_if_can_do", payloadBean.isIfCanDo());
                    intent.putExtra("intent_task_type", payloadBean.getTaskType());
                    intent.putExtra("intent_general_status", payloadBean.getGeneralStatus());
                    intent.putExtra("intent_qualify", payloadBean.isQualifyRequire());
                    intent.putExtra("intent_online_time", payloadBean.getOnlineTime());
                    intent.putExtra("intent_is_can_perform", payloadBean.isCanPerform());
                    intent.putExtra("intent_range", payloadBean.getRangeDetail());
                    intent.putExtra("intent_latitude", payloadBean.getLatitude());
                    intent.putExtra("intent_longitude", payloadBean.getLongitude());
                    intent.putExtra("intent_task_id", payloadBean.getTaskId());
                    intent.putExtra("intent_subtask_id", payloadBean.getSubTaskId());
                    intent.putExtra("intent_can_book", payloadBean.isCanBookDetail());
                    intent.putExtra("intent_my_book", payloadBean.isMyBook());
                    intent.putExtra("intent_credit_sum", payloadBean.getCreditSum());
                    intent.putExtra("intent_map_position", payloadBean.getMapPosition());
                    //用户预览
                    intent.putExtra("intent_canpreview", payloadBean.isCanPreview());
                    intent.putExtra("intent_answer_task_name", payloadBean.getTaskName());
                    intent.putExtra("intent_answer_really_address", payloadBean.getReallyAddress());
                    //详细地址
                    intent.putExtra("intent_answer_detail_address", payloadBean.getDetailAddress());
                    //是否包含活动
                    intent.putExtra("intent_answer_has_reward", payloadBean.isHasReward());
                    //是否有推荐
                    intent.putExtra("intent_answer_recommend", payloadBean.isRecommended());
                    //是否可预定
                    intent.putExtra("intent_answer_can_book", payloadBean.isCanBook());
                    //奖励金额
                    intent.putExtra("intent_answer_reward", payloadBean.getReward());
                    startActivity(intent);
                    Analytics.onEvent("50004");
                    //奖励失效提示
                    String remainingTime = CountdownUtils.getRemainingTime(payloadBean.getStartTime(), 1);
                    if (TextUtils.equals(remainingTime, "已失效")) {
                        ToastUtils.showToast(getString(R.string.string_task_uncomplete_time_out));
                    }
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(boolean isAllSelected, int position, List items, List selectedItems) {
        if (uncompleteTasks != null) {
            // Clearing and then calling addAll keeps the field as its own list, filled with the
            // adapter's current selection.
            uncompleteTasks.clear();
            uncompleteTasks.addAll(selectedItems);
        }
        if(mActivity != null){
            ((TaskListActivity) mActivity).changeCheckAllStatus(isAllSelected);
        }
    }
    public void setCheckMode(boolean check) {
        if(adapter!= null){
            if (check) {
                adapter.setMode(TaskCheckBoxAdapter.MODE_MULTIPLE);
            } else {
                // Leaving multi-select empties the selection copy, so deleteSelected has nothing
                // to remove until items are picked again.
                adapter.setMode(TaskCheckBoxAdapter.MODE_NORMAL);
                //清空
                if(uncompleteTasks != null){
                    uncompleteTasks.clear();
                }
            }
        }
    }

    public void toggleCheckAll() {
        if(adapter!= null){
            // A partial selection counts as not all selected, so the first toggle selects
            // everything; the adapter's new state is then reported to the host.
            if (adapter.isAllSelected()) {
                adapter.clearSelection();
            } else {
                adapter.selectAll();
            }
            if(mActivity != null){
                ((TaskListActivity) mActivity).changeCheckAllStatus(adapter.isAllSelected());
            }
        }
    }


    public void deleteSelected() {
        // The cache entries are deleted whenever there is a selection; hiding the bar, reloading
        // and the toast happen only while mActivity is non-null.
        if (uncompleteTasks != null && uncompleteTasks.size() > 0 && mContext != null) {
            AnswerCache.getInstance(mContext.getApplicationContext()).deleteAnswers(uncompleteTasks, "0");
            if(mActivity != null){
                ((TaskListActivity) mActivity).hideCheckBottom();
                loadData();
                ToastUtils.showToast(getString(R.string.string_task_delete));
            }
        }
    }

}
