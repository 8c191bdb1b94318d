/*
 * Shows answers saved for later submission, read from AnswerCache and filtered through
 * AppUtils.filterAnswers, and lets the user upload one, upload a multi-selected batch, or delete a
 * selection. A single upload runs onSubClick, then uploadAnswer, then submitAnswer from the
 * progress dialog's onSuccess, which asks the presenter to save the answer. notifyAnswerDetail
 * then deletes that answer's cached files and reloads. For a batch, answerList holds a copy of the
 * adapter's selection, and submitNextAnswer uploads and removes its head whenever
 * notifyAnswerDetail handles an answer with isMultiple true. The host TaskListActivity is reached
 * by casting mActivity.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.NoCommitTaskListAdapter;
import com.selvalia.taskmobile.adapter.TaskCheckBoxAdapter;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.taskdetail.AnswerDetailContract;
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.integrate.upload.AnswerUploader;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.task.SubmitLaterPresenter;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogManager;
import com.selvalia.taskmobile.utils.TipDialogHelper;
import com.selvalia.taskmobile.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待提交任务列表界面
 *
 */
public class TaskUnsubmitFragment extends LazyFragment<SubmitLaterPresenter> implements
        AnswerDetailContract.View, TaskCheckBoxAdapter.SelectionListener, SubClickListener {

    //首次加载数据前为true
    private boolean needsLoad = true;

    //数据及适配器
    private NoCommitTaskListAdapter adapter;
    /**
     * The working selection for batch upload and delete. onSelectionChanged fills it,
     * submitNextAnswer consumes it from the head, deleteSelected uses it whole, and
     * setSelectMode(false) clears it.
     */
    private List<AnswerDetailBean> answerList;

    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    public static LazyFragment newInstance() {
        return new WeakReference<>(new TaskUnsubmitFragment()).get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_un_submit;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectTaskUnsubmitFragment(this);
    }

    /**
     * This reloads the list from the answer cache, and onResume and
     * setUserVisibleHint call it again to refresh. A null filtered list leaves the views as they
     * are. needsLoad is cleared even when mContext is null.
     */
    @Override
    protected void loadData() {

        if (mContext != null) {
            AnswerCache instance = AnswerCache.getInstance(mContext.getApplicationContext());
            List<AnswerDetailBean> answerDetailBeanList = instance.loadAnswers(true);
            List<AnswerDetailBean> resultList = AppUtils.filterAnswers(answerDetailBeanList);
            if (resultList != null) {

                // An empty result only brings up the empty layout. The adapter keeps its old
                // items, which stay hidden behind that layout.
                if (resultList.size() <= 0) {
                    updateEmptyState(true);
                } else {

                    // The adapter exists only if initViews ran with a context. Without it the new
                    // items are dropped, but the list is still made visible.
                    if (adapter != null) {
                        adapter.setItems(resultList);
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyState(false);
                }
            }
        }
        needsLoad = false;
    }

    @Override
    protected void initValues() {
        answerList = new ArrayList<>();
    }

    @Override
    protected void initViews() {

        // Without a context no adapter is created. loadData, setSelectMode and toggleSelectAll
        // then skip their adapter work.
        if (mContext != null) {
            //配置recycleView
            rvTask.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new NoCommitTaskListAdapter(mContext);
            rvTask.setAdapter(adapter);
            // Taps on a row's sub-control come back through onSubClick, which uploads that single
            // answer.
            adapter.setSubClickListener(this);

            //关闭多选模式
            setSelectMode(false);
            // Selection changes come back through onSelectionChanged, which copies them into
            // answerList.
            adapter.setSelectionListener(this);
        }

    }

    /**
     * 切换空视图与列表视图
     */
    private void updateEmptyState(boolean isEmpty) {

        // The bound fields are null before binding and after unbind. If any of them is missing,
        // this call does nothing instead of crashing.
        boolean isDestroyed = layoutEmpty == null || tv_notify == null || rvTask == null;
        if (isDestroyed) {
            return;
        }

        // The tip text and the list are always shown or hidden together, and the empty layout
        // takes the opposite state. For example, isEmpty true hides the tip and the list and shows
        // the empty layout.
        tv_notify.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rvTask.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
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
    public void backLogin() {

    }

    @Override
    public void showError(Throwable t, boolean isApiError, int type) {


        // Error type 55 also dismisses the progress dialog. Type 64 skips ErrorHandler entirely.
        // Every other type goes to ErrorHandler, provided a context is available.
        boolean isUpdate = type == 55;
        if (isUpdate) {
            ProgressDialogManager.dismiss();
        }
        boolean isForce = type == 64;

        if (mContext != null && !isForce) {
            ErrorHandler.handleError(isApiError, type, t, mContext.getApplicationContext());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the cache on every resume while the fragment is visible, so the list
        // matches the cache when the user comes back.
        boolean isVisibleToUser = isVisibleToUser();
        if (isVisibleToUser) {

            loadData();

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // needsLoad stays true until loadData first runs. Until then, a visibility hint does not
        // trigger a load.
        if (isVisibleToUser && !needsLoad) {
            loadData();
        }
    }


    /**
     * 设置多选模式
     */
    public void setSelectMode(boolean is) {

        if (adapter != null) {
            // Turning multi-select off also drops the copied selection, so a later batch upload or
            // delete cannot act on rows chosen earlier.
            if (is) {
                adapter.setMode(TaskCheckBoxAdapter.MODE_MULTIPLE);
            } else {
                adapter.setMode(TaskCheckBoxAdapter.MODE_NORMAL);
                if (answerList != null) {
                    answerList.clear();
                }
            }
        }
    }

    /**
     * 全选反选
     */
    public void toggleSelectAll() {

        boolean empty = adapter == null;
        if (empty) {
            return;
        }

        // When every row is already selected, the selection is cleared; otherwise every row is
        // selected. The activity is then told the adapter's new state, not the old isAll value.
        boolean isAll = adapter.isAllSelected();
        if (isAll) {
            adapter.clearSelection();
        } else {
            adapter.selectAll();
        }
        if (mActivity != null) {
            ((TaskListActivity) mActivity).changeCheckAllStatus(adapter.isAllSelected());
        }
    }

    @Override
    public void onSubClick(int p, Object data) {
        // Null data is ignored. An answer with no submit-later deadline only shows the time-out
        // toast.
        boolean isEmpty = data == null;
        if (isEmpty) {
            return;
        }
        AnswerDetailBean bean = (AnswerDetailBean) data;
        String submitLastTime = bean.getSubmitLaterLastTime();
        boolean isTimeNull = TextUtils.isEmpty(submitLastTime);
        if (isTimeNull) {
            ToastUtils.showToast(getString(R.string.string_task_uncomplete_time_out));
            return;
        }
        // When getRemainingTime returns the expired marker text, the answer is refused with the
        // same toast. Otherwise it is uploaded on its own with isMultiple false.
        String remainingTime = CountdownUtils.getRemainingTime(submitLastTime, 2);
        boolean isTimeEx = TextUtils.equals("已失效", remainingTime);

        if (isTimeEx) {
            ToastUtils.showToast(getString(R.string.string_task_uncomplete_time_out));
        } else {
            uploadAnswer(bean, false);
        }
    }

    /**
     * 上传答案
     *
     * @param isMultiple 是否多选
     */
    private void uploadAnswer(final AnswerDetailBean answerDetailBean, final boolean isMultiple) {

        // With no activity attached, nothing is uploaded and the batch chain, if there is one,
        // goes no further.
        boolean isEmpty = mActivity == null;
        if (isEmpty) {
            return;
        }
        ProgressDialogManager instance = ProgressDialogManager.getInstance(mActivity);
        // The presenter save starts only from onSuccess. onCancel hides the activity's bottom bar
        // instead, and this fragment then makes no further submitNextAnswer call for the batch.
        instance.showWithCallback(getString(R.string.string_upload_now), new ProgressDialogManager.ProgressCallback() {
            @Override
            public void onSuccess() {
                // The dialog switches to the JSON-upload message just before the presenter save
                // begins.
                ProgressDialogManager.show(getString(R.string.string_answer_json_upload));
                submitAnswer(answerDetailBean, isMultiple);
            }

            @Override
            public void onCancel() {
                if (mActivity != null) {
                    ((TaskListActivity) mActivity).hideCheckBottom();
                }
            }
        });

        TipDialogHelper.getInstance(mActivity);
        // The uploader is started right away with true and this answer, without waiting for either
        // dialog callback.
        AnswerUploader.getInstance(mActivity.getApplicationContext()).upload(true, answerDetailBean, null);
    }

    /**
     * 提交答案
     *
     * @param isMultiple       是否多选
     */
    private void submitAnswer(AnswerDetailBean answerDetailBean, boolean isMultiple) {

        // With no presenter, the save is skipped without any message.
        if (mPresenter != null) {
            mPresenter.saveAnswerDetail(answerDetailBean, isMultiple);
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelectedAll, int position, final List items, List selectedItems) {

        // selectedItems is copied into answerList, so removing entries during a batch does not change the
        // list that was passed in.
        if (answerList != null) {
            answerList.clear();
            answerList.addAll(selectedItems);
        }
        // answerList is updated even when no activity is attached; only the select-all forwarding
        // needs the activity.
        boolean isEmpty = mActivity == null;
        if (isEmpty) {
            return;
        }
        ((TaskListActivity) mActivity).changeCheckAllStatus(isSelectedAll);
    }

    @Override
    public void notifyAnswerDetail(AnswerDetailBean answerDetailBean, boolean isMultiple) {

        // Needs a non-null answer and a context. The answer's task, sub-task and response ids with
        // type "1" tell AnswerCache which files to delete, and then the list is reloaded from the
        // cache.
        if (answerDetailBean != null && mContext != null) {

            AnswerCache instance = AnswerCache.getInstance(mContext.getApplicationContext());
            String taskId = answerDetailBean.getTaskId();
            String subuid = answerDetailBean.getSubTaskId();
            String subid = answerDetailBean.getResponseId();
            instance.deleteTaskFiles(taskId, subuid, subid, "1", true, answerDetailBean);
            loadData();

            // In a batch the dialog stays open and the next answer is uploaded. A single upload
            // closes the dialog and shows the completion toast.
            if (isMultiple) {
                submitNextAnswer(true);
            } else {

                ProgressDialogManager.dismiss();
                ToastUtils.showToast(getString(R.string.string_answer_submit_completed));
            }
        }
    }

    /**
     * 执行下一条答案
     */
    public void submitNextAnswer(boolean isMultiple) {

        // Returns before initValues has created the list.
        boolean isEmpty = answerList == null;
        if (isEmpty) {
            return;
        }

        //检测是否有未完成的项,有的话直接返回,不进行下一项上传任务
        if (!isMultiple && hasExpiredAnswer()) {
            //这里要加判断,遇到失效的要停止不再往下执行
            ToastUtils.showToast(getString(R.string.string_task_submit_contain_time_out));
        } else {
            //有内容继续执行下一项,如果没有,提示所有项已完成
            if (answerList.size() > 0) {

                // Takes answers head first. With answerList [A, B], A is uploaded and removed,
                // leaving [B]. When notifyAnswerDetail handles A in batch mode, this runs again
                // for B, and then once more with an empty list.
                AnswerDetailBean answerDetailBean = answerList.get(0);
                if (answerDetailBean != null) {
                    uploadAnswer(answerDetailBean, true);
                }
                // The head is removed as soon as uploadAnswer returns, before any dialog callback.
                // A null head is dropped without being uploaded.
                answerList.remove(0);
            } else {
                // An empty list ends the batch: the bottom bar is hidden, the dialog is dismissed
                // and the completion toast is shown. With isMultiple false, an empty list does
                // nothing.
                if (isMultiple) {
                    ((TaskListActivity) mActivity).hideCheckBottom();
                    ProgressDialogManager.dismiss();
                    ToastUtils.showToast(getString(R.string.string_answer_submit_completed));
                }
            }
        }
    }

    /**
     * 检测项里时候包含已失效或未填写的
     */
    private boolean hasExpiredAnswer() {

        // Returns true at the first non-null entry whose deadline is empty or already reads as the
        // expired marker. Null entries are skipped, so an empty or all-null list gives false.
        for (int i = 0; i < answerList.size(); i++) {
            AnswerDetailBean answerDetailBean = answerList.get(i);
            if (answerDetailBean == null) {
                continue;
            }

            String submitLaterLastTime = answerDetailBean.getSubmitLaterLastTime();
            if (TextUtils.isEmpty(submitLaterLastTime)) {
                return true;
            }

            String remainingTimeStr = CountdownUtils.getRemainingTime(submitLaterLastTime, 2);
            boolean isTimeExpired = TextUtils.equals("已失效", remainingTimeStr);
            if (isTimeExpired) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除
     */
    public void deleteSelected() {

        // Needs a non-empty selection and a context; otherwise nothing is deleted.
        boolean isEmpty = answerList == null || answerList.size() <= 0 || mContext == null;
        if (isEmpty) {
            return;
        }

        AnswerCache answerCache = AnswerCache.getInstance(mContext.getApplicationContext());
        // The ids are read from answerList before the cache delete with type "1" runs, and they
        // are passed to reportDeletedIds afterwards.
        HashMap<Integer, List<String>> taskIds = answerCache.collectIds(answerList);
        AnswerCache.getInstance(mContext.getApplicationContext()).deleteAnswers(answerList, "1");

        // Without an attached activity the cached answers are still deleted, but the list is not
        // reloaded and the presenter is not told.
        if (mActivity != null) {

            ((TaskListActivity) mActivity).hideCheckBottom();
            loadData();
            ToastUtils.showToast(getString(R.string.string_task_delete));

            reportDeletedIds(taskIds);

        }
    }

    private void reportDeletedIds(HashMap<Integer, List<String>> taskIds) {
        if (taskIds == null) {
            return;
        }

        // Keys 601, 602 and 603 hold the parallel task, sub-task and response id lists built by
        // collectIds.
        List<String> taskIdList = taskIds.get(601);
        List<String> subTaskIdList = taskIds.get(602);
        List<String> responseIdList = taskIds.get(603);
        // All three groups must be present. subTaskIdList and responseIdList must be at least as
        // long as taskIdList, since they are read at taskIdList's indexes.
        if (taskIdList == null || subTaskIdList == null || responseIdList == null) {
            return;
        }

        //三组id分别以逗号拼接
        String joinedTaskIds = "";
        String joinedSubTaskIds = "";
        String joinedResponseIds = "";
        String taskId = "";
        String subTaskId = "";
        String responseId = "";
        // Rows with any empty id are skipped. For example, rows (t1,s1,r1), (t2,"",r2) and
        // (t3,s3,r3) produce "t1,t3", "s1,s3" and "r1,r3". While joinedTaskIds is still empty, the
        // next kept row is treated as the first.
        for (int i = 0; i < taskIdList.size(); i++) {
            taskId = taskIdList.get(i);
            subTaskId = subTaskIdList.get(i);
            responseId = responseIdList.get(i);
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(subTaskId) && !TextUtils.isEmpty(responseId)) {
                if (TextUtils.equals("", joinedTaskIds)) {
                    joinedTaskIds = taskId;
                    joinedSubTaskIds = subTaskId;
                    joinedResponseIds = responseId;
                } else {
                    joinedTaskIds = joinedTaskIds + "," + taskId;
                    joinedSubTaskIds = joinedSubTaskIds + "," + subTaskId;
                    joinedResponseIds = joinedResponseIds + "," + responseId;
                }
            }
        }


        // Nothing is reported when no row had all three ids, when there is no presenter, or when
        // the global user has no uid.
        boolean noneJoined = TextUtils.equals(joinedTaskIds, "");
        if (noneJoined || mPresenter == null) {
            return;
        }

        GlobalUserInfoBean instance = GlobalUserInfoBean.getInstance();
        String uid = instance.getUid();
        if (!TextUtils.isEmpty(uid)) {
            mPresenter.cancelSubmitLater(uid, joinedTaskIds, joinedSubTaskIds, joinedResponseIds);
        }

    }
}
