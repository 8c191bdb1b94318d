/*
 * Lists a user's withdrawal records in a pull-to-refresh list grouped under sticky year-month
 * headers. Page 1 is requested on start and on pull-down, and the next page is requested when the
 * load-more helper fires; both go through the presenter with the shared counter mPage. Each reply
 * arrives in notifyWithdrawRecordView, which merges it into mOriginalDataList via handlListData,
 * sorts the records newest first and copies the result into mData. The adapter and the
 * sticky-header callback both read mData, so it must be refilled before the helper is told the
 * data changed. Tapping a row opens WithdrawDetailActivity for that record.
 */
package com.selvalia.taskmobile.ui.account;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.WithdrawRecordContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.WithdrawRecordBean;
import com.selvalia.taskmobile.presenter.WithdrawRecordPresenter;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;
import com.selvalia.taskmobile.widget.recycler.StickyItemDecoration;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreBuilder;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper.LoadMoreListener;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 提现记录页
 */
public class WithdrawRecordActivity extends BaseActivity<WithdrawRecordPresenter> implements
        WithdrawRecordContract.View {

    @BindView(R.id.activity_withdraw_record_title)
    TitleLayout mTitleLayout;

    @BindView(R.id.activity_withdraw_record_refresh)
    PPZSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.activity_withdraw_record_listview)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_withdraw_record_empty)
    FrameLayout mEmptyLayout;

    /**
     * Created in initViews, and its constructor also replaces mData with a new empty list.
     */
    WithdrawRecordAdapter mAdapter;

    /**
     * Read once in initValues from the global user info. An empty uid stops only the first load in
     * initData.
     */
    private String mUid;

    /**
     * 处理时间显示的原始数据
     */
    private List<WithdrawRecordBean.WithdrawRecordListBean> mOriginalDataList =
            new ArrayList<>();

    /**
     * Rows shown by the adapter and read by the sticky-header callback. After each reply that
     * carries a list, this is a full copy of the sorted mOriginalDataList.
     */
    List<WithdrawRecordBean.WithdrawRecordListBean> mData = new ArrayList<>();

    private LoadMoreBuilder mLoadMoreSupport;

    /**
     * Page sent with the next request: 1 at start, reset to 1 on pull-down, and raised by one
     * before each load-more request.
     */
    private int mPage = 1;

    @Override
    protected void initInjector() {
        getActivityComponent().injectWithdrawRecordActivity(this);
    }

    @Override
    protected void initValues() {
        mUid = GlobalUserInfoBean.getInstance().getUid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initViews() {

        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                WithdrawRecordActivity.this.finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new PPZSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts again from page 1, and isPullFresh true makes handlListData
                // drop the pages collected so far.
                if (null != mPresenter) {
                    resetPageNum();
                    mPresenter.loadWithdrawRecord(mUid, mPage, true);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new StickyItemDecoration(this, new StickyItemDecoration
                .GroupCallback() {
            @Override
            public boolean isFirstPosition(int position) {

                // A row opens a group when it is the first row or its year-month differs from the
                // row above. For rows with months A, A, B this gives true, false, true. Positions
                // past the end of mData return false, so the lookup never goes out of range.
                if (position < mData.size()) {
                    return position == 0 || !mData.get(position).getYearMonth().equals(mData.get
                            (position - 1).getYearMonth());
                } else {
                    return false;
                }
            }

            @Override
            public String getGroupTitle(int position) {
                // Positions with no data get an empty title instead of an exception.
                if (null == mData || mData.size() == 0 || position >= mData.size()) {
                    return "";
                }
                return mData.get(position).getYearMonth();
            }
        }));
        mAdapter = new WithdrawRecordAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mLoadMoreSupport = new LoadMoreBuilder(this, mRecyclerView)
                .setLoadMoreView(new LoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Load-more shows the refresh indicator, advances the page, puts the
                        // helper into its loading state and asks for that page with isPullFresh
                        // false, so the reply is appended to the earlier pages.
                        mRefreshLayout.setRefreshing(true);
                        nextPageNum();
                        mLoadMoreSupport.onLoading();
                        mPresenter.loadWithdrawRecord(mUid, mPage, false);
                    }
                });
        mLoadMoreSupport.build();
    }

    @Override
    protected void initData() {
        // The first request goes out only when a uid is known, and mPage is still 1 here.
        if (null != mPresenter && !TextUtils.isEmpty(mUid)) {
            mPresenter.loadWithdrawRecord(mUid, mPage, true);
        }
    }

    private void resetPageNum() {
        mPage = 1;
    }

    private void nextPageNum() {
        mPage = mPage + 1;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {
        // On any failure the indicator stops, the helper is marked finished and the empty layout
        // is shown, whether or not rows are already listed.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreSupport.onFinish();
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void backLogin() {

    }

    @Override
    public void notifyWithdrawRecordView(WithdrawRecordBean bean, boolean isPullFresh, int code) {
        mRefreshLayout.setRefreshing(false);
        List<WithdrawRecordBean.WithdrawRecordListBean> list = bean.getList();
        if (null != list) {
            List<WithdrawRecordBean.WithdrawRecordListBean> dataList = handlListData(list,
                    isPullFresh);
            // mData is cleared and refilled rather than appended to, because handlListData returns
            // the whole accumulated and re-sorted list, not just the new page.
            mData.clear();
            mData.addAll(dataList);

            mLoadMoreSupport.notifyDataChange();
            mLoadMoreSupport.onLoadNormal();
            // An empty page is treated as the end: after the normal state is restored the helper
            // is marked finished, the same as for a null list.
            if (list.size() == 0) {
                mLoadMoreSupport.onFinish();
            }
        } else {
            mLoadMoreSupport.onFinish();
        }
        // The empty layout appears only when nothing arrived and no rows exist. Otherwise it is
        // hidden.
        if ((null == list || list.size() == 0) && mAdapter.getItemCount() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理数据
     */
    private List<WithdrawRecordBean.WithdrawRecordListBean> handlListData(List<WithdrawRecordBean
            .WithdrawRecordListBean> list, boolean isRefresh) {

        // A refresh drops everything gathered from earlier pages, while a load-more keeps it.
        // Records are not de-duplicated, so one delivered on two pages is listed twice.
        if (isRefresh) {
            mOriginalDataList.clear();
        }
        mOriginalDataList.addAll(list);
        // The whole list is re-sorted on each reply. Collections.sort is stable, so records with
        // equal times keep their arrival order. Records whose time is null or unparsable count as
        // 0 and fall to the end.
        Collections.sort(mOriginalDataList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareWithdrawTime((WithdrawRecordBean.WithdrawRecordListBean) o,
                        (WithdrawRecordBean.WithdrawRecordListBean) t1);
            }

            public int compareWithdrawTime(WithdrawRecordBean.WithdrawRecordListBean bean,
                                           WithdrawRecordBean.WithdrawRecordListBean t1) {
                // Example: times that parse to 1000 and 2000 ms give Long.compare(2000, 1000) = 1,
                // so the 2000 record is placed first.
                long value1 = dateToMonth(bean.getWithdrawTime());
                long value2 = dateToMonth(t1.getWithdrawTime());
                // Returns a positive value when t1 is newer than bean, which places newer
                // records ahead.
                return Long.compare(value2, value1);
            }
        });
        // The returned list is mOriginalDataList itself, which the caller copies into mData.
        return mOriginalDataList;
    }

    /**
     * 获取时间的 毫秒
     */
    public long dateToMonth(String date) {
        // Parses the full yyyy-MM-dd HH:mm:ss timestamp in the device's default time zone and
        // returns epoch milliseconds, not a month. A null or unparsable string gives 0 instead of
        // throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = null;
        try {
            now = null == date ? null : sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null == now ? 0 : now.getTime();
    }

    public class WithdrawRecordAdapter extends RecyclerView.Adapter {
        Context context;

        public WithdrawRecordAdapter(Context context) {
            this.context = context;
            // This replaces the list created at field initialisation. The header callback reads
            // the field on each call, so it sees the new list.
            mData = new ArrayList<>();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WithdrawRecordViewHolder(View.inflate(context,
                    R.layout.item_withdraw_record, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final WithdrawRecordBean.WithdrawRecordListBean bean = mData.get(position);
            WithdrawRecordViewHolder viewHolder = (WithdrawRecordViewHolder) holder;
            // Every row hides its own date view and shows its content. Group titles are drawn
            // instead by the StickyItemDecoration through getGroupTitle.
            viewHolder.tvDate.setVisibility(View.GONE);
            viewHolder.rlContent.setVisibility(View.VISIBLE);

            // string_money_mark serves as the format pattern for both amounts, and each formatted
            // amount is appended to its label string.
            String string_money_mark = context.getResources().getString(R.string
                    .string_money_mark);
            String exchangeMoney = String.format(string_money_mark, bean.getExchangeMoney());
            String getMoneyAmoumt = String.format(string_money_mark, bean.getGetMoneyAmount());

            viewHolder.tvExchangeMoney.setText(context.getString(R.string
                    .string_withdraw_record_withdraw_amount) + exchangeMoney);
            viewHolder.tvGetMoneyAmount.setText(context.getString(R.string
                    .string_withdraw_record_get_amount) + getMoneyAmoumt);
            viewHolder.tvTime.setText(context.getString(R.string
                    .string_withdraw_record_withdraw_time) + bean.getWithdrawTime());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that ClickThrottle reports as too fast are dropped before the detail
                    // screen starts.
                    if (ClickThrottle.isFastClick(R.id.iv_camera)) {
                        return;
                    }
                    Intent intent = new Intent(context, WithdrawDetailActivity.class);
                    // The record id travels under the key trans_id, and the detail screen has to
                    // read that same key.
                    intent.putExtra("trans_id", bean.getId());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class WithdrawRecordViewHolder extends BaseViewHolder {

            @BindView(R.id.item_withdraw_record_date)
            TextView tvDate;

            @BindView(R.id.item_withdraw_record_content)
            RelativeLayout rlContent;

            @BindView(R.id.item_withdraw_record_exchange_money)
            TextView tvExchangeMoney;

            @BindView(R.id.item_withdraw_record_get_money)
            TextView tvGetMoneyAmount;

            @BindView(R.id.item_withdraw_record_time)
            TextView tvTime;

            public WithdrawRecordViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
