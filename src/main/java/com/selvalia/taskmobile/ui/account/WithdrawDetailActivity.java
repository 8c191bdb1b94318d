/*
 * Shows one withdrawal transaction, chosen by the trans_id extra: its entries in a list, an
 * exchange time and the reasons entries were rejected. initData asks WithdrawDetailPresenter for
 * the detail only when both the uid and the transaction id are non-empty. The reply in
 * notifyWithdrawDetailView fills the adapter and then calls fetchResonList. fetchResonList
 * rebuilds the reason views from entries with audit status "2" and sets the time text.
 */
package com.selvalia.taskmobile.ui.account;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.WithdrawDetailAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.WithdrawDetailContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.WithdrawDetailBean;
import com.selvalia.taskmobile.presenter.WithdrawDetailPresenter;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.PPZDividerItemDecoration;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现详情
 */
public class WithdrawDetailActivity extends BaseActivity<WithdrawDetailPresenter> implements WithdrawDetailContract.View {
    public static final String TRANS_ID = "trans_id";

    @BindView(R.id.activity_withdraw_detail_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_withdraw_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_withdraw_detail_time)
    TextView mTvTime;
    @BindView(R.id.activity_withdraw_detail_reason_layout)
    LinearLayout mReasonLayout;
    WithdrawDetailAdapter mAdapter;
    private String mTransId;
    private String mUid;
    private List<String> mReasonList = new ArrayList<>();

    @Override
    protected void initInjector() {
        getActivityComponent().injectWithdrawDetailActivity(this);
    }

    @Override
    protected void initValues() {
        // A missing extra leaves this null, and initData then requests nothing.
        mTransId = getIntent().getStringExtra(TRANS_ID);
        mUid = GlobalUserInfoBean.getInstance().getUid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initViews() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new PPZDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1, R.color.color_bg_list));
        mAdapter = new WithdrawDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 创建原因
     */
    private void createReson(String reason) {
        // An empty reason adds no view; each other reason becomes a red 16sp text line at the end
        // of mReasonLayout.
        if (!TextUtils.isEmpty(reason)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView reasonText = new TextView(WithdrawDetailActivity.this);
            reasonText.setTextColor(Color.RED);
            reasonText.setText(reason);
            reasonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mReasonLayout.addView(reasonText, params);
        }
    }

    /**
     * 显示审核失败的原因列表及提现时间
     */
    private void fetchResonList(List<WithdrawDetailBean.WithdrawDetailListBean> list) {
        // Old reason views and strings are removed first, so a second reply does not duplicate
        // them.
        mReasonLayout.removeAllViews();
        mReasonList.clear();
        for (WithdrawDetailBean.WithdrawDetailListBean reason : list) {
            if (TextUtils.equals(reason.getAuditStatus(), "2")) {//审核失败的拒绝原因
                // Each reason reads as the entry's account number, a space and its content.
                mReasonList.add(reason.getAlipayNumber() + " " + reason.getContent());
            }
            // Set on every pass, so the last entry's exchange time is the one shown, e.g. with
            // three entries the third one's time.
            mTvTime.setText(getString(R.string.string_withdraw_detail_time) + reason.getExchangeTime());
        }
        if (mReasonList.size() > 0) {
            // Runs size + 1 times: index 0 adds the heading, then index i adds reason i - 1, e.g.
            // two reasons give the heading, the first reason and the second reason.
            for (int i = 0; i < mReasonList.size() + 1; i++) {
                if (i == 0)
                    createReson(getString(R.string.string_withdraw_detail_reason));
                else {
                    createReson(mReasonList.get(i - 1));
                }
            }
        }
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
    protected void initData() {
        if (mPresenter != null && !TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mTransId))
            mPresenter.loadWithdrawDetail(mUid, mTransId);
    }

    /**
     * 详情
     */
    @Override
    public void notifyWithdrawDetailView(WithdrawDetailBean info, int errorCode) {
        // An empty list leaves the screen unchanged and shows no toast; a null reply or a null
        // list shows the error code.
        if (info != null && info.getList() != null) {
            List<WithdrawDetailBean.WithdrawDetailListBean> list = info.getList();
            if (list.size() > 0) {
                mAdapter.setItems(list);
                fetchResonList(list);
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
        }
    }

    /**
     * Empty, so presenter errors show nothing on this screen.
     */
    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void backLogin() {

    }
}
