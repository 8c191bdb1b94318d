/*
 * Shows the activity-message list as a lazily loaded page. initViews creates the NotifyItemAdapter
 * and wires the RecyclerView, and bindListener then registers this fragment as the row click
 * listener. loadData asks the injected presenter for the current user's notifications with 1 as
 * the second argument, and notifyNotifyDetail is the callback that handles the answer by toggling
 * the empty layout and appending rows. Tapping a row opens WebViewActivity with the row's link and
 * content, while errors and login prompts go to ErrorHandler and LoginUtils.
 */
package com.selvalia.taskmobile.ui.notify.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.contract.notify.NotifyCenterContract;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;
import com.selvalia.taskmobile.presenter.notify.NotifyCenterPresenter;
import com.selvalia.taskmobile.ui.notify.adapter.NotifyItemAdapter;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.PPZDividerItemDecoration;

import java.lang.ref.WeakReference;

public class MessageActivityFragment extends LazyFragment<NotifyCenterPresenter> implements NotifyCenterContract.View, ClickListener {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    /**
     * Created in initViews and null until then; the null checks in bindListener and
     * notifyNotifyDetail cover that window.
     */
    private NotifyItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_message;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectMessageActivityFragment(this);
    }

    @Override
    protected void initViews() {
        adapter = new NotifyItemAdapter(mContext);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 1dp converted to pixels for this context, drawn in the search-background
        // colour.
        rvMessage.addItemDecoration(new PPZDividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL,
                DensityUtils.dpToPx(mContext, 1.0F),
                R.color.color_task_search_background));
        rvMessage.setAdapter(adapter);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void bindListener() {
        // bindListener only registers if initViews has already created the adapter; otherwise the
        // adapter keeps no listener and drops row clicks.
        if(adapter != null) {
            adapter.setListener(this);
        }
    }

    private void requestNotifyList() {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        // Passes 1 where NotifyFragment passes 0 to the same presenter call.
        mPresenter.loadNotifyDetail(uid, 1);
    }

    @Override
    protected void loadData() {
        // Loading starts on first visibility, not in initValues.
        requestNotifyList();
    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void backLogin() {
        // Does nothing once mContext is null.
        if(mContext != null) {
            LoginUtils.startLogin(mContext, true);
        }
    }

    @Override
    public void showEmpty() {
        // layoutEmpty is null after unbind, so late presenter callbacks do nothing here.
        if(layoutEmpty != null) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        // Only hides the empty layout when it is showing; the RecyclerView's own visibility is
        // never changed.
        if(layoutEmpty != null && layoutEmpty.getVisibility() == View.VISIBLE) {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable error, boolean isApiError, int type) {
        if(mContext != null) {
            ErrorHandler.handleError(isApiError, type, error, mContext.getApplicationContext());
        }
    }

    @Override
    public void showLoading() {

    }

    public static LazyFragment newInstance() {
        // The weak reference is read back at once, so the caller receives the new fragment and
        // holds the only strong reference to it.
        WeakReference<MessageActivityFragment> activityFragment = new WeakReference<>(new MessageActivityFragment());
        return activityFragment.get();
    }

    /**
     * Left empty: this page handles only the detail callback.
     */
    @Override
    public void notifyNotifyList(NotifyCenterBean bean, int requestId) {

    }

    @Override
    public void notifyNotifyDetail(NotifyCenterBean bean, int requestId) {
        // An empty list shows the empty layout but keeps rows already in the adapter, and a
        // non-empty list hides it and appends. When adapter is null, a non-null bean does nothing
        // at all, not even the toast.
        if(bean != null) {
            if (adapter != null) {
                // Inside the outer check bean is already non-null, so only the list decides this
                // branch.
                if (bean != null && bean.getList() != null) {
                    if(bean.getList().size() == 0) {
                        showEmpty();
                    } else {
                        showContent();
                        if (adapter != null) {
                            adapter.addNotifyItems(bean);

                        }
                    }
                } else {
                    // A null list and a null bean give the same toast, formatted with the request
                    // id.
                    ToastUtils.showToast(getString(R.string.return_data_empty, requestId));
                }
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, requestId));
        }
    }

    @Override
    public void onClick(int position, Object data) {
        if(data != null) {
            // The cast holds because NotifyItemHolder passes the NotifyCenterBean.ListBean it was
            // bound with.
            NotifyCenterBean.ListBean item = (NotifyCenterBean.ListBean) data;
            if(mContext != null) {
                // Every row opens the web view here, whether or not its link is set.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_URL", item.getLink());
                intent.putExtra("INTENT_WEB_TITLE", item.getContent());
                startActivity(intent);
            }
        }
    }
}
