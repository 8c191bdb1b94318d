/*
 * Shows the user's booked tasks in a list and lets them pick some to send back through the
 * presenter. loadData stores the user id and GPS string from the global singletons. While the page
 * is visible, onResume asks the presenter for the booked tasks, and notifyBookTask fills the
 * adapter and switches between the empty layout and the tips line. Check mode and select-all are
 * driven from the hosting TaskListActivity, which this fragment casts mActivity to and updates.
 * bookSelectedTasks sends the selected ids through cancelBookTask, and notifyCancelBookTask shows
 * the reply's message and reloads the list.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.BookTaskListAdapter;
import com.selvalia.taskmobile.adapter.TaskCheckBoxAdapter;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.taskdetail.CancelBookTaskContract;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.CancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.task.BookTaskPresenter;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's SelectionListener and ClickListener, and as the
 * CancelBookTaskContract.View that BookTaskPresenter reports to.
 */
public class TaskBookFragment extends LazyFragment<BookTaskPresenter> implements TaskCheckBoxAdapter.SelectionListener, CancelBookTaskContract.View, ClickListener {
    @BindView(R.id.fragment_task_book_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_task_book_empty)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.fragment_task_book_notify)
    TextView mTvTips;
    BookTaskListAdapter taskListAdapter;

    /**
     * loadingDialog covers list loads and bookingDialog covers submissions; dismissDialogs closes
     * both, whichever result arrives.
     */
    ProgressDialog loadingDialog;
    ProgressDialog bookingDialog;
    /**
     * Set only in loadData; every presenter request passes the last stored values, which are null
     * until loadData has run.
     */
    private String userId;
    private String userGps;

    public static LazyFragment newInstance() {
        WeakReference<TaskBookFragment> taskFragmentWeakReference = new WeakReference<>(new TaskBookFragment());
        return taskFragmentWeakReference.get();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_book;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume while the page is visible. It waits until the presenter
        // has been injected. notifyCancelBookTask makes the same loadBookedTasks call to refresh
        // the list.
        if(isVisibleToUser() && mPresenter != null){
            loadingDialog = ProgressDialogUtils.showProgressDialog(mActivity, false, getString(R.string.string_loading));
            mPresenter.loadBookedTasks(userId , userGps);
        }
    }
    @Override
    protected void initValues() {

    }
    @Override
    protected void loadData() {
        userId = GlobalUserInfoBean.getInstance().getUid();
        userGps = GlobalUserLocationBean.getInstance().getUserGps();
    }

    @Override
    protected void initInjector() {
        //注入
        getFragmentComponent().injectTaskBookFragment(this);
    }

    @Override
    protected void initViews() {
        //recycler
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        taskListAdapter = new BookTaskListAdapter(mActivity);
        mRecyclerView.setAdapter(taskListAdapter);
        taskListAdapter.setSelectionListener(this);
        taskListAdapter.setClickListener(this);
        // Must come after the adapter is created, because setCheckMode does nothing while
        // taskListAdapter is null; the list starts in MODE_NORMAL.
        setCheckMode(false);//默认不显示选项框
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }
    @Override
    public void showError(Throwable error, boolean isApiError, int type) {
        // Both dialogs are closed first so that a failed load or submission never leaves a spinner
        // on screen.
        dismissDialogs();
        ErrorHandler.handleError(isApiError, type, error, mContext.getApplicationContext());
    }

    @Override
    public void showDisNetWork() {

    }

    /**
     * Checks for null and isShowing, so it can run when a dialog was never created or is already
     * closed.
     */
    private void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(bookingDialog != null && bookingDialog.isShowing()){
            bookingDialog.dismiss();
        }
    }

    @Override
    public void backLogin() {

    }


    @Override
    public void notifyBookTask(MainTaskBean taskBean, int respCode) {
        dismissDialogs();
        // A null list inside a non-null bean changes nothing: the old items and the current
        // visibility stay as they are.
        if (taskBean != null) {
            List<MainTaskBean.ListBean> list = taskBean.getList();
            if (list != null) {
                taskListAdapter.setItems(list);
                taskListAdapter.notifyDataSetChanged();
                // The empty layout shows only when both the new list and the adapter's count are
                // zero; for example, a list of 3 hides the empty layout and shows the tips line.
                if (list.size() == 0 && taskListAdapter.getItemCount() == 0) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.GONE);
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null bean keeps the current list and puts respCode into the toast text.
            ToastUtils.showToast(getString(R.string.return_data_empty, respCode));
        }
    }

    @Override
    public void notifyCancelBookTask(CancelBookTaskBean cancelBean, int respCode) {
        // bookingDialog is not closed here; it closes only through dismissDialogs, which runs in
        // notifyBookTask and showError.
        if (cancelBean != null) {
            String message = cancelBean.getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }
        //取消预约返回后，刷新页面
        if(mPresenter != null){
            mPresenter.loadBookedTasks(userId, userGps);
        }
    }

    /**
     * 设置选框模式
     *
     * @param check 是否开启选框
     */
    public void setCheckMode(boolean check) {
        // Does nothing before initViews has created the adapter.
        if (taskListAdapter != null) {
            if (check) {
                taskListAdapter.setMode(TaskCheckBoxAdapter.MODE_MULTIPLE);
            } else {
                taskListAdapter.setMode(TaskCheckBoxAdapter.MODE_NORMAL);
            }
        }
    }

    /**
     * 执行全选框交互
     */
    public void toggleCheckAll() {
        if (taskListAdapter != null) {
            // A partial selection counts as not all selected, so the first toggle selects
            // everything; the adapter's new state is then reported to the host activity.
            if (taskListAdapter.isAllSelected()) {
                taskListAdapter.clearSelection();
            } else {
                taskListAdapter.selectAll();
            }
            // The cast assumes the host is TaskListActivity; any other host throws
            // ClassCastException.
            if(mActivity != null){
                ((TaskListActivity) mActivity).changeCheckAllStatus(taskListAdapter.isAllSelected());
            }
        }
    }

    /**
     * 提交所选任务
     */
    public void bookSelectedTasks() {
        if (mPresenter != null) {
            // The adapter must already exist; only mPresenter is checked.
            List<MainTaskBean.ListBean> items = taskListAdapter.getSelectedItems();
            List<String> ids = new ArrayList<>();
            List<String> rewards = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                MainTaskBean.ListBean selectedItem = items.get(i);
                ids.add(selectedItem.getSubTaskId());
                rewards.add(String.valueOf(selectedItem.getReward()));
            }
            // With nothing selected, no request is sent, no dialog appears and the bottom bar
            // stays; two items with sub-task ids a and b give idString "a,b", and their rewards
            // are joined in the same order.
            if (ids.size() != 0 && rewards.size() != 0) {
                String idString = TextUtils.join(",", ids.toArray());
                String joinedRewards = TextUtils.join(",", rewards.toArray());
                bookingDialog = ProgressDialogUtils.showProgressDialog(getActivity(), false, getString(R.string.string_loading));
                // The joined ids and rewards go to the presenter's cancelBookTask, together with
                // the constant String.valueOf(0) and the cached user id and GPS.
                mPresenter.cancelBookTask(userId, idString, joinedRewards, String.valueOf(0), userGps);
                ((TaskListActivity) mActivity).hideCheckBottom();
            }
        }
    }

    @Override
    public void onSelectionChanged(boolean isAllSelected, int position, List items, List selectedItems) {
        // Only the all-selected flag is forwarded, to keep the activity's check-all control in
        // step.
        if(mActivity != null){
            ((TaskListActivity) mActivity).changeCheckAllStatus(isAllSelected);
        }
    }

    /**
     * 打开任务详情
     */
    private void openTaskDetail(MainTaskBean.ListBean listBean) {
        if (listBean != null) {
            // Puts the item's fields under intent_* keys: getPosition goes under both
            // intent_map_position and intent_answer_detail_address, and getReward and isCanBook
            // each go under two keys.
            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
            intent.putExtra("intent_reward", listBean.getReward());
            intent.putExtra("intent_if_can_do", listBean.isIfCanDo());
            intent.putExtra("intent_task_type", listBean.getTaskType());
            intent.putExtra("intent_general_status", listBean.getGeneralSurveyStatus());
            intent.putExtra("intent_qualify", listBean.isQualifyRequire());
            intent.putExtra("intent_online_time", listBean.getOnlineTime());
            intent.putExtra("intent_is_can_perform", listBean.isCanPerform());
            intent.putExtra("intent_range", listBean.getPerformRange());
            intent.putExtra("intent_latitude", listBean.getLatitude());
            intent.putExtra("intent_longitude", listBean.getLongitude());
            intent.putExtra("intent_task_id", listBean.getTaskId());
            intent.putExtra("intent_subtask_id", listBean.getSubTaskId());
            intent.putExtra("intent_can_book", listBean.isCanBook());
            intent.putExtra("intent_my_book", listBean.isBooked());
            intent.putExtra("intent_credit_sum", listBean.getBookCreditSum());
            intent.putExtra("intent_map_position", listBean.getPosition());
            //用户预览
            intent.putExtra("intent_canpreview", listBean.isCanPreview());
            intent.putExtra("intent_answer_task_name", listBean.getTaskName());
            intent.putExtra("intent_answer_really_address", listBean.getReallyAddress());
            //详细地址
            intent.putExtra("intent_answer_detail_address", listBean.getPosition());
            //是否包含活动
            intent.putExtra("intent_answer_has_reward", listBean.isHasActivity());
            //是否有推荐
            intent.putExtra("intent_answer_recommend", listBean.isRecommended());
            //是否可预定
            intent.putExtra("intent_answer_can_book", listBean.isCanBook());
            //奖励金额
            intent.putExtra("intent_answer_reward", listBean.getReward());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(int position, Object items) {
        // Unchecked cast, so the adapter must pass its List of ListBean; a null or empty list
        // opens nothing and logs no event.
        List<MainTaskBean.ListBean> list = (List<MainTaskBean.ListBean>) items;
        if (list != null && list.size() != 0) {
            openTaskDetail(list.get(position));
            Analytics.onEvent("50001");
        }
    }
}
