/*
 * Shows the notice list as a lazily loaded page and reports counts to its hosting activity. Setup
 * matches MessageActivityFragment: initViews builds the adapter and RecyclerView, bindListener
 * registers this fragment for row clicks, and loadData calls the presenter with the user's uid and
 * 0. notifyNotifyList handles the answer, and the first non-null bean also pushes notice and
 * activity counts to NotifyMessageActivity. Rows with a link open WebViewActivity; rows without
 * one open NotifyDetailActivity with the content and send time.
 */
package com.selvalia.taskmobile.ui.notify.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.selvalia.taskmobile.ui.notify.activity.NotifyDetailActivity;
import com.selvalia.taskmobile.ui.notify.activity.NotifyMessageActivity;
import com.selvalia.taskmobile.ui.notify.adapter.NotifyItemAdapter;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.PPZDividerItemDecoration;

import java.lang.ref.WeakReference;

public class NotifyFragment extends LazyFragment<NotifyCenterPresenter> implements NotifyCenterContract.View, ClickListener {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    private NotifyItemAdapter adapter;

    /**
     * Cleared after the first non-null bean, so counts reach the activity once per fragment
     * instance.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_message;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectNotifyFragment(this);
    }

    @Override
    protected void initViews() {
        adapter = new NotifyItemAdapter(mContext);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        rvMessage.addItemDecoration(new PPZDividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL,
                DensityUtils.dpToPx(mContext, 1.0F),
                R.color.color_task_search_background));
        rvMessage.setAdapter(adapter);
    }

    @Override
    protected void initValues() {

    }

    private void requestNotifyList() {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        // Passes 0 where MessageActivityFragment passes 1 to the same presenter call.
        mPresenter.loadNotifyDetail(uid, 0);
    }

    @Override
    protected void bindListener() {
        if(adapter != null) {
            // If initViews has not created the adapter yet, no listener is set and row clicks are
            // dropped.
            adapter.setListener(this);
        }
    }

    @Override
    protected void loadData() {
        // If this runs again, the new response is appended to the existing rows rather than
        // replacing them.
        requestNotifyList();
    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void backLogin() {
        if(mContext != null) {
            LoginUtils.startLogin(mContext, true);
        }
    }

    @Override
    public void showEmpty() {
        // layoutEmpty is null after unbind, so late callbacks do nothing here.
        if(layoutEmpty != null) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        // Only hides the empty layout when it is showing; the RecyclerView's visibility is left as
        // it is.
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
        // The weak reference is read back at once, so the caller gets the new fragment and holds
        // the only strong reference.
        WeakReference<NotifyFragment> activityFragment = new WeakReference<>(new NotifyFragment());
        return activityFragment.get();
    }

    /**
     * Left empty: this page handles only the list callback.
     */
    @Override
    public void notifyNotifyDetail(NotifyCenterBean bean, int requestId) {

    }

    @Override
    public void notifyNotifyList(NotifyCenterBean bean, int requestId) {
        // An empty list shows the empty layout but keeps earlier rows, and a non-empty list hides
        // it and appends, so 4 entries then 2 entries leave 6 rows.
        if(bean != null) {
            if (adapter != null) {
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
                    ToastUtils.showToast(getString(R.string.return_data_empty, requestId));
                }
            }

            // The counters in the hosting activity are only updated from the first response
            if(mActivity != null && firstLoad) {
                // Runs even when the list was empty or null, or the adapter is null. The cast
                // needs the host to be a NotifyMessageActivity and throws ClassCastException
                // otherwise.
                firstLoad = false;
                ((NotifyMessageActivity)mActivity).updateNotifyNum(bean.getNoticeCount(), bean.getActivityCount());
            }
        } else {
            // A null bean gives the same toast as a null list, formatted with the request id.
            ToastUtils.showToast(getString(R.string.return_data_empty, requestId));
        }
    }

    @Override
    public void onClick(int position, Object data) {
        if(data != null) {
            NotifyCenterBean.ListBean item = (NotifyCenterBean.ListBean) data;
            if(mContext != null) {
                // A null or zero-length link opens the plain detail screen, and any other link
                // opens the web view.
                if(TextUtils.isEmpty(item.getLink())) {
                    Intent intent = new Intent(mContext, NotifyDetailActivity.class);
                    intent.putExtra("INTENT_NOTIFY_DETAIL_CONTENT", item.getContent());
                    intent.putExtra("INTENT_NOTIFY_DETAIL_TIME", item.getSendTime());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("INTENT_WEB_URL", item.getLink());
                    intent.putExtra("INTENT_WEB_TITLE", item.getContent());
                    startActivity(intent);
                }

            }
        }
    }
}
