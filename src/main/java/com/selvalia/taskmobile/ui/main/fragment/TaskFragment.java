/*
 * Home task tab that finds the user's location, asks the presenter for a paged, sorted and
 * filtered task list plus a banner, and shows the results through the HomeContract.View callbacks.
 * A location result or its stored fallback arrives in updateLocation, which saves the shared
 * coordinates and region, resets to page 1 and calls loadTaskData. loadTaskData builds each
 * request from sortType, filterTaskIds, pageIndex and the shared location store. Pull-to-refresh,
 * retry, sort buttons, filter confirmation and task updates all reload page 1 through that same
 * method, while load-more moves pageIndex forward and showError moves it back when a later page
 * fails. The map screen gets the current tasks through a shared holder and the filters in its
 * extras, and it sends changed ones back through onActivityResult.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.MainTaskAdapter;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.contract.home.HomeContract;
import com.selvalia.taskmobile.integrate.listener.AppBarStateChangeListener;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.integrate.listener.DismissListener;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.integrate.listener.TaskUpdateListener;
import com.selvalia.taskmobile.integrate.stack.AppStackHelper;
import com.selvalia.taskmobile.integrate.stack.EventBusHelper;
import com.selvalia.taskmobile.model.bean.BannerBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.MapOrMainTaskBean;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.presenter.main.TaskPresenter;
import com.selvalia.taskmobile.ui.map.MapActivity;
import com.selvalia.taskmobile.ui.notify.activity.NotifyMessageActivity;
import com.selvalia.taskmobile.ui.search.SearchActivity;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LocationHelper;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.NetworkUtil2;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.MultipleStatusView;
import com.selvalia.taskmobile.widget.TaskFilterPopup;
import com.selvalia.taskmobile.widget.banner.BannerLayout;
import com.selvalia.taskmobile.widget.recycler.LoadMoreHelper;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */

public class TaskFragment extends BaseFragment<TaskPresenter> implements HomeContract.View,
        ClickListener, SubClickListener, TaskUpdateListener, DismissListener, LocationHelper.LocationCallback, TaskFilterPopup.OnCheckConfirmListener, TaskFilterPopup.OnPopDismissListener {


    /**
     * Only a weak reference is kept to the instance made by getInstance, so a caller must hold
     * the returned fragment itself to keep it alive.
     */
    private static WeakReference<TaskFragment> instance;
    /**
     * popu弹窗状态监听
     */
    //弹窗关闭
    private static final int STATE_CLOSED = -1;

    //弹窗dismiss
    private static final int STATE_DISMISSED = -2;

    //弹窗隐藏
    private static final int STATE_HIDDEN = -3;

    //排序方式：默认排序
    private static final int SORT_DEFAULT = 1;

    //排序方式：金额最高排序
    private static final int SORT_REWARD = 2;

    //排序方式：筛选
    private static final int SORT_FILTER = 3;

    /**
     * Reward-tab constant. It has the same value as SORT_REWARD but is a separate field.
     */
    private static final int TAB_REWARD = 2;

    private static final int TAB_FILTER = 3;

    /**
     * Switches the page between loading, content, error and no-network views. Retry from its error
     * view reloads page 1.
     */
    @BindView(R.id.msv_status)
    MultipleStatusView multipleStatusView;
    /**
     * Wraps the task list. showEmpty hides it in favour of layoutEmpty, and showListContent
     * reverses that.
     */
    @BindView(R.id.fragment_task_refresh)
    PPZSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_tasklist_recycler)
    RecyclerView mTaskListRecyclerView;
    /**
     * The bindListener offset callback swaps this icon's background, and the location and notify
     * icons beside it, between bright and normal drawables as the app bar expands or collapses.
     */
    @BindView(R.id.fragment_main_task_list_btn)
    ImageView ivListBtn;
    @BindView(R.id.fragment_main_task_list_search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.fragment_main_task_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fragment_main_task_banner)
    BannerLayout mBanner;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_notify)
    ImageView ivNotify;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    /**
     * Badge with the combined notice and activity count. Up to 99 it shows the number, and above
     * that a fixed max-number string.
     */
    @BindView(R.id.tv_notify_num)
    TextView tvNotifyNum;
    @BindView(R.id.fragment_main_task_tool_layout)
    RelativeLayout mToolLayout;
    /**
     * updateSortUi bolds this, the amount button or the filter label to mark the active choice.
     */
    @BindView(R.id.fragment_main_task_default_sort)
    TextView mTvOrderDefault;
    @BindView(R.id.fragment_main_task_amount)
    TextView mTvOrderMoney;
    @BindView(R.id.fragment_main_task_filter)
    TextView mTvTaskFilter;
    /**
     * The arrow points up while the filter popup is active and down otherwise.
     */
    @BindView(R.id.iv_arrow_down)
    ImageView mIvArrow;
    /**
     * "Back to my area" button. onActivityResult shows it after the map screen when the user and
     * current coordinates differ, and hideBackLocal hides it and locates again.
     */
    @BindView(R.id.tv_back_local)
    TextView mTvTaskBackLocal;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * 任务适配器
     **/
    private MainTaskAdapter taskAdapter;

    /**
     * Load-more footer controller built around the recycler view in bindListener. List and row
     * change notices go through it rather than straight to taskAdapter, and its bottom status
     * decides whether a failed page resets the footer.
     */
    private LoadMoreHelper.LoadMoreBuilder loadMoreAdapter;

    /**
     * 筛选条件弹窗
     **/
    TaskFilterPopup filterPopup;

    /**
     * 当前排序方式数据,初始默认排序
     **/
    private int sortType = SORT_DEFAULT;

    /**
     * 页码
     **/
    private int pageIndex = 1;

    /**
     * 当前筛选参数(id)
     **/
    private String filterTaskIds = "";
    /**
     * 记录某次请求筛选后点击筛选对应的选择
     **/
    private List<TaskFilterBean.ListBean> filterList;

    /**
     * Passes this fragment to the fragment component's inject method for its dependencies, such as
     * the mPresenter used by the load methods.
     */
    @Override
    protected void initInjector() {
        getFragmentComponent().injectTaskFragment(this);
    }

    /**
     * filterList is created empty here. onCheckConfirm and onActivityResult replace its contents
     * in place, so the same list object is handed to the popup and the map screen each time.
     */
    @Override
    protected void initValues() {
        filterList = new ArrayList<>();
    }

    @Override
    protected void bindListener() {
        // Icons and search background follow the app bar state. EXPANDED uses the bright set, and
        // COLLAPSED and any other state share the normal set. The work is skipped while mActivity
        // is null, because every drawable is loaded from it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (mActivity != null) {
                    if (state == State.EXPANDED) {
                        ivListBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_home_bright));
                        ivLocation.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_map_bright));
                        ivNotify.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_notify_bright));
                        mSearchLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_rect_rounded_left_right_arc_main_search));
                    } else if (state == State.COLLAPSED) {
                        ivListBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_home));
                        ivLocation.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_map));
                        ivNotify.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_notify));
                        mSearchLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_rect_rounded_left_right_arc_main_search_collapsed));
                    } else {
                        ivListBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_home));
                        ivLocation.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_map));
                        ivNotify.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_task_notify));
                        mSearchLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_rect_rounded_left_right_arc_main_search_collapsed));
                    }
                }
            }
        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new PPZSwipeRefreshLayout.RefreshListener() {
            // Page goes back to 1 before the request, so pull-to-refresh asks for the first page
            // and passes isRefresh true to the adapter.
            @Override
            public void onRefresh() {
                resetPageIndex();
                loadTaskData(true);
            }
        });

        //上拉加载更多
        loadMoreAdapter = new LoadMoreHelper.LoadMoreBuilder(mContext, mTaskListRecyclerView).setLoadMoreView(new LoadMoreHelper.LoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page moves forward before the request is sent. If that page fails while rows
                // are already shown, showError steps it back. For example, page 3 failing returns
                // pageIndex to 2, so the next load-more asks for page 3 again.
                pageIndex++;
                loadMoreAdapter.onLoading();
                loadTaskData(false);
            }
        });
        // Attaches the load-more behaviour to mTaskListRecyclerView. onLoadMoreRequested above
        // fires only after this call.
        loadMoreAdapter.build();

        // Retry from the error or no-network page shows the loading view again and reloads from
        // page 1 with the current sort and filters.
        multipleStatusView.setListener(new MultipleStatusView.StatusRetryListener() {
            @Override
            public void retry(View view) {
                resetPageIndex();
                showLoading();
                loadTaskData(true);
            }
        });

        // taskAdapter and filterPopup are created in initViews, so that method must already have
        // run when listeners are bound here.
        taskAdapter.setOnSubClickListener(this);
        // Whole-row clicks reach onClick(int, Object), and taps on the row's sub-button reach
        // onSubClick.
        taskAdapter.setOnItemClickListener(this);

        // The popup reports its dismiss state to onDismiss and the chosen options to
        // onCheckConfirm.
        filterPopup.setOnPopDismissListener(this);
        filterPopup.setOnCheckConfirmListener(this);

        //注册观察者
        AppStackHelper.getInstance().register(this);
        // Pairs with the unregister in onDestroy. The AppStackHelper registration above is removed
        // there as well.
        EventBusHelper.getInstance().register(this);

    }

    /**
     * 重置页码
     */
    private void resetPageIndex() {
        // Page 1 is the first page. Every full reload resets to it before calling
        // loadTaskData(true).
        pageIndex = 1;
    }

    @Override
    protected void initViews() {
        // The loading view stays up until a task response calls showContent, or an error switches
        // to the error or no-network view.
        showLoading();
        mTaskListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskAdapter = new MainTaskAdapter(mContext);
        mTaskListRecyclerView.setAdapter(taskAdapter);
        // Popup instance used by the filter button, the back handler, dismissFilterIfShowing and
        // notifyTaskFilter.
        filterPopup = new TaskFilterPopup(mContext);
    }

    @Override
    protected void initData() {
        // The first task list request comes from the location callback, not from here, so tasks
        // load only after a location result or its fallback arrives.
        startLocation();
        loadNotifyCenterCount();
    }

    private void loadNotifyCenterCount() {
        // It does nothing when no uid is stored.
        String uid = GlobalUserInfoBean.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            // The reply comes back through notifyNotifyCenter, which sets the badge.
            mPresenter.loadNotifyCenter(uid);
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // This fragment is the callback, so updateLocation runs with the result. onDestroy clears
        // the callback again.
        LocationHelper.getInstance().startLocation(this);
    }

    @Override
    public void backLogin() {
        if (mContext != null) {
            // Opens the login screen through LoginUtils, passing false as its second argument.
            // This does nothing while mContext is null.
            LoginUtils.toLogin(mContext, false);
        }
    }

    @Override
    public void showEmpty() {
        // Both views come from view binding. If either is null the call returns with nothing
        // changed.
        if (mRefreshLayout == null || layoutEmpty == null) {
            return;
        }
        mRefreshLayout.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDisNetWork() {
        if (multipleStatusView != null) {
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    public void showContent() {
        // Calls showContent only when the view isn't already showing content, so repeated
        // successful pages don't re-trigger the switch.
        if (multipleStatusView != null && multipleStatusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
            multipleStatusView.showContent();
        }
    }

    /**
     * 状态：请求失败
     */
    private void showErrorStatus() {
        if (multipleStatusView != null) {
            multipleStatusView.showError();
        }
    }

    /**
     * 状态：显示列表数据
     */
    private void showListContent() {
        if (mRefreshLayout == null || layoutEmpty == null) {
            return;
        }
        layoutEmpty.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only type 6 changes the list state. Every type, 6 included, then goes to ErrorHandler.
     */
    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        switch (type) {
            case 6:

                // With no rows to keep, the spinner and footer are reset and the whole page is
                // replaced. It shows the no-network view when the device has no connection, or the
                // generic error view otherwise.
                if (taskAdapter != null && taskAdapter.getItemCount() <= 0) {
                    //适配器中没有数据，显示错误页
                    if (mRefreshLayout != null && loadMoreAdapter != null) {
                        mRefreshLayout.setRefreshing(false);
                        loadMoreAdapter.onLoadNormal();
                    }

                    //根据网络状态显示对应空页面
                    if (mActivity != null && !NetworkUtil2.isNetworkConnected(mActivity)) {
                        showDisNetWork();
                    } else {
                        showErrorStatus();
                    }
                } else {
                    //适配器中有数据，显示上拉加载失败
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    if (mRefreshLayout != null && loadMoreAdapter != null) {
                        mRefreshLayout.setRefreshing(false);
                        // A footer already marked finished by an empty page is left finished. Any
                        // other footer goes back to normal so load-more can be tried again.
                        if (loadMoreAdapter.getBottomStatus() != LoadMoreHelper.LoadMoreStatus.STATUS_FINISH) {
                            loadMoreAdapter.onLoadNormal();
                        }
                    }
                }

                break;
            default:
                break;
        }

        if (mContext != null) {
            // Errors go to ErrorHandler with the application context. They are not reported at all
            // while the fragment has no context.
            ErrorHandler.handleError(isApiError, type, e, mContext.getApplicationContext());
        }

    }

    @Override
    public void showLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @OnClick({R.id.fragment_main_task_list_btn, R.id.fragment_main_task_list_search_layout, R.id.iv_location, R.id.iv_notify, R.id.fragment_main_task_amount, R.id.fragment_main_task_default_sort, R.id.fragment_main_task_filter, R.id.iv_arrow_down, R.id.tv_back_local})
    void onClick(View v) {
        // Each filter or search tap first closes an open filter popup, except the sort and filter
        // buttons, which handle the popup through applyFilterAction.
        switch (v.getId()) {
            case R.id.fragment_main_task_list_btn://任务列表按钮
                //如果弹窗正在显示，需要隐藏掉
                dismissFilterIfShowing();

                // Throttled by view id with ClickThrottle's default interval. A throttled tap
                // still closes the popup, because that step runs first.
                if (ClickThrottle.isFastClick(R.id.fragment_main_task_list_btn)) {
                    return;
                }

                // The task list screen opens only when checkLogin passes. The analytics event is
                // sent only in that case.
                if (LoginUtils.checkLogin(mContext)) {
                    Intent intent = new Intent(mContext, TaskListActivity.class);
                    mContext.startActivity(intent);

                    Analytics.onEvent("20001");
                }
                break;
            case R.id.fragment_main_task_list_search_layout://搜索
                //如果弹窗正在显示，需要隐藏掉
                dismissFilterIfShowing();

                if (mContext != null) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    // The current filter is passed to search as the same comma-joined id string
                    // used for list requests.
                    intent.putExtra("intent_search_filter_id", filterTaskIds);
                    mContext.startActivity(intent);

                    Analytics.onEvent("20002");
                }
                break;
            case R.id.iv_notify://消息
                //如果弹窗正在显示，需要隐藏掉
                dismissFilterIfShowing();

                //check login status and enter or toast
                if (mContext != null && LoginUtils.checkLogin(mContext)) {
                    openNotifyCenter();

                    Analytics.onEvent("20004");
                }

                break;
            case R.id.iv_location://地图
                //如果弹窗正在显示，需要隐藏掉
                dismissFilterIfShowing();

                // The map button has its own 3000 ms throttle, so a second tap within three
                // seconds opens nothing.
                if (ClickThrottle.isFastClick(R.id.iv_location, 3000L)) {
                    return;
                }

                openMap();

                Analytics.onEvent("20003");
                break;
            case R.id.tv_back_local://回到我的区域
                //隐藏掉回到我的区域按钮，并重新定位
                hideBackLocal();

                Analytics.onEvent("20013");
                break;
            case R.id.fragment_main_task_default_sort://默认排序
                // applyFilterAction restyles the buttons, closes the popup and reloads only if the
                // sort actually changed.
                applyFilterAction(SORT_DEFAULT);

                Analytics.onEvent("20006");
                break;
            case R.id.fragment_main_task_amount://金额排序
                // Same flow as the default sort: restyle, close the popup, then reload only if
                // sortType changes to SORT_REWARD.
                applyFilterAction(SORT_REWARD);

                Analytics.onEvent("20007");
                break;
            case R.id.fragment_main_task_filter://城市、行业筛选
            case R.id.iv_arrow_down:
                // The label and its arrow share one 600 ms throttle key, so a quick tap on the
                // other one is ignored too.
                if (!ClickThrottle.isFastClick(R.id.fragment_main_task_filter, 600L)) {
                    //如果弹窗正在显示，直接消失掉
                    if (filterPopup.isShowing()) {
                        // STATE_CLOSED restyles the buttons back to the active sort before the
                        // popup is dismissed.
                        applyFilterAction(STATE_CLOSED);
                        dismissFilter();
                        return;
                    }

                    //收起appbar后显示筛选弹窗
                    if (mAppBarLayout != null) {
                        // The app bar collapses first, and after 500 ms the filter options are
                        // requested and the popup is shown under mToolLayout. The filter button is
                        // highlighted at once, not after the delay. If mAppBarLayout is null, none
                        // of this happens.
                        mAppBarLayout.setExpanded(false);
                        mAppBarLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (filterPopup != null) {
                                    // The options arrive later in notifyTaskFilter, which fills
                                    // the already showing popup and checks the entries saved in
                                    // filterList.
                                    loadTaskFilter();

                                    filterPopup.show(mToolLayout);
                                }
                            }
                        }, 500L);

                        applyFilterAction(SORT_FILTER);

                        Analytics.onEvent("20008");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 隐藏掉我的区域按钮
     */
    private void hideBackLocal() {
        // startLocation leads to updateLocation, which writes the fresh coordinates to the user,
        // current and range values and reloads page 1.
        if (mTvTaskBackLocal != null) {
            mTvTaskBackLocal.setVisibility(View.GONE);
        }
        startLocation();
    }

    /**
     * 打开地图
     */
    private void openMap() {
        if (mContext != null && taskAdapter != null) {
            Intent intent = new Intent(mContext, MapActivity.class);
            Bundle bundle = new Bundle();

            // Tasks reach the map through the shared MapOrMainTaskBean holder rather than the
            // intent. onActivityResult reads the same holder when the map reports changes.
            MapOrMainTaskBean.getInstance().setTaskData(taskAdapter.getTasks());

            // filterList is only ever the ArrayList made in initValues, so this cast to
            // Serializable holds.
            bundle.putSerializable("intent_map_filter", (Serializable) filterList);
            bundle.putString("intent_map_listby", getSortKey());
            intent.putExtras(bundle);
            // Request code 2 is matched with result code 3 in onActivityResult.
            startActivityForResult(intent, 2);
        }

    }

    private void openNotifyCenter() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, NotifyMessageActivity.class);
            // Request code 34 pairs with result code 35 in onActivityResult, which reloads the
            // message-center counts.
            startActivityForResult(intent, 34);
        }
    }

    private void loadTaskFilter() {
        // Filter options are asked for the stored recent province and the stored uid.
        String provinceRecent = GlobalUserLocationBean.getInstance().getProvinceRecent();
        String uid = GlobalUserInfoBean.getInstance().getUid();

        mPresenter.loadTaskFilter(uid, provinceRecent);
    }

    /**
     * 如果弹窗正在显示，需要隐藏掉
     */
    private void dismissFilterIfShowing() {
        // STATE_HIDDEN restyles the buttons back to the current sort, the same way as
        // STATE_CLOSED, and then the popup is dismissed.
        if (filterPopup != null && filterPopup.isShowing()) {
            applyFilterAction(STATE_HIDDEN);
            dismissFilter();
        }
    }

    /**
     * 切换排序集合
     * type=1:默认排序，type=2：金额最高排序
     *
     * @param type
     */
    private void switchSort(int type) {
        //如果排序方式相同，什么都不做
        if (sortType == type) {
            // Tapping the active sort button again sends no request.
            return;
        }
        // Only SORT_DEFAULT and SORT_REWARD change sortType, so it stays 1 or 2. For example,
        // tapping amount while sorted by default sets sortType to 2, resets to page 1 and requests
        // the list with sort key "reward".
        switch (type) {
            case SORT_DEFAULT:
                sortType = SORT_DEFAULT;
                resetPageIndex();
                loadTaskData(true);
                break;
            case SORT_REWARD:
                sortType = SORT_REWARD;
                resetPageIndex();
                loadTaskData(true);
                break;
            default:
                break;
        }
    }

    /**
     * @param userGps  用户当前坐标
     * @param rangeGps 搜索位置坐标
     */
    private void requestTasks(String uid, String userGps, String rangeGps, String requestIds, String sortBy, boolean isRefresh) {
        if (mPresenter != null) {
            // pageIndex is read from the field when this runs, so callers set or reset it before
            // calling. Nothing is requested while mPresenter is null.
            mPresenter.loadTaskList(uid, userGps, rangeGps, pageIndex, requestIds, sortBy, isRefresh);
        }
    }

    /**
     * 控制三级菜单状态（包含排序、筛选）
     * state:
     * -1:popup关闭状态
     * -2:popup dismiss状态
     * -3:popup hidden状态
     * 1:默认按钮状态
     * 2:金额按钮状态
     * 3:城市、行业筛选按钮状态
     *
     * @param state
     */
    private void applyFilterAction(int state) {
        // Negative states only restyle buttons, and STATE_DISMISSED changes nothing here, because
        // onDismiss and handleBackPress restyle for it directly. Sort states restyle, close the
        // popup and switch the sort. SORT_FILTER only highlights, and the caller shows the popup.
        switch (state) {
            case STATE_CLOSED:
                updateSortUi(STATE_CLOSED);
                break;
            case STATE_DISMISSED:
                break;
            case STATE_HIDDEN:
                updateSortUi(STATE_CLOSED);
                break;
            case SORT_DEFAULT:
                //更新默认排序状态--显示
                updateSortUi(SORT_DEFAULT);

                // The popup closes even when switchSort will return early because the sort is
                // unchanged.
                dismissFilter();

                switchSort(SORT_DEFAULT);
                break;
            case SORT_REWARD:
                //更新金额排序状态--显示
                updateSortUi(SORT_REWARD);

                dismissFilter();

                switchSort(SORT_REWARD);
                break;
            case SORT_FILTER:
                //更新城市、行业筛选状态--显示
                updateSortUi(SORT_FILTER);
                break;
            default:
                break;
        }

    }

    /**
     * 关闭筛选弹窗
     */
    private void dismissFilter() {
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    /**
     * 更新三级菜单排序按钮状态：将三种状态（默认、金额、城市行业）全部重置，然后根据state值更新对应UI
     */
    private void updateSortUi(int state) {
        // Styling needs all five views and mActivity, because the arrow drawable is loaded from
        // it. If any of them is missing nothing changes.
        if (mTvTaskFilter == null || mIvArrow == null || mActivity == null || mTvOrderDefault == null || mTvOrderMoney == null) {
            return;
        }
        //全部重置-默认
        mTvOrderDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvOrderMoney.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvTaskFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The arrow is reset to point down before the chosen state is applied.
        mIvArrow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_arrow_down));

        switch (state) {
            //关闭
            case STATE_HIDDEN:
            case STATE_DISMISSED:
            case STATE_CLOSED:
                // Closed states go through updateFilterArrow(false), which calls back into
                // updateSortUi with sortType. For sortType 2 that second pass resets everything
                // again and bolds the amount button, then stops, because 1 and 2 don't lead back
                // into updateFilterArrow.
                updateFilterArrow(false);
                break;
            case SORT_DEFAULT:
                mTvOrderDefault.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case SORT_REWARD:
                mTvOrderMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case SORT_FILTER:
                // The filter label is bolded and the arrow points up, while both sort buttons stay
                // normal from the reset above.
                updateFilterArrow(true);
                break;
            default:
                break;
        }
    }

    /**
     * 标题筛选选项提示
     *
     * @param isFilter 是否需要筛选
     */
    private void updateFilterArrow(boolean isFilter) {
        if (mTvTaskFilter == null || mIvArrow == null || mActivity == null) {
            return;
        }
        if (isFilter) {
            mTvTaskFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mIvArrow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_arrow_up));
        } else {
            mTvTaskFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mIvArrow.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pic_arrow_down));
            // Restores the highlight of the active sort after the filter styling is cleared. The
            // recursion ends because sortType is only ever 1 or 2.
            updateSortUi(sortType);
        }
    }

    /**
     * 单例
     *
     * @return 单例
     */
    public static TaskFragment getInstance() {
        // The fragment is created on the first call, and again whenever the weak reference no
        // longer holds it.
        TaskFragment fragment = instance == null ? null : instance.get();
        if (fragment == null) {
            fragment = new TaskFragment();
            instance = new WeakReference<>(fragment);
        }
        return fragment;
    }

    @Override
    public void notifyBanner(BannerBean bannerBean, int what) {
        // A null banner reply only shows a toast with the request code what. The banner keeps its
        // previous images.
        if (bannerBean == null) {
            ToastUtils.showToast(getString(R.string.return_data_empty, what));
            return;
        }

        final List<BannerLayout.Banner> banners = new ArrayList<>();

        List<BannerBean.ListBean> mListBeans = bannerBean.getList();
        if (mListBeans != null) {
            // One Banner is built per list entry, taking its image, link and title from that
            // entry.
            for (int i = 0; i < bannerBean.getList().size(); i++) {
                BannerLayout.Banner banner = new BannerLayout.Banner();
                banner.setImgUrl(bannerBean.getList().get(i).getImagePath());
                banner.setLink(bannerBean.getList().get(i).getBannerUrl());
                banner.setTitle(bannerBean.getList().get(i).getBannerName());
                banners.add(banner);
            }

            //多于一张时，在尾部追加第一张、在头部插入最后一张
            if (banners.size() > 1) {
                // With more than one entry, a copy of the first is added at the end and a copy of
                // the last at the front. For example, A, B, C becomes C, A, B, C, A. A single
                // entry is left as it is.
                for (int i = 0; i < mListBeans.size(); i++) {
                    if (i == 0) {
                        BannerLayout.Banner banner = new BannerLayout.Banner();
                        banner.setImgUrl(bannerBean.getList().get(i).getImagePath());
                        banner.setLink(bannerBean.getList().get(i).getBannerUrl());
                        banner.setTitle(bannerBean.getList().get(i).getBannerName());
                        banners.add(banner);
                    } else if (i == mListBeans.size() - 1) {
                        BannerLayout.Banner banner = new BannerLayout.Banner();
                        banner.setImgUrl(bannerBean.getList().get(i).getImagePath());
                        banner.setLink(bannerBean.getList().get(i).getBannerUrl());
                        banner.setTitle(bannerBean.getList().get(i).getBannerName());
                        banners.add(0, banner);
                    }
                }
            }

            if (mBanner != null) {
                // The update is posted to the banner view, so notifyDataChange runs from that
                // view's message queue rather than inside this callback.
                mBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        mBanner.notifyDataChange(banners);
                    }
                });
            }

        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, what));
        }

    }

    @Override
    public void notifyMainTasks(MainTaskBean taskBeanTask, boolean isRefresh, int what) {
        // A null reply or null list only shows a toast. Neither the spinner nor the footer is
        // reset here.
        if (taskBeanTask == null) {
            ToastUtils.showToast(getString(R.string.return_data_empty, what));
            return;
        }

        /*
         * 复制一份列表，避免与适配器共用同一个集合
         */
        List<MainTaskBean.ListBean> newDatas = taskBeanTask.getList();
        if (newDatas == null) {
            ToastUtils.showToast(getString(R.string.return_data_empty, what));
            return;
        }

        List<MainTaskBean.ListBean> spliceDatas = new ArrayList<>(newDatas);

        // Non-empty page: the rows go to addTasks with the isRefresh flag, the footer goes back to
        // normal, the spinner stops, and the content and list views are shown.
        if (spliceDatas.size() > 0) {
            taskAdapter.addTasks(spliceDatas, isRefresh);
            loadMoreAdapter.notifyDataChange();
            mRefreshLayout.setRefreshing(false);
            loadMoreAdapter.onLoadNormal();
            showContent();
            showListContent();

            //刷新时，列表重新滚动到第一条
            if (isRefresh && mTaskListRecyclerView != null) {
                mTaskListRecyclerView.scrollToPosition(0);
            }
        } else {
            // Empty page: on a refresh the empty layout replaces the list. On load-more the footer
            // is marked finished and a toast shows, and showError later leaves a finished footer
            // alone.
            if (isRefresh) {
                mRefreshLayout.setRefreshing(false);
                showContent();
                showEmpty();
            } else {
                mRefreshLayout.setRefreshing(false);
                loadMoreAdapter.onFinish();
                ToastUtils.showToast(getString(R.string.string_main_task_finish));
            }
        }

        //如果是刷新，刷新banner
        if (isRefresh) {
            // It runs only after a refresh, not after each extra page.
            loadBanners();
        }
    }

    /**
     * 获取banner
     */
    private void loadBanners() {
        // Banners are requested for the stored user coordinates and uid.
        String uid = GlobalUserInfoBean.getInstance().getUid();
        String userGps = GlobalUserLocationBean.getInstance().getUserGps();

        mPresenter.loadBanner(userGps, uid);
    }

    @Override
    public void notifyError(int positionLast, String subTaskIdLast) {
        //当请求出错时，按钮状态需要还原
        if (taskAdapter != null && positionLast >= 0 && positionLast < taskAdapter.getItemCount() && taskAdapter.getTasks() != null) {
            // positionLast was checked against the adapter's item count above, so this get stays
            // in range.
            MainTaskBean.ListBean lastData = taskAdapter.getTasks().get(positionLast);
            if (lastData == null) {
                return;
            }
            // The booked state is reverted only if the row at that position still carries the same
            // sub task id. This leaves a list reloaded since the order unchanged.
            if (TextUtils.equals(subTaskIdLast, lastData.getSubTaskId()) && loadMoreAdapter != null) {
                taskAdapter.setBookedState(positionLast, false);
                loadMoreAdapter.notifyItemChanged(positionLast);
            }
        }
    }

    @Override
    public void notifyTaskFilter(TaskFilterBean taskFilterBean, int what) {
        if (taskFilterBean == null) {
            ToastUtils.showToast(getString(R.string.return_data_empty, what));
            return;
        }

        if (filterPopup != null) {
            // The popup gets the new options together with the saved filterList, so earlier
            // choices show as checked.
            filterPopup.updateAndCheckedData(taskFilterBean.getList(), filterList);
        }
    }

    @Override
    public void notifyNotifyCenter(NotifyCenterBean notifyCenterBean, int what) {
        if (notifyCenterBean == null) {
            ToastUtils.showToast(getString(R.string.return_data_empty, what));
            return;
        }

        // Badge count is notices plus activities. For example, 60 and 50 give 110, which is over
        // 99 and shows the max-number string. A sum of 0 or less hides the badge.
        int num = notifyCenterBean.getNoticeCount() + notifyCenterBean.getActivityCount();

        if (num > 0) {
            if (tvNotifyNum != null) {
                if (num <= 99) {
                    tvNotifyNum.setText(String.valueOf(num));
                } else {
                    tvNotifyNum.setText(getString(R.string.string_notify_msg_max_num));
                }
                tvNotifyNum.setVisibility(View.VISIBLE);
            }
        } else if (tvNotifyNum != null) {
            tvNotifyNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubClick(final int position, Object object) {
        // A bookable task needs a login, then the qualification flag picks between the order
        // confirm dialog and a not-passed notice. A task that can't be booked opens its detail
        // page instead.
        if (object != null) {
            final MainTaskBean.ListBean bean = (MainTaskBean.ListBean) object;
            boolean isCanBook = bean.isCanBook();
            bean.isBooked();
            final double reward = bean.getReward();
            final int creditSum = bean.getBookCreditSum();
            final boolean ifCanDo = bean.isIfCanDo();

            //是否接单--接单配额是否满
            if (isCanBook) {
                if (LoginUtils.checkLogin(mContext)) {
                    if (ifCanDo) {
                        if (mContext != null) {
                            // The dialog text shows reward times credit sum formatted to one
                            // decimal. For example, reward 2.5 and credit sum 4 give 10.
                            DialogUtils.showConfirmDialog(mContext, true
                                    , getString(R.string.string_dialog_confirm)
                                    , getString(R.string.string_dialog_cancel)
                                    , getString(R.string.string_task_order)
                                    , getString(R.string.string_dialog_task_order_tips, DistanceFormatter.formatOneDecimal(reward * creditSum))
                                    , new StartStopListener() {
                                        @Override
                                        public void onStart() {
                                            if (taskAdapter != null && mPresenter != null) {

                                                //先把按钮置灰
                                                taskAdapter.setBookedState(position, true);
                                                loadMoreAdapter.notifyItemChanged(position);

                                                String subtaskId = bean.getSubTaskId();
                                                double currentReward = bean.getReward();
                                                String uid = GlobalUserInfoBean.getInstance().getUid();
                                                String userGps = GlobalUserLocationBean.getInstance().getUserGps();

                                                // The amount sent is the credit sum times the bean's
                                                // reward read at confirm time. The position is
                                                // passed so a failure can find the row again.
                                                mPresenter.orderTask(subtaskId, uid, creditSum * currentReward, userGps, position);

                                                Analytics.onEvent("20014");
                                            }
                                        }

                                        @Override
                                        public void onStop() {

                                        }
                                    });
                        }
                    } else {
                        //资质审核不通过
                        if (mContext != null) {
                            DialogUtils.showMessageDialog(mContext, true,
                                    getString(R.string.string_dialog_confirm),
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
                }
            } else {
                // Tasks that can't be booked open their detail page instead of starting an order.
                openTaskDetail(object);
            }
        }
    }

    @Override
    public void onClick(int position, Object object) {
        // A whole-row tap always opens the detail page, whatever the booking state.
        openTaskDetail(object);
    }

    private void openTaskDetail(Object object) {
        if (object != null) {
            //ifCanDo：是否可以接单（资质审核是否通过）
            MainTaskBean.ListBean bean = (MainTaskBean.ListBean) object;
            // The detail screen reads these keys. Some bean values go out under two keys, such as
            // reward, canBook, and position as both map position and detail address.
            Intent intent = new Intent(mContext, TaskDetailActivity.class);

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
            intent.putExtra("intent_map_position", bean.getPosition());
            intent.putExtra("intent_canpreview", bean.isCanPreview());

            //活动相关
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
    public void onDismiss(int state) {
        //筛选popup弹窗消失，重置筛选按钮UI
        if (state == STATE_DISMISSED) {
            // Only STATE_DISMISSED restyles the buttons. Any other reported state is ignored here.
            updateSortUi(STATE_DISMISSED);
        }
    }

    /**
     * 返回键处理：筛选弹窗显示时先关闭弹窗
     *
     * @return true：按钮已被消化；false：按钮保留
     */
    public boolean handleBackPress() {
        // The back press is consumed only while the filter popup is showing. Otherwise false is
        // returned and the back press is left to the caller.
        if (filterPopup != null && filterPopup.isShowing()) {
            updateSortUi(STATE_DISMISSED);
            dismissFilter();
            return true;
        }

        return false;
    }

    @Override
    public void onCheckConfirm(List<TaskFilterBean.ListBean> selectList) {
        // A null selection keeps the previous filters and sends no request.
        if (selectList == null) {
            return;
        }

        if (filterList != null) {
            //每次选中对应选项后应该将之前选中的项移除
            filterList.clear();
            filterList.addAll(selectList);

            filterTaskIds = "";
            // The ids are joined with commas. For example, ids a, b, c give "a,b,c". An empty
            // selection leaves filterTaskIds empty.
            for (int i = 0; i < filterList.size(); i++) {
                if (i == 0) {
                    filterTaskIds = filterList.get(i).getTaskId();
                } else {
                    filterTaskIds = filterTaskIds + "," + filterList.get(i).getTaskId();
                }
            }

            if (mAppBarLayout != null) {
                // The app bar expands again and page 1 is reloaded with the new filter ids.
                mAppBarLayout.setExpanded(true);
            }
            resetPageIndex();
            loadTaskData(true);
        }

    }

    @Override
    public void updateLocation(final BDLocation bdLocation) {
        //保存当前获取的定位信息
        String userGps;
        String province;
        String city;
        String district;
        String workAddress;

        if (bdLocation != null) {
            province = bdLocation.getProvince();
            city = bdLocation.getCity();
            district = bdLocation.getDistrict();
            double longitude = bdLocation.getLongitude();
            double latitude = bdLocation.getLatitude();

            //经纬度无效时沿用上次的坐标
            if (TextUtils.equals(longitude + "", Double.MIN_VALUE + "") || TextUtils.equals(latitude + "", Double.MIN_VALUE + "")) {
                userGps = GlobalUserLocationBean.getInstance().getUserGps();
            } else {
                // The coordinate string is latitude first, then longitude, each passed through
                // CoordinateUtils.formatCoordinate.
                userGps = CoordinateUtils.formatCoordinate(latitude) + "," + CoordinateUtils.formatCoordinate(longitude);
            }

            // Each missing province, city or district falls back on its own to the stored recent
            // value.
            if (TextUtils.isEmpty(province)) {
                province = GlobalUserLocationBean.getInstance().getProvinceRecent();
            }

            if (TextUtils.isEmpty(city)) {
                city = GlobalUserLocationBean.getInstance().getCityRecent();
            }

            if (TextUtils.isEmpty(district)) {
                district = GlobalUserLocationBean.getInstance().getDistrictRecent();
            }

            workAddress = bdLocation.getAddrStr();
            GlobalUserLocationBean.getInstance().setWorkAddress(workAddress);
        } else {
            // With no location object, every value comes from the store, and workAddress stays
            // null, so the province becomes the user address below.
            userGps = GlobalUserLocationBean.getInstance().getUserGps();
            province = GlobalUserLocationBean.getInstance().getProvinceRecent();
            city = GlobalUserLocationBean.getInstance().getCityRecent();
            district = GlobalUserLocationBean.getInstance().getDistrictRecent();
            workAddress = null;
        }

        // One coordinate string is written as user, current and range GPS. This makes them equal,
        // so the back-local check in onActivityResult keeps the button hidden until the map
        // changes the current value.
        GlobalUserLocationBean.getInstance().setUserGps(userGps);
        GlobalUserLocationBean.getInstance().setCurrentGps(userGps);
        GlobalUserLocationBean.getInstance().setRangeGps(userGps);
        GlobalUserLocationBean.getInstance().setProvinceRecent(province);
        GlobalUserLocationBean.getInstance().setCityRecent(city);
        GlobalUserLocationBean.getInstance().setDistrictRecent(district);

        //没有详细地址时使用省份
        if (TextUtils.isEmpty(workAddress)) {
            workAddress = province;
        }
        GlobalUserLocationBean.getInstance().setUserAddress(workAddress);

        // Every location result, fallback included, reloads page 1 with the new range.
        resetPageIndex();
        loadTaskData(true);

        //取消当前所有的标签
        List<String> topics = MiPushClient.getAllTopic(mContext);
        // All existing push topics are dropped before the new region is subscribed, so only one
        // region topic stays.
        if (topics != null && topics.size() != 0) {
            for (String topic : topics) {
                MiPushClient.unsubscribe(mContext, topic, null);
            }
        }

        //订阅区域推送tag
        String uid = GlobalUserInfoBean.getInstance().getUid();
        // A topic is subscribed only when province, city, district and uid are all present. For
        // example, province P, city C and district D give topic "P-C-D".
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district) && !TextUtils.isEmpty(uid)) {
            String topic = TextUtils.concat(province, "-", city, "-", district).toString();

            // The push account is set to the uid before the region topic is subscribed.
            MiPushClient.setUserAccount(mContext, uid, null);
            MiPushClient.subscribe(mContext, topic, null);
        }

    }

    /**
     * 加载任务列表数据
     *
     * @param isRefresh
     */
    private void loadTaskData(boolean isRefresh) {
        // uid, coordinates and sort key are read from shared state each time, so a call made after
        // a change picks it up.
        String uid = GlobalUserInfoBean.getInstance().getUid();
        String usergps = GlobalUserLocationBean.getInstance().getUserGps();
        String rangeGps = GlobalUserLocationBean.getInstance().getRangeGps();
        String sortBy = getSortKey();

        requestTasks(uid, usergps, rangeGps, filterTaskIds, sortBy, isRefresh);
    }

    @NonNull
    private String getSortKey() {
        String sortBy;
        // Only SORT_REWARD gives "reward". Every other value gives "default".
        switch (sortType) {
            //默认排序
            case SORT_DEFAULT:
                sortBy = "default";
                break;
            //金额排序
            case SORT_REWARD:
                sortBy = "reward";
                break;
            default:
                sortBy = "default";
                break;
        }
        return sortBy;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the map result with result code 3 is handled in this branch. The map sends back
        // refresh flags and its filter list.
        if (resultCode == 3 && requestCode == 2) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean refreshTask = bundle.getBoolean("intent_need_refresh_task");
                    boolean refreshOrderStatus = bundle.getBoolean("intent_need_refresh_order");

                    List<TaskFilterBean.ListBean> taskFilters = (List<TaskFilterBean.ListBean>) bundle.getSerializable("intent_task_filters");

                    // If either flag is set, the task list is rebuilt from the holder the map
                    // shares. refreshTask also resets to page 1 and scrolls to the top.
                    if ((refreshTask || refreshOrderStatus)) {
                        List<MainTaskBean.ListBean> mainTasks = MapOrMainTaskBean.getInstance().getTaskData();

                        if (mainTasks != null && taskAdapter != null && loadMoreAdapter != null) {
                            taskAdapter.addTasks(mainTasks, true);
                            loadMoreAdapter.notifyDataChange();
                            loadMoreAdapter.onLoadNormal();
                            if (refreshTask) {
                                resetPageIndex();
                                if (mTaskListRecyclerView != null) {
                                    mTaskListRecyclerView.scrollToPosition(0);
                                }
                            }
                            // The empty layout or the list is shown according to the rebuilt item
                            // count.
                            if (taskAdapter.getItemCount() <= 0) {
                                showEmpty();
                            } else {
                                showListContent();
                            }

                        }
                    }

                    // The map's filters replace the saved ones, and the ids are rejoined the same
                    // way as in onCheckConfirm. No list request is sent from here.
                    if (filterList != null && taskFilters != null) {
                        filterList.clear();
                        filterTaskIds = "";

                        filterList.addAll(taskFilters);
                        for (int i = 0; i < filterList.size(); i++) {
                            if (i == 0) {
                                filterTaskIds = filterList.get(i).getTaskId();
                            } else {
                                filterTaskIds = filterTaskIds + "," + filterList.get(i).getTaskId();
                            }
                        }
                    }

                    String userGps = GlobalUserLocationBean.getInstance().getUserGps();
                    String currentGps = GlobalUserLocationBean.getInstance().getCurrentGps();

                    //判断是否需要展示回到我的区域按钮
                    if (mTvTaskBackLocal != null) {
                        // The back-local button is shown when userGps and currentGps differ after
                        // the map screen. updateLocation makes them equal again.
                        if (!TextUtils.equals(userGps, currentGps)) {
                            mTvTaskBackLocal.setVisibility(View.VISIBLE);
                        } else {
                            mTvTaskBackLocal.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (requestCode == 34 && resultCode == 35) {
            // Result 35 from the message center reloads the badge count.
            loadNotifyCenterCount();
        }
    }

    @Override
    public void onDestroy() {
        //取消定位回调
        LocationHelper.getInstance().clearCallback();
        //取消注册观察者
        AppStackHelper.getInstance().unregister(this);
        // Matches the register calls in bindListener. The location callback is cleared first, so a
        // late location result doesn't reach this fragment.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoginChanged() {
        // After a login change the back-local button is hidden, the filters are cleared, a new
        // location is requested, which reloads page 1, and the badge is refreshed for the new uid.
        resetBackLocal();
        loadNotifyCenterCount();
    }

    /**
     * 重置回到我的区域
     */
    private void resetBackLocal() {
        //隐藏掉回到我的区域按钮
        hideBackLocalIfVisible();

        //重置筛选城市行业的数据
        clearFilterState();

        //重新开始定位
        startLocation();
    }

    /**
     * 清除筛选的所有参数
     */
    private void clearFilterState() {
        // Only the saved selection and id string are cleared. The next request, from the location
        // callback, is sent without filters.
        if (filterList != null) {
            filterList.clear();
        }

        filterTaskIds = "";
    }

    /**
     * 隐藏掉回到我的区域按钮
     */
    private void hideBackLocalIfVisible() {
        if (mTvTaskBackLocal != null && mTvTaskBackLocal.getVisibility() == View.VISIBLE) {
            mTvTaskBackLocal.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTaskData() {
        // A task update reloads page 1 with the current sort and filters.
        reloadTasks();
    }

    /**
     * 重新获取任务列表数据
     */
    private void reloadTasks() {
        resetPageIndex();
        loadTaskData(true);
    }
}
