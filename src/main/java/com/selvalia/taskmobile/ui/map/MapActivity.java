/*
 * Shows tasks as price markers on a Baidu map and lets the user filter them, open one, or book it.
 * Startup reads the task list, filters and last GPS from the launching intent and global
 * singletons. It then centers the map on that GPS or on a fresh location fix, and draws the
 * passed-in tasks once. After that, each finished pan or zoom is debounced through
 * DelayLocalHandler, which stores the new center globally, asks the presenter for tasks around it
 * and reverse-geocodes its province. Marker titles are indexes into mMapList, which links a tapped
 * marker to its task card, and on exit the list, filters and refresh flags go back to the caller.
 */
package com.selvalia.taskmobile.ui.map;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.contract.map.MapContract;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.MapOrMainTaskBean;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.task.TaskListPresenter;
import com.selvalia.taskmobile.ui.taskdetail.TaskDetailActivity;
import com.selvalia.taskmobile.ui.travel.activity.TravelSearchActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TaskFilterPopup;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for map status, reverse geocoding and the
 * filter popup, so all of these callbacks land on this one activity and share its fields.
 */
public class MapActivity extends BaseActivity<TaskListPresenter> implements
        View.OnClickListener,
        BaiduMap.OnMapStatusChangeListener,
        OnGetGeoCoderResultListener,
        MapContract.View,
        TaskFilterPopup.OnCheckConfirmListener,
        TaskFilterPopup.OnPopDismissListener {

    /**
     * Sentinel for a task position not found in mMapList; the booking path refuses to send an
     * order while the stored position equals it.
     */
    private static final int ERROR_CHECK_POSITION = -1;
    /**
     * Map requests always ask for the first page; nothing on this screen pages further.
     */
    private static final int MAP_PAGE_NUM = 1;

    /**
     * Throttle window in ms for the locate button, so repeated taps within one second do not
     * restart the location client.
     */
    private static final int LOCATION_DELAY_TIME = 1000;
    /**
     * Wait in ms after a map move ends before querying; a new move starting inside this window
     * cancels the pending query.
     */
    private static final int MAP_DELAY_TIME = 400;
    /**
     * Delay in ms before the first location step runs, posted after the loading dialog is shown.
     */
    private static final int LOCATION_START_DELAY = 200;

    /**
     * Message code handled by DelayLocalHandler for a debounced map refresh.
     */
    private static final int MAP_DELAY_REFRESH = 1;
    /**
     * Result code returned to the caller by backTaskWithData.
     */
    private static final int RESULT_TASK = 3;
    /**
     * Request code for the city search screen, paired with RESULT_TRAVEL_TO_MAP in
     * onActivityResult.
     */
    private static final int REQUEST_TRAVEL = 5;
    private static final int RESULT_TRAVEL_TO_MAP = 6;

    /**
     * When the card is first shown it slides from 100 px below its place to 0 over 50 ms,
     * animating translationY.
     */
    private static final int TRANSLATION_ANIM_TIME = 50;
    private static final int TRANSLATION_ANIM_VALUE_START = 100;
    private static final int TRANSLATION_ANIM_VALUE_END = 0;
    private static final String TRANSLATION_ANIM_Y = "translationY";

    /**
     * Popup created in initViews and wired in bindListener; its confirm and dismiss events come
     * back to this activity.
     */
    TaskFilterPopup mTaskFilterPopupWindow;
    BaiduMap mBaiduMap;
    /**
     * Created in initValues; started for a fresh fix and stopped once a fix arrives or the map is
     * centered on a known GPS.
     */
    LocationClient mLocationClient;
    public MyLocationConfiguration.LocationMode mCurrentMode;
    @BindView(R.id.activity_map_title)
    TitleLayout mTitle;
    @BindView(R.id.activity_map_baidu)
    MapView mMapView;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /** 筛选阴影 */
    @BindView(R.id.view_gray)
    View mViewGray;
    /**
     * Bottom card for the tapped marker; its visibility decides whether back and close only hide
     * it and whether notifyOrderError updates its button.
     */
    @BindView(R.id.item_sub_task)
    RelativeLayout mTaskLayout;
    @BindView(R.id.item_main_task_title)
    TextView tvTitle;
    @BindView(R.id.item_main_task_tag_book)
    TextView tvBook;
    @BindView(R.id.item_main_task_tag_recommend)
    TextView tvRecommend;
    @BindView(R.id.item_main_task_tag_reward)
    TextView tvReward;
    @BindView(R.id.item_main_task_address)
    TextView tvAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.item_main_task_countdown)
    TextView tvCountTime;
    @BindView(R.id.item_main_task_book_btn)
    TextView tvBookOrFinish;
    @BindView(R.id.tv_shop_name)
    TextView tvShop;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private ProgressDialog mProgressDialog;
    /**
     * Filter selections currently applied; joined into mFilters for requests and returned to the
     * caller on exit.
     */
    private List<TaskFilterBean.ListBean> mFilterTasks;
    /**
     * Tasks behind the markers now on the map, indexed the same way as the marker titles.
     */
    private List<MainTaskBean.ListBean> mMapList;
    /**
     * Tasks handed over by the caller through MapOrMainTaskBean; drawn once on the first map pass
     * instead of being fetched.
     */
    private List<MainTaskBean.ListBean> mTaskList;
    private GeoCoder mGeoSearch;
    private LayoutInflater mLayoutInflater;
    private DelayLocalHandler mDelayLocalHandler;

    /**
     * True until the first call to either updateOrFetchMark, which then uses mTaskList if it has
     * items.
     */
    private boolean mIsFromTask = true;
    /**
     * Set once any map fetch is made and sent back so the caller knows to refresh its task list.
     */
    private boolean mIsTaskRefresh = false;
    /**
     * Set when an order request is sent, also reported back to the caller.
     */
    private boolean mIsOrderRefresh = false;
    /**
     * Comma-joined task ids of mFilterTasks sent as the filter parameter; empty means no filter.
     */
    private String mFilters = "";
    /**
     * Ordering value taken from the intent and passed unchanged to every map request; may be null.
     */
    private String mListBy = null;
    /**
     * Last known "latitude,longitude" text from GlobalUserLocationBean, read once at startup to
     * center the map.
     */
    private String mCurrentGps;
    /**
     * Set by the location listener after a fix, so the next debounced refresh also stores the map
     * center as the user's own GPS.
     */
    private boolean mIsLocation = false;
    /**
     * Task shown in the card and its index in mMapList, set on a marker tap and looked up again
     * before booking.
     */
    private MainTaskBean.ListBean mCurrentCheckItem = null;
    private int mCurrentCheckPosition = 0;

    @Override
    protected void initInjector() {
        getActivityComponent().injectMapActivity(this);
    }

    @Override
    protected void initValues() {
        // Inflater from the application context, reused for every marker price view.
        mLayoutInflater = LayoutInflater.from(getApplicationContext());
        mFilterTasks = new ArrayList<>();
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Tasks and filters are read only when the intent carries extras; without a bundle
                // mTaskList stays null and the first map pass fetches from the server.
                mTaskList = MapOrMainTaskBean.getInstance().getTaskData();
                List<TaskFilterBean.ListBean> filters = (List<TaskFilterBean.ListBean>) bundle.getSerializable("intent_map_filter");
                mListBy = bundle.getString("intent_map_listby");
                mCurrentGps = GlobalUserLocationBean.getInstance().getCurrentGps();
                if (null != filters) {
                    mFilterTasks.addAll(filters);
                    // Joins the filter ids with commas; ids 12 and 15 give "12,15", a single id
                    // gives just that id, and no filters leave mFilters empty.
                    for (int i = 0; i < mFilterTasks.size(); i++) {
                        if (i == 0) {
                            mFilters = mFilterTasks.get(i).getTaskId();
                        } else {
                            mFilters = mFilters + "," + mFilterTasks.get(i).getTaskId();
                        }
                    }
                }
            }
        }
        // Handler bound to the looper of the thread running initValues; its delayed messages run
        // there.
        mDelayLocalHandler = new DelayLocalHandler();
        mLocationClient = new LocationClient(getApplicationContext());
        // Requires mMapView to be bound already, since the map object is taken from it here.
        mBaiduMap = mMapView.getMap();
        mMapList = new ArrayList<>();
        // mMapList starts as its own list holding the passed tasks, so taps on the first drawn
        // markers resolve.
        if (null != mTaskList) {
            mMapList.addAll(mTaskList);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initViews() {
        mTitle.setMiddleWithBoldTextView(getString(R.string.string_map_title), ContextCompat.getColor(this, R.color.font_black));
        mTaskFilterPopupWindow = new TaskFilterPopup(this);
    }

    @Override
    public void onDismiss(int state) {
        // The shadow follows the popup and is hidden whenever the popup closes, however it was
        // closed.
        showOrDisGray(false);
    }

    /**
     * 显示/隐藏灰色条
     */
    private void showOrDisGray(boolean isShow) {
        // INVISIBLE rather than GONE keeps the shadow's layout space, and the popup is anchored to
        // this view.
        if (null != mViewGray) {
            mViewGray.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onCheckConfirm(List<TaskFilterBean.ListBean> list) {
        // A null list is ignored; an empty list leaves mFilters empty, which clears the filter,
        // and still triggers a fetch.
        if (null != list && null != mFilterTasks) {
            mFilterTasks.clear();
            mFilterTasks.addAll(list);
            // Reset before rebuilding so old ids are not kept when the loop runs zero times.
            mFilters = "";
            for (int i = 0; i < mFilterTasks.size(); i++) {
                if (i == 0) {
                    mFilters = mFilterTasks.get(i).getTaskId();
                } else {
                    mFilters = mFilters + "," + mFilterTasks.get(i).getTaskId();
                }
            }
            // Refetches around the stored range GPS with the new filter.
            fetchUserCommonWithData();
        }
    }

    /**
     * Centers on mCurrentGps if it splits into exactly two non-empty parts, else falls back to a
     * live location fix. For example "31.2,121.5" centers on latitude 31.2 and longitude 121.5,
     * while "31.2" or an empty value starts the location client.
     */
    private void initTaskCurrentLocation() {
        String latitude = null;
        String lontitude = null;

        boolean isValidGps = true;
        if (TextUtils.isEmpty(mCurrentGps)) {
            isValidGps = false;
        } else {
            String[] localGps = mCurrentGps.split(",");
            if (localGps.length != 2) {
                isValidGps = false;
            } else {
                lontitude = localGps[1];
                latitude = localGps[0];
            }
        }
        if (isValidGps) {
            if (!TextUtils.isEmpty(lontitude) && !TextUtils.isEmpty(latitude)) {
                double lontitudeValue = Double.valueOf(lontitude);
                locationCurrentGPS(Double.valueOf(latitude), lontitudeValue);
            } else {
                initRealLocation();
            }
        } else {
            initRealLocation();
        }
    }

    /**
     * 设置地图中心位置
     */
    private void locationCurrentGPS(double latitude, double lontitude) {
        // Moves the map to the point at zoom 14, enables the location layer and gestures, and
        // stops any running location request. It then loads markers through updateOrFetchMark,
        // which may draw the passed-in tasks on the first call and otherwise fetches at once.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(
                new LatLng(
                        latitude,
                        lontitude));
        MapStatusUpdate mapZoom = MapStatusUpdateFactory.zoomTo(14);
        if (null != mBaiduMap) {
            mBaiduMap.animateMapStatus(update);
            mBaiduMap.setMapStatus(mapZoom);
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
            mBaiduMap.getUiSettings().setCompassEnabled(true);
        }
        // Stopped because the center is now known; a fix arriving later would animate the map away
        // from this point.
        mLocationClient.stop();
        updateOrFetchMark();
    }

    /**
     * 逆地址解码
     */
    private void requestReverseGeoCode(double latitude, double lontitude) {
        // The result arrives asynchronously in onGetReverseGeoCodeResult; nothing is sent before
        // bindListener has created mGeoSearch.
        LatLng point = new LatLng(latitude, lontitude);
        if (null != mGeoSearch) {
            mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        }
    }

    @Override
    protected void bindListener() {
        // The title's back arrow returns data just like the back key, but without first closing
        // the popup or the card.
        mTitle.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                backTaskWithData();
            }
        });
        // The filter text toggles the popup; opening it shows the shadow, requests fresh filter
        // options and anchors the popup to the shadow view.
        TextView editBtn = createEditBtn();
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mTaskFilterPopupWindow) {
                    if (mTaskFilterPopupWindow.isShowing()) {
                        dismissTaskFilter();
                    } else {
                        showOrDisGray(true);
                        // Options arrive later in notifyTaskFilterData and are merged there with
                        // the current selections.
                        fetchTaskFilter();
                        if (null != mViewGray) {
                            mTaskFilterPopupWindow.show(mViewGray);
                        }
                    }
                }
            }
        });
        mTitle.setRightLayout(editBtn);
        ivLocal.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // Fixes from initRealLocation and localSelfLocation are delivered to mLocationListener
        // through this registration.
        mLocationClient.registerLocationListener(mLocationListener);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // Marker titles hold the task's index in the list that was drawn, so a tap maps back by
        // comparing the title with each index of mMapList; title "3" selects mMapList.get(3). With
        // no match the card and selection stay unchanged.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (null != mMapList) {
                    MainTaskBean.ListBean clickedTask = null;
                    int position = ERROR_CHECK_POSITION;
                    String title = marker.getTitle();
                    for (int i = 0; i < mMapList.size(); i++) {
                        if (TextUtils.equals(title, String.valueOf(i))) {
                            clickedTask = mMapList.get(i);
                            position = i;
                            break;
                        }
                    }
                    if (null != clickedTask) {
                        fillMarkData(clickedTask);
                        mCurrentCheckItem = clickedTask;
                        mCurrentCheckPosition = position;
                    }
                }
                return false;
            }
        });
        // Geocoder created here and destroyed in onDestroy.
        mGeoSearch = GeoCoder.newInstance();
        mGeoSearch.setOnGetGeoCodeResultListener(this);
        mTaskFilterPopupWindow.setOnCheckConfirmListener(this);
        mTaskFilterPopupWindow.setOnPopDismissListener(this);
        ivClose.setOnClickListener(this);
        tvBookOrFinish.setOnClickListener(this);
        mTaskLayout.setOnClickListener(this);
    }

    /**
     * Fills the card from the task and then shows it; if any card view is missing, nothing is
     * updated or shown. Empty text fields hide their view instead of showing blanks.
     */
    private void fillMarkData(MainTaskBean.ListBean bean) {
        String title = bean.getTaskName();
        String shopName = bean.getReallyAddress();
        String address = bean.getPosition();
        boolean canBook = bean.isCanBook();
        boolean hasActivity = bean.isHasActivity();
        boolean hasRecommend = bean.isRecommended();
        double price = bean.getReward();
        boolean isBooked = bean.isBooked();
        double distance = bean.getDistance();
        String countTime = bean.getRemainingTime();
        if (null != tvTitle
                && null != tvShop
                && null != tvAddress
                && null != tvBook
                && null != tvRecommend
                && null != tvReward
                && null != tvMoney
                && null != tvCountTime
                && null != tvBookOrFinish
                && null != mTaskLayout) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(shopName)) {
                tvShop.setVisibility(View.GONE);
            } else {
                tvShop.setText(shopName);
                tvShop.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(address)) {
                tvAddress.setVisibility(View.GONE);
            } else {
                // Distances of 1000 m and over go through meterToKilometer with a km suffix,
                // smaller ones through formatInteger with an m suffix; 1500 takes the km branch
                // and 850 the m branch.
                if (distance >= 1000) {
                    double converted = CoordinateUtils.meterToKilometer(distance);
                    tvAddress.setText("距您" + converted + "km " + address);
                } else {
                    tvAddress.setText("距您" + DistanceFormatter.formatInteger(distance) + "m " + address);
                }
                tvAddress.setVisibility(View.VISIBLE);
            }
            tvBook.setVisibility(canBook ? View.VISIBLE : View.GONE);
            tvRecommend.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
            tvReward.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
            tvMoney.setText(String.valueOf(price));
            if (TextUtils.isEmpty(countTime)) {
                tvCountTime.setVisibility(View.GONE);
            } else {
                tvCountTime.setText(getString(R.string.string_task_remain, countTime));
                tvCountTime.setVisibility(View.VISIBLE);
            }
            // The button has three states: bookable shows the order label on a filled shape,
            // already booked shows the ordered label on a border shape, and anything else shows
            // the go-complete label. fetchOrderOrFinish books only in the first state and opens
            // details for the others.
            if (canBook) {
                tvBookOrFinish.setText(getString(R.string.string_order_task));
                tvBookOrFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rect_rounded_fill_1));
                tvBookOrFinish.setTextColor(ContextCompat.getColor(this, R.color.font_white));
            } else {
                if (isBooked) {
                    tvBookOrFinish.setText(getString(R.string.string_ordered));
                    tvBookOrFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rect_rounded_border));
                    tvBookOrFinish.setTextColor(ContextCompat.getColor(this, R.color.color_task_order_text));
                } else {
                    tvBookOrFinish.setText(getString(R.string.string_task_list_go_complete));
                    tvBookOrFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rect_rounded_fill_1));
                    tvBookOrFinish.setTextColor(ContextCompat.getColor(this, R.color.font_white));
                }
            }
            showMarkDetail();
        }
    }

    /**
     * Slides the card in only when it is GONE; if it is INVISIBLE or already VISIBLE it is just
     * made visible with no animation.
     */
    private void showMarkDetail() {
        if (null != mTaskLayout) {
            int visibility = mTaskLayout.getVisibility();
            if (visibility == View.GONE) {
                ObjectAnimator translationAnim = ObjectAnimator.ofFloat(mTaskLayout,
                        TRANSLATION_ANIM_Y,
                        TRANSLATION_ANIM_VALUE_START,
                        TRANSLATION_ANIM_VALUE_END);
                translationAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible at animation start so the card is seen sliding up from 100
                        // px below rather than appearing at the end.
                        mTaskLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                translationAnim.setDuration(TRANSLATION_ANIM_TIME).start();
            } else {
                mTaskLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏筛选
     */
    private void dismissTaskFilter() {
        if (null != mTaskFilterPopupWindow) {
            mTaskFilterPopupWindow.dismiss();
            showOrDisGray(false);
        }
    }

    /**
     * 获取任务筛选数据
     */
    private void fetchTaskFilter() {
        // Filter options depend on the most recent province, which onGetReverseGeoCodeResult
        // updates as the map moves.
        String province = GlobalUserLocationBean.getInstance().getProvinceRecent();
        String uid = GlobalUserInfoBean.getInstance().getUid();
        if (null != mPresenter) {
            mPresenter.loadTaskFilter(uid, province);
        }
    }

    @Override
    protected void initData() {
        // Loading is shown first and the location step is posted 200 ms later on the card view's
        // queue; if the card view is missing, neither happens.
        if (null != mTaskLayout) {
            showLoading();
            mTaskLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTaskCurrentLocation();
                }
            }, LOCATION_START_DELAY);
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void notifyMapMark(MainTaskBean taskBean, int type) {
        // A null response only closes loading and shows an empty-data toast carrying the request
        // type; markers already drawn stay.
        if (null != taskBean) {
            List<MainTaskBean.ListBean> mapTasks = taskBean.getList();
            updateMarkWithScroll(mapTasks, type);
        } else {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.return_data_empty, type));
        }
    }

    @Override
    public void notifyTaskFilterData(TaskFilterBean bean, int type) {
        if (null != bean) {
            if (null != mTaskFilterPopupWindow) {
                List<TaskFilterBean.ListBean> filterTasks = bean.getList();
                // The popup gets both the server options and mFilterTasks so it can mark the
                // existing selections.
                mTaskFilterPopupWindow.updateAndCheckedData(filterTasks, mFilterTasks);
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, type));
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showDisNetWork() {
    }

    @Override
    public void notifyOrderError(int position, String subTaskId) {
        // Reverts the early booking made in fetchOrderOrFinish. The position is the one passed to
        // orderTask and is used only if still in range and still holding the same sub-task, since
        // mMapList may have been replaced since then. The card button is reset only when the card
        // is visible and showing that same task.
        if (null != mMapList) {
            if (position >= 0 && position < mMapList.size()) {
                MainTaskBean.ListBean hasInTask = mMapList.get(position);
                if (null != hasInTask && TextUtils.equals(subTaskId, hasInTask.getSubTaskId())) {
                    mMapList.get(position).setCanBook(true);
                    mMapList.get(position).setBooked(false);
                    if (null != mTaskLayout && mTaskLayout.getVisibility() == View.VISIBLE) {
                        MainTaskBean.ListBean checkTask = mCurrentCheckItem;
                        if (null != checkTask) {
                            if (TextUtils.equals(mCurrentCheckItem.getSubTaskId(), subTaskId)) {
                                if (null != tvBookOrFinish) {
                                    tvBookOrFinish.setText(getString(R.string.string_order_task));
                                    tvBookOrFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rect_rounded_fill_1));
                                    tvBookOrFinish.setTextColor(ContextCompat.getColor(this, R.color.font_white));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建筛选文本框
     */
    private TextView createEditBtn() {
        // Builds the title-bar filter text at 15 sp with wrap-content size.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView editBtn = new TextView(this);
        editBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editBtn.setTextColor(getResources().getColor(R.color.color_font_notify_normal));
        editBtn.setText(getString(R.string.string_main_task_filter));
        editBtn.setLayoutParams(params);
        return editBtn;
    }

    @Override
    public void backLogin() {
        LoginUtils.toLogin(this, false);
    }

    @Override
    public void showError(Throwable error, boolean isApiError, int type) {
        // Only errors for request type 12 close the loading dialog here; for other types it stays
        // until another path closes it.
        if (type == 12) {
            dismissLoading();
        }
        ErrorHandler.handleError(isApiError, type, error, getApplicationContext());
    }

    @Override
    public void showLoading() {
        // Any earlier dialog is closed first, so only one is referenced and none is left open.
        dismissLoading();
        mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading_update_achieve_list));
    }

    /**
     * 隐藏加载进度框
     */
    private void dismissLoading() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    /**
     * 默认定位
     */
    public void initRealLocation() {
        // Sets zoom 14 and the location layer, then starts a location request in the bd09ll
        // coordinate type. Unlike locationCurrentGPS, it does not load markers itself.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mMapView.showZoomControls(false);
        MapStatusUpdate mapZoom = MapStatusUpdateFactory.zoomTo(14);
        if (null != mBaiduMap) {
            mBaiduMap.setMapStatus(mapZoom);
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
            mBaiduMap.getUiSettings().setCompassEnabled(true);
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Requests address data, which the listener reads with getAddrStr and stores as the work
        // address.
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 百度地图初始化定位监听
     */
    BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A coordinate printing as 4.9E-324, which is Double.MIN_VALUE, counts as no fix:
            // loading is closed and nothing else changes. On a valid fix the location dot is
            // updated, the address stored, the map animated to the fix, and mIsLocation set so the
            // next debounced refresh records this center as the user's GPS.
            if (null != bdLocation && null != mMapView) {
                String rangeLatitude = "" + bdLocation.getLatitude();
                String rangeLongitude = "" + bdLocation.getLongitude();
                if (!TextUtils.equals("4.9E-324", rangeLatitude)
                        && !TextUtils.equals("4.9E-324", rangeLongitude)) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(bdLocation.getRadius())
                            // 方向，顺时针0-360
                            .direction(100.0F)
                            .latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude()).build();
                    if (null != mBaiduMap && null != locData) {
                        mBaiduMap.setMyLocationData(locData);
                    }
                    String workAddress = bdLocation.getAddrStr();
                    GlobalUserLocationBean.getInstance().setWorkAddress(workAddress);
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(
                            new LatLng(
                                    bdLocation.getLatitude(),
                                    bdLocation.getLongitude()));
                    if (null != mBaiduMap) {
                        mBaiduMap.animateMapStatus(update);
                    }
                    mIsLocation = true;
                    // Stopped after one fix, so each start is a single-shot request.
                    mLocationClient.stop();
                } else {
                    dismissLoading();
                }
            } else {
                dismissLoading();
            }
        }
    };

    /**
     * Replaces every overlay with one price marker per non-null task. The title is the loop index
     * even when null entries are skipped, so titles keep matching positions in the drawn list,
     * which the tap handler looks up in mMapList. Loading is closed at the end, even when the map
     * is null.
     */
    private void updateMarkForMap(List<MainTaskBean.ListBean> dataList) {
        if (null != mBaiduMap) {
            mBaiduMap.clear();
            for (int i = 0; i < dataList.size(); i++) {
                if (null != dataList.get(i) && null != mLayoutInflater) {
                    View viewRender = mLayoutInflater.inflate(R.layout.item_map_price, null, false);
                    TextView textView = (TextView) viewRender.findViewById(R.id.tv_reward);
                    // Price label text; a reward of 12.5 shows "¥12.5".
                    textView.setText("¥" + String.valueOf(dataList.get(i).getReward()));
                    Bitmap textBitmap = getTaskLocationBitmap(viewRender);
                    // A centered anchor puts the middle of the price bubble on the task's
                    // coordinate.
                    MarkerOptions options = new MarkerOptions()
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .anchor(0.5f, 0.5f)
                            .position(
                                    exchangeRangeToGeoPointBaidu(
                                            dataList.get(i).getLongitude(),
                                            dataList.get(i).getLatitude()))
                            .icon(BitmapDescriptorFactory.fromBitmap(
                                    textBitmap))
                            .title(String.valueOf(i))
                            .perspective(true);
                    if (null != textBitmap && !textBitmap.isRecycled()) {
                        textBitmap.recycle();
                    }
                    mBaiduMap.addOverlay(options);
                }
            }
        }
        dismissLoading();
    }

    /**
     * 将视图绘制为Bitmap
     */
    private Bitmap getTaskLocationBitmap(View view) {
        // Measures with UNSPECIFIED so the view takes its natural size, lays it out at that size,
        // then reads the drawing cache; a freshly inflated, detached view has no size to draw
        // until measured and laid out.
        view.destroyDrawingCache();
        int measureWidth = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(measureWidth, measureHeight);

        view.layout(
                0,
                0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);

        return view.getDrawingCache(true);
    }

    /**
     * 经纬度转换为地图上的坐标
     */
    private LatLng exchangeRangeToGeoPointBaidu(double longitude, double latitude) {
        // Takes longitude first but builds LatLng latitude-first, so callers pass the arguments in
        // that order.
        return new LatLng(latitude, longitude);
    }

    /**
     * 过滤请求所有任务
     */
    private void fetchMapData(String uid,
                              String userGps,
                              String rangeGps,
                              String selectedTaskIds,
                              String listBy) {
        // The dialog is shown only when a request is really made; it is closed when markers are
        // drawn or when an empty result or a type 12 error arrives.
        if (null != mPresenter) {
            showLoading();
            mPresenter.loadMapMarks(uid, userGps, rangeGps, MAP_PAGE_NUM, selectedTaskIds, listBy);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in bindListener; a tap on the card itself opens details
        // of the selected task.
        switch (v.getId()) {
            case R.id.iv_local:
                localSelfLocation();
                break;
            case R.id.iv_search:
                jumpTravelCity();
                Analytics.onEvent("30001");
                break;
            case R.id.iv_close:
                checkOrCloseMarkDetails();
                break;
            case R.id.item_sub_task:
                jumpTaskDetail(mCurrentCheckItem);
                break;
            case R.id.item_main_task_book_btn:
                fetchOrderOrFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Requires login. A bookable task with its ifCanDo flag set gets a confirm dialog showing
     * reward times credit sum; reward 2.5 and credit sum 4 show 10.0. A bookable task without the
     * flag gets a notice only, and any other task opens its details.
     */
    private void fetchOrderOrFinish() {
        if (!LoginUtils.checkLogin(this)) {
            return;
        }
        MainTaskBean.ListBean orderOrFinishTask = mCurrentCheckItem;
        if (null != orderOrFinishTask) {
            boolean canBook = orderOrFinishTask.isCanBook();
            boolean isMyBook = orderOrFinishTask.isBooked();
            double reward = orderOrFinishTask.getReward();
            boolean ifCanOrder = orderOrFinishTask.isIfCanDo();
            int creditSum = orderOrFinishTask.getBookCreditSum();
            if (canBook) {
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                if (ifCanOrder) {
                    DialogUtils.showConfirmDialog(
                            this,
                            true,
                            getString(R.string.string_dialog_confirm),
                            getString(R.string.string_dialog_cancel),
                            getString(R.string.string_task_order),
                            getString(R.string.string_dialog_task_order_tips,
                                    DistanceFormatter.formatOneDecimal(reward * creditSum)),
                            new StartStopListener() {
                                @Override
                                public void onStart() {
                                    // The card switches to booked before the request so the change
                                    // shows at once; notifyOrderError switches it back on failure.
                                    if (null != mPresenter) {
                                        if (null != tvBookOrFinish) {
                                            tvBookOrFinish.setText(getString(R.string.string_ordered));
                                            tvBookOrFinish.setBackground(ContextCompat.getDrawable(MapActivity.this, R.drawable.shape_rect_rounded_border));
                                            tvBookOrFinish.setTextColor(ContextCompat.getColor(MapActivity.this, R.color.color_task_order_text));
                                            if (null != mMapList) {
                                                // The selection is looked up again by sub-task id
                                                // because a fetch after the tap may have replaced
                                                // mMapList, making the stored item and index stale.
                                                for (int i = 0; i < mMapList.size(); i++) {
                                                    if (null != mMapList.get(i) && TextUtils.equals(mMapList.get(i).getSubTaskId(), mCurrentCheckItem.getSubTaskId())) {
                                                        mCurrentCheckItem = mMapList.get(i);
                                                        mCurrentCheckPosition = i;
                                                        break;
                                                    }
                                                }
                                            }
                                            // When the lookup found it, this is the list's own
                                            // object, so the booked state also reaches the caller
                                            // through backTaskWithData.
                                            mCurrentCheckItem.setCanBook(false);
                                            mCurrentCheckItem.setBooked(true);
                                            // The order is sent only if the position is valid and
                                            // still holds this sub-task, so a stale selection
                                            // cannot book a different task.
                                            if (null != mMapList
                                                    && mCurrentCheckPosition != ERROR_CHECK_POSITION
                                                    && mCurrentCheckPosition < mMapList.size()) {
                                                String currentTaskId = mMapList.get(mCurrentCheckPosition).getSubTaskId();
                                                if (TextUtils.equals(currentTaskId, mCurrentCheckItem.getSubTaskId())) {
                                                    String uid = GlobalUserInfoBean.getInstance().getUid();
                                                    String userLocation = GlobalUserLocationBean.getInstance().getUserGps();
                                                    double itemReward = mCurrentCheckItem.getReward();

                                                    // The amount sent is reward times credit sum, the
                                                    // same product shown in the dialog, and the position
                                                    // lets notifyOrderError find the task again.
                                                    mPresenter.orderTask(
                                                            currentTaskId,
                                                            uid,
                                                            itemReward * creditSum,
                                                            userLocation,
                                                            mCurrentCheckPosition);
                                                    mIsOrderRefresh = true;
                                                    Analytics.onEvent("30003");
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onStop() {
                                }
                            });
                } else {
                    DialogUtils.showMessageDialog(
                            this,
                            true, getString(R.string.string_dialog_confirm),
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
            } else {
                // Non-bookable tasks, booked or not, open the detail screen instead.
                jumpTaskDetail(mCurrentCheckItem);
                Analytics.onEvent("30002");
            }
        }
    }

    private void jumpTaskDetail(MainTaskBean.ListBean intentTask) {
        // Passes the task's fields as extras and hides the card, so coming back shows the bare
        // map; a null task does nothing.
        if (null != intentTask) {
            Intent taskDetailIntent = new Intent(this, TaskDetailActivity.class);
            taskDetailIntent.putExtra("intent_reward", intentTask.getReward());
            taskDetailIntent.putExtra("intent_if_can_do", intentTask.isIfCanDo());
            taskDetailIntent.putExtra("intent_task_type", intentTask.getTaskType());
            taskDetailIntent.putExtra("intent_general_status", intentTask.getGeneralSurveyStatus());
            taskDetailIntent.putExtra("intent_qualify", intentTask.isQualifyRequire());
            taskDetailIntent.putExtra("intent_online_time", intentTask.getOnlineTime());
            taskDetailIntent.putExtra("intent_is_can_perform", intentTask.isCanPerform());
            taskDetailIntent.putExtra("intent_range", intentTask.getPerformRange());
            taskDetailIntent.putExtra("intent_latitude", intentTask.getLatitude());
            taskDetailIntent.putExtra("intent_longitude", intentTask.getLongitude());
            taskDetailIntent.putExtra("intent_task_id", intentTask.getTaskId());
            taskDetailIntent.putExtra("intent_subtask_id", intentTask.getSubTaskId());
            taskDetailIntent.putExtra("intent_can_book", intentTask.isCanBook());
            taskDetailIntent.putExtra("intent_my_book", intentTask.isBooked());
            taskDetailIntent.putExtra("intent_credit_sum", intentTask.getBookCreditSum());
            taskDetailIntent.putExtra("intent_map_position", intentTask.getPosition());
            taskDetailIntent.putExtra("intent_canpreview", intentTask.isCanPreview());
            taskDetailIntent.putExtra("intent_answer_task_name", intentTask.getTaskName());
            taskDetailIntent.putExtra("intent_answer_really_address", intentTask.getReallyAddress());
            taskDetailIntent.putExtra("intent_answer_detail_address", intentTask.getPosition());
            taskDetailIntent.putExtra("intent_answer_has_reward", intentTask.isHasActivity());
            taskDetailIntent.putExtra("intent_answer_recommend", intentTask.isRecommended());
            taskDetailIntent.putExtra("intent_answer_can_book", intentTask.isCanBook());
            taskDetailIntent.putExtra("intent_answer_reward", intentTask.getReward());
            startActivity(taskDetailIntent);
            if (null != mTaskLayout) {
                mTaskLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 定位自己的位置
     */
    private void localSelfLocation() {
        // Starts a fresh location request unless ClickThrottle reports a repeat tap on this button
        // within 1000 ms; the zoom is left as it is.
        if (!ClickThrottle.isFastClick(R.id.iv_local, LOCATION_DELAY_TIME)) {
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }

    /**
     * 检测地图详情是否显示，显示则关闭
     */
    private boolean checkOrCloseMarkDetails() {
        // Returns true only when it actually hid the card, letting the back key stop there.
        if (null != mTaskLayout) {
            if (mTaskLayout.getVisibility() == View.VISIBLE) {
                mTaskLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转城市选择
     */
    private void jumpTravelCity() {
        // The result comes back in onActivityResult when the city screen answers with
        // RESULT_TRAVEL_TO_MAP.
        Intent intent = new Intent(this, TravelSearchActivity.class);
        startActivityForResult(intent, REQUEST_TRAVEL);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // A new pan or zoom closes the card and cancels any refresh still waiting, so only the
        // final resting position is queried.
        checkOrCloseMarkDetails();
        clearDelayLocal();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        updateOrFetchMark(mapStatus);
    }

    /**
     * 更新/重新加载任务标记
     */
    private void updateOrFetchMark(MapStatus mapStatus) {
        // The first pass draws the caller's tasks or fetches when there are none; later passes are
        // debounced through addDelayLocal instead of fetching at once.
        if (mIsFromTask) {
            mIsFromTask = false;
            if (null != mTaskList && mTaskList.size() > 0) {
                updateMarkForMap(mTaskList);
            } else {
                fetchUserCommonWithData();
            }
        } else {
            addDelayLocal(mapStatus);
        }
    }

    /**
     * 按当前位置和筛选条件请求地图任务
     */
    private void fetchUserCommonWithData() {
        // Flags that the caller must refresh, then fetches with the global user and range GPS
        // rather than any value held in this activity.
        mIsTaskRefresh = true;
        fetchMapData(
                GlobalUserInfoBean.getInstance().getUid(),
                GlobalUserLocationBean.getInstance().getUserGps(),
                GlobalUserLocationBean.getInstance().getRangeGps(),
                mFilters,
                mListBy);
    }

    /**
     * Variant used after centering on a known point: after the first pass it always fetches at
     * once, with no debounce and no update of the stored GPS.
     */
    private void updateOrFetchMark() {
        if (mIsFromTask) {
            mIsFromTask = false;
            if (null != mTaskList && mTaskList.size() > 0) {
                updateMarkForMap(mTaskList);
            } else {
                fetchUserCommonWithData();
            }
        } else {
            fetchUserCommonWithData();
        }
    }

    /**
     * 更新任务点
     * 滑动
     * 区域
     */
    private void updateMarkWithScroll(List<MainTaskBean.ListBean> dataList, int type) {
        // The response replaces mMapList before drawing so marker titles and the tap lookup share
        // the same indexes. An empty list clears all markers; a null list keeps the old ones and
        // shows a toast.
        if (null != dataList) {
            if (null != mMapList) {
                mMapList.clear();
                mMapList.addAll(dataList);
            }
            updateMarkForMap(dataList);
        } else {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.return_data_empty, type));
        }
    }

    /**
     * 地图状态变化结束后延时发送消息
     */
    private void addDelayLocal(MapStatus mapStatus) {
        // The map status travels in the message bundle so the handler sees where the move ended.
        // With two moves ending 300 ms apart, the second start clears the first message and only
        // the second is handled, 400 ms after it ends.
        if (null != mDelayLocalHandler) {
            Message message = mDelayLocalHandler.obtainMessage();
            message.what = MAP_DELAY_REFRESH;
            Bundle messageBundle = new Bundle();
            messageBundle.putParcelable("intent_map_value", mapStatus);
            message.setData(messageBundle);
            mDelayLocalHandler.sendMessageDelayed(message, MAP_DELAY_TIME);
        }
    }

    /**
     * 取消待发送的延时消息
     */
    private void clearDelayLocal() {
        if (null != mDelayLocalHandler) {
            // Passing null removes every pending message and callback of this handler.
            mDelayLocalHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs the debounced refresh for a finished map move. As a non-static inner handler it holds
     * this activity, so onDestroy removes its messages and drops the reference.
     */
    @SuppressLint("HandlerLeak")
    class DelayLocalHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            int type = msg.what;
            if (type == MAP_DELAY_REFRESH) {
                Bundle messageBundle = msg.getData();
                if (null != messageBundle) {
                    MapStatus mapStatus = messageBundle.getParcelable("intent_map_value");
                    // Centers equal to Double.MIN_VALUE are skipped as invalid.
                    if (null != mapStatus && null != mapStatus.target) {
                        String rangeLatitude = "" + mapStatus.target.latitude;
                        String rangeLongitude = "" + mapStatus.target.longitude;
                        if (!TextUtils.equals(rangeLatitude, "4.9E-324")
                                && !TextUtils.equals(rangeLongitude, "4.9E-324")) {
                            String latitude = CoordinateUtils.formatCoordinate(mapStatus.target.latitude);
                            String lontitude = CoordinateUtils.formatCoordinate(mapStatus.target.longitude);
                            // Range and current GPS both become the formatted center; later
                            // fetches and the next start of this screen read these strings.
                            GlobalUserLocationBean.getInstance().setRangeGps(latitude + "," + lontitude);
                            GlobalUserLocationBean.getInstance().setCurrentGps(latitude + "," + lontitude);
                            // Only the first refresh after a location fix updates the user's own
                            // GPS; plain pans leave it alone.
                            if (mIsLocation) {
                                mIsLocation = false;
                                GlobalUserLocationBean.getInstance().setUserGps(latitude + "," + lontitude);
                            }
                            // The fetch goes out before the geocode answers, so a province change
                            // clears the filters only for the next request.
                            fetchUserCommonWithData();
                            requestReverseGeoCode(mapStatus.target.latitude, mapStatus.target.longitude);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a province change the filter selections are cleared, since filter options are loaded
        // per province; no refetch is made here.
        if (null != reverseGeoCodeResult) {
            if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR
                    && null != reverseGeoCodeResult.getAddressDetail()) {
                String curProvince = reverseGeoCodeResult.getAddressDetail().province;
                if (null != curProvince && !TextUtils.isEmpty(curProvince)) {
                    String oriProvince = GlobalUserLocationBean.getInstance().getProvinceRecent();
                    if (!TextUtils.equals(oriProvince, curProvince)) {
                        mFilterTasks.clear();
                        mFilters = "";
                    }
                    GlobalUserLocationBean.getInstance().setProvinceRecent(curProvince);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter popup first, then the card, and only then leaves with data.
        if (!checkFilterShow()) {
            if (!checkOrCloseMarkDetails()) {
                backTaskWithData();
            }
        }
    }

    /**
     * 检查任务筛选展示
     */
    public boolean checkFilterShow() {
        if (null != mTaskFilterPopupWindow) {
            if (mTaskFilterPopupWindow.isShowing()) {
                dismissTaskFilter();
                return true;
            }
        }
        return false;
    }

    /**
     * 回退至主界面
     */
    private void backTaskWithData() {
        // The task list travels through the MapOrMainTaskBean singleton rather than the intent;
        // mFilterTasks is an ArrayList, so the Serializable cast holds.
        Intent backIntent = new Intent();
        Bundle backBundle = new Bundle();
        backBundle.putBoolean("intent_need_refresh_task", mIsTaskRefresh);
        backBundle.putBoolean("intent_need_refresh_order", mIsOrderRefresh);
        MapOrMainTaskBean.getInstance().setTaskData(mMapList);
        backBundle.putSerializable("intent_task_filters", (Serializable) mFilterTasks);
        backIntent.putExtras(backBundle);
        setResult(RESULT_TASK, backIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the city screen's result; the GPS extra must be "latitude,longitude", and a
        // lone comma is rejected.
        if (resultCode == RESULT_TRAVEL_TO_MAP && requestCode == REQUEST_TRAVEL) {
            if (null != data) {
                String gps = data.getStringExtra("intent_travel_chose");
                if (!TextUtils.isEmpty(gps) && !TextUtils.equals(gps, ",")) {
                    String[] latlong = gps.split(",");
                    if (latlong.length == 2) {
                        double longitude = Double.valueOf(latlong[1]);
                        double latitude = Double.valueOf(latlong[0]);
                        GlobalUserLocationBean.getInstance().setRangeGps(
                                CoordinateUtils.formatCoordinate(latitude)
                                + ","
                                + CoordinateUtils.formatCoordinate(longitude));
                        GlobalUserLocationBean.getInstance().setCurrentGps(
                                CoordinateUtils.formatCoordinate(latitude)
                                + ","
                                + CoordinateUtils.formatCoordinate(longitude));
                        // Coordinates are formatted and parsed back so the map centers on the same
                        // formatted values stored in the globals.
                        double exchangeLatitude = CoordinateUtils.parseCoordinate(CoordinateUtils.formatCoordinate(latitude));
                        double exchangeLongitude = CoordinateUtils.parseCoordinate(CoordinateUtils.formatCoordinate(longitude));
                        // Centering fetches tasks for the chosen city, and the geocode updates its
                        // province.
                        locationCurrentGPS(exchangeLatitude, exchangeLongitude);
                        requestReverseGeoCode(exchangeLatitude, exchangeLongitude);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mMapView) {
            // The map view follows the activity lifecycle through these forwarding calls.
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mMapView) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending refreshes are removed and the handler dropped so no message runs after
        // destruction; the listener is unregistered before the client stops, and the map view is
        // destroyed last.
        dismissLoading();
        clearDelayLocal();
        mDelayLocalHandler = null;
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        if (null != mGeoSearch) {
            mGeoSearch.destroy();
        }
        super.onDestroy();
        if (null != mMapView) {
            mMapView.onDestroy();
        }
    }
}
