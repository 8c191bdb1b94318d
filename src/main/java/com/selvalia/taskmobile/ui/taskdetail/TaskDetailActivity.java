/*
 * Shows one task's detail page in a WebView and drives the steps to preview, book or start that
 * task. initValues copies the task's fields from the launching Intent, initViews loads the page
 * for the task and subtask IDs, and jumpAnswerDetail forwards the same fields to
 * QuestionDetailActivity. Starting runs login, sign, exam and online-time checks, then a one-shot
 * location request. Its result in updateLocation chooses a presenter availability check with or
 * without GPS, and the presenter answers through notifyGpsOrAvailCheck or showError. The progress
 * dialog opened on a start click is closed wherever that chain stops, and page script can open the
 * task's position in a map app through the JavaScript bridge.
 */
package com.selvalia.taskmobile.ui.taskdetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.gpscheck.GpsAvailCheckContract;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.listener.TaskUpdateListener;
import com.selvalia.taskmobile.integrate.stack.EventBusHelper;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.presenter.task2.TaskPresenter;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LocationHelper;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TaskDetailMenuPopup;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.net.URISyntaxException;

/**
 * Registers with EventBusHelper in bindListener and unregisters in onDestroy; updateTaskData
 * closes the screen, and location results arrive through updateLocation.
 */
public class TaskDetailActivity extends BaseActivity<TaskPresenter>
        implements GpsAvailCheckContract.View, TaskUpdateListener, LocationHelper.LocationCallback {

    @BindView(R.id.activity_task_detail_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_task_detail_web)
    WebView mWebView;
    @BindView(R.id.activity_task_detail_preview)
    TextView mTvPreview;
    @BindView(R.id.activity_task_detail_book)
    TextView mTvBook;
    @BindView(R.id.activity_task_detail_start)
    TextView mTvStart;
    @BindView(R.id.activity_task_detail_money)
    TextView mTvReward;

    /**
     * Checked first by both checkOrFetchOrder and checkOrPerformTask; when false, neither books
     * nor starts the task, and only a message dialog is shown.
     */
    private boolean mIfCanDo;//是否签过任务
    private int mTaskType;//任务类型
    /**
     * Read with default 2 and only passed on to QuestionDetailActivity.
     */
    private int mGeneralStatus;
    private boolean mQualifyRequire;//是否需要考试
    private boolean mIsCanPerform;//是否满足在线时间
    private String mOnlineTime;//在线时间

    /**
     * Allowed distance given to CoordinateUtils.isWithinRange; a value of 0 skips the range test
     * in updateLocation.
     */
    private int mRange;//范围
    /**
     * A 0.0 value in either coordinate makes checkAndGoMap refuse to open a map.
     */
    private double mLatitude;//纬度
    private double mLongitude;//经度
    private String mTaskID;
    private String mSubtaskID;
    private double mReward;

    private boolean mCanBook;//是否可预定
    private boolean mIsMyBook;//是否是我的预定

    /**
     * Multiplied by mReward to give the booking amount shown in the confirm dialog and sent with
     * the order; defaults to 1 when the extra is missing.
     */
    private int mCreditSum;//信用分

    private String mMapPosition;
    /**
     * Set on each start attempt from mTaskType == 3; when true, updateLocation uses the check
     * without GPS even if no location fix is available.
     */
    private boolean mNoAddressTask;//无地址任务
    private String mTaskName;
    private String mReallyAddress;
    private String mDetailAddress;
    private boolean mHasReward;
    private boolean mRecommend;
    /**
     * mCanBookTag and mRewardTag are kept apart from mCanBook and mReward; they are only read and
     * forwarded under their own extras.
     */
    private boolean mCanBookTag;
    private double mRewardTag;
    private boolean mCanPreview;//是否可预览

    /**
     * Set just before a location request and cleared by the first callback, so updateLocation
     * handles one result per start click and ignores other updates.
     */
    private boolean mAllowLocationBySelf;//标记自己是否允许获取定位

    /**
     * Holds the last dialog from showCheckLoading(true) so that a later call with false can
     * dismiss it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectTaskDetailActivity(this);
    }

    @Override
    protected void initValues() {
        // Each missing extra takes the default given here; the string fields stay null when their
        // extra is absent.
        Intent intent = getIntent();
        if (intent != null) {
            mOnlineTime = intent.getStringExtra("intent_online_time");
            mReward = intent.getDoubleExtra("intent_reward", 0.0);
            mIfCanDo = intent.getBooleanExtra("intent_if_can_do", false);
            mTaskType = intent.getIntExtra("intent_task_type", 0);
            mGeneralStatus = intent.getIntExtra("intent_general_status", 2);
            mQualifyRequire = intent.getBooleanExtra("intent_qualify", false);
            mIsCanPerform = intent.getBooleanExtra("intent_is_can_perform", false);
            mRange = intent.getIntExtra("intent_range", 0);
            mLatitude = intent.getDoubleExtra("intent_latitude", 0.0);
            mLongitude = intent.getDoubleExtra("intent_longitude", 0.0);
            mTaskID = intent.getStringExtra("intent_task_id");
            mSubtaskID = intent.getStringExtra("intent_subtask_id");
            mIsMyBook = intent.getBooleanExtra("intent_my_book", false);
            mCanBook = intent.getBooleanExtra("intent_can_book", false);
            mCreditSum = intent.getIntExtra("intent_credit_sum", 1);
            mMapPosition = intent.getStringExtra("intent_map_position");
            mCanPreview = intent.getBooleanExtra("intent_canpreview", false);
            mTaskName = intent.getStringExtra("intent_answer_task_name");
            mReallyAddress = intent.getStringExtra("intent_answer_really_address");
            mDetailAddress = intent.getStringExtra("intent_answer_detail_address");
            mHasReward = intent.getBooleanExtra("intent_answer_has_reward", false);
            mRecommend = intent.getBooleanExtra("intent_answer_recommend", false);
            mCanBookTag = intent.getBooleanExtra("intent_answer_can_book", false);
            mRewardTag = intent.getDoubleExtra("intent_answer_reward", 0.0);
        }
    }

    @Override
    protected void initViews() {
        webViewSetting();
        if (mCanBook)
            mTvBook.setVisibility(View.VISIBLE);
        else
            mTvBook.setVisibility(View.GONE);

        // The reward is formatted with String.valueOf, so a reward of 5 appears as 5.0.
        mTvReward.setText(getString(R.string.string_money_rmb_append, String.valueOf(mReward)));

        // The task and subtask IDs become query parameters of the page route; String.format writes
        // the text null for a missing ID.
        mWebView.loadUrl(String.format("https://node.taskapp.example/dist/#/TaskDetail?taskId=%s&subTaskId=%s", mTaskID, mSubtaskID));
    }

    @Override
    protected void bindListener() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // 标题栏右侧的“更多”打开任务详情菜单
        final TaskDetailMenuPopup menuPopup = new TaskDetailMenuPopup(this);
        // The popup is created once in bindListener and reused on every tap of the more icon.
        mTitleLayout.setRightImageView(getResources().getDrawable(R.drawable.ic_title_more), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuPopup.show(view);
            }
        });

        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing to update when the start label view is absent.
        if (mTvStart == null) return;

        // A cached answer for this task and subtask whose start time gives remaining-time text
        // other than 已失效 (expired) means an attempt is still open, so the button reads continue;
        // every other case reads start.
        AnswerCache cache = AnswerCache.getInstance(getApplicationContext());
        AnswerDetailBean bean = cache.loadAnswer(mTaskID, mSubtaskID);
        if (bean != null) {
            String time = bean.getStartTime();
            if (!TextUtils.isEmpty(time)) {
                String remaining = CountdownUtils.getRemainingTime(time, 1);
                if (!TextUtils.equals(remaining, "已失效")) {
                    mTvStart.setText(getString(R.string.string_task_detail_goon));
                } else {
                    mTvStart.setText(getString(R.string.string_task_detail_start));
                }
            } else {
                mTvStart.setText(getString(R.string.string_task_detail_start));
            }
        } else {
            mTvStart.setText(getString(R.string.string_task_detail_start));
        }
    }

    @Override
    public void backLogin() {
        LoginUtils.toLogin(this, true);
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        // Codes 17 and 20 end the start flow by closing the progress dialog. Code 18 makes the
        // book button visible again; the booking confirm hides that button when it sends the
        // order. Every code then goes to ErrorHandler.
        switch (type) {
            case 17:
            case 20:
                showCheckLoading(false);
                break;
            case 18:
                if (mTvBook != null)
                    mTvBook.setVisibility(View.VISIBLE);
                break;
        }
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    //设置WebView
    private void webViewSetting() {
        // Runs before loadUrl in initViews, so these settings and the bridge apply from the first
        // load.
        WebSettings webSettings = mWebView.getSettings();
        mWebView.requestFocusFromTouch();
        //设置使支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API(localStorage等) 功能
        webSettings.setSupportZoom(false);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//内容缩放至适合屏幕宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setNeedInitialFocus(true);//判断html加载完自动获取焦点
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//加载图片
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebChromeClient(new WebChromeClient());
        // Page script reaches goToMap through the object registered under the name ppz.
        mWebView.addJavascriptInterface(new TaskDetailJsInterface(), "ppz");
        //允许http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //不阻止网络图片加载
        mWebView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * Any task update delivered to this screen closes it.
     */
    @Override
    public void updateTaskData() {
        finish();
    }

    /**
     * Called from the page bridge with an address label; the coordinates come from the Intent, not
     * from the page. Baidu Map is tried first, then AMap, and a missing-app toast is shown if
     * neither app is installed.
     */
    private void checkAndGoMap(String address) {
        // A 0.0 latitude or longitude is taken to mean that the task has no position.
        if (mLatitude == 0.0 || mLongitude == 0.0) {
            ToastUtils.showToast(getString(R.string.string_map_function_gps_error));
            return;
        }

        // The label falls back to mMapPosition, then to an empty string, so Uri.encode always
        // receives non-null input.
        if (TextUtils.isEmpty(address)) {
            address = mMapPosition;
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
        }
        //检查百度地图
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            try {
                // The location is passed as latitude,longitude, and only the address label is
                // URL-encoded; a malformed URI shows an error toast.
                Intent intent = Intent.parseUri("intent://map/marker?" +
                        "location=" + mLatitude + "," + mLongitude +
                        "&title=" + "任务的位置" +
                        "&content=" + Uri.encode(address) +
                        "&src=yourCompanyName|yourAppName" +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                ToastUtils.showToast(getString(R.string.string_map_function_error));
            }
            // Returns even after a failure, so AMap is not tried once Baidu Map is found
            // installed.
            return;
        }
        //检查高德地图
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            try {
                // Here latitude and longitude go as separate lat and lon parameters.
                Intent intent = Intent.parseUri("androidamap://viewMap?sourceApplication=厦门通" +
                        "&poiname=" + Uri.encode(address) +
                        "&lat=" + mLatitude +
                        "&lon=" + mLongitude +
                        "&dev=0", 0);
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                ToastUtils.showToast(getString(R.string.string_map_function_error));
            }
            return;
        }

        ToastUtils.showToast(getString(R.string.string_map_function_miss));
    }

    /**
     * The preview, book and begin views all route here. Booking and starting need
     * LoginUtils.isLoggedIn to be true. Preview checks mCanPreview first, so its toast appears
     * even when logged out.
     */
    @OnClick({R.id.activity_task_detail_book, R.id.activity_task_detail_preview, R.id.layout_begin})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_begin:
                if (LoginUtils.isLoggedIn(this)) {
                    // The dialog opens before any check runs. Each early exit in
                    // checkOrPerformTask closes it; on the location path it stays open until
                    // updateLocation, notifyGpsOrAvailCheck or showError closes it.
                    showCheckLoading(true);
                    checkOrPerformTask();
                    Analytics.onEvent("40002");
                }
                break;
            case R.id.activity_task_detail_book:
                if (LoginUtils.isLoggedIn(this)) {
                    checkOrFetchOrder();
                }
                break;
            case R.id.activity_task_detail_preview:
                if (mCanPreview) {
                    if (LoginUtils.isLoggedIn(this)) {
                        jumpAnswerDetail(true);
                        Analytics.onEvent("40001");
                    }
                } else {
                    ToastUtils.showToast(getResources()
                            .getString(R.string.string_task_detail_no_canpreview));
                }
                break;
        }
    }

    /**
     * Booking requires a signed task. The confirm text shows mReward times mCreditSum through
     * DistanceFormatter.formatInteger; for example, a reward of 2.5 and a credit sum of 4 give 10
     * before formatting.
     */
    private void checkOrFetchOrder() {
        if (mIfCanDo) {
            DialogUtils.showConfirmDialog(TaskDetailActivity.this, true,
                    getString(R.string.string_dialog_confirm),
                    getString(R.string.string_dialog_cancel),
                    getString(R.string.string_task_order),
                    getString(R.string.string_dialog_task_order_tips,
                            DistanceFormatter.formatInteger(mReward * mCreditSum)),
                    new StartStopListener() {
                        @Override
                        public void onStart() {
                            // The order request is sent before the book button is hidden; the
                            // cancel callback does nothing.
                            fetchOrder();
                            mTvBook.setVisibility(View.GONE);
                            Analytics.onEvent("40003");
                        }

                        @Override
                        public void onStop() {

                        }
                    });
        } else {
            //提示签任务
            DialogUtils.showMessageDialog(TaskDetailActivity.this, true,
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

    /**
     * Sends the same amount shown in the dialog, reward times credit sum, with the user's stored
     * GPS string rather than a fresh fix.
     */
    private void fetchOrder() {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        String userGps = GlobalUserLocationBean.getInstance().getUserGps();
        mPresenter.orderTask(mSubtaskID, uid, mCreditSum * mReward, userGps);
    }

    /**
     * Calling with false dismisses only a dialog that is still showing, so repeated calls, such as
     * the one in onDestroy, have no effect.
     */
    private void showCheckLoading(boolean show) {
        if (show) {
            mProgressDialog = ProgressDialogUtils.showProgressDialog(this,
                    false, getString(R.string.string_perform_task_loading));
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Checks run in order: signed, no exam required, online time met. The first one that fails
     * closes the loading dialog and shows its message; if all pass, a location fix is requested.
     */
    private void checkOrPerformTask() {
        if (mIfCanDo) {
            if (!mQualifyRequire) {
                if (mIsCanPerform) {
                    // Task type 3 selects the no-address path in updateLocation.
                    mNoAddressTask = (mTaskType == 3);
                    // The flag must be set before startLocation so that the callback which follows
                    // is accepted.
                    mAllowLocationBySelf = true;
                    LocationHelper.getInstance().startLocation(this);
                } else {
                    showCheckLoading(false);
                    showOnlineTimeTips();
                }//是否满足在线时间判断
            } else {
                showCheckLoading(false);
                showExamTips();
            }//是否需要考试判断
        } else {
            //提示签任务
            showCheckLoading(false);
            showSignTaskTips();
        }
    }

    //提示在线时间
    private void showOnlineTimeTips() {
        DialogUtils.showMessageDialog(TaskDetailActivity.this, true,
                getString(R.string.string_dialog_confirm),
                getString(R.string.string_dialog_online_msg, mOnlineTime),
                new StartStopListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }

    //提示考试
    private void showExamTips() {
        // Both callbacks are empty, so confirming takes no further action in this class.
        DialogUtils.showConfirmDialog(TaskDetailActivity.this, true,
                getString(R.string.string_dialog_exam_confirm),
                getString(R.string.string_dialog_cancel),
                getString(R.string.string_exam_title),
                getString(R.string.string_dialog_exam_tips), new StartStopListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }

    //提示签任务
    private void showSignTaskTips() {
        DialogUtils.showMessageDialog(TaskDetailActivity.this, true,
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

    @Override
    public void updateLocation(BDLocation location) {
        if (mAllowLocationBySelf) {
            mAllowLocationBySelf = false;

            // Double.MIN_VALUE marks a missing fix; its string form, 4.9E-324, is what the check
            // below compares against.
            double longitude = Double.MIN_VALUE;
            double latitude = Double.MIN_VALUE;
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                String address = location.getAddrStr();
                // The reported address is stored even when the coordinates later turn out to be
                // unusable.
                GlobalUserLocationBean.getInstance().setWorkAddress(address);
            }
            if (!TextUtils.equals("" + longitude, "4.9E-324")
                    && !TextUtils.equals("" + latitude, "4.9E-324")) {
                // The work GPS is saved as latitude,longitude, with formatCoordinate applied to
                // each part.
                String workGps = CoordinateUtils.formatCoordinate(latitude)
                        + ","
                        + CoordinateUtils.formatCoordinate(longitude);

                GlobalUserLocationBean.getInstance().setWorkGps(workGps);

                // No-address tasks skip the range test and check availability without GPS.
                if (mNoAddressTask) {
                    fetchAvailCheck();
                } else {
                    //范围判断
                    if (CoordinateUtils.isWithinRange(mLatitude, mLongitude, latitude, longitude, mRange) || mRange == 0) {
                        fetchGpsCheck(latitude, longitude);
                    } else {
                        showCheckLoading(false);
                        ToastUtils.showToast(getString(R.string.string_range_out));
                    }
                }
            } else {
                // Without a fix, no-address tasks still proceed, while the others stop with a GPS
                // failure toast.
                if (mNoAddressTask) {
                    fetchAvailCheck();
                } else {
                    showCheckLoading(false);
                    ToastUtils.showToast(getString(R.string.string_task_detail_gps_fail));
                }
            }
        }
    }

    /**
     * Sends the raw fix as unformatted latitude,longitude with the GPS flag set to true.
     */
    private void fetchGpsCheck(double latitude, double longitude) {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        String gps = latitude + "," + longitude;
        mPresenter.checkAvailable(uid, mTaskID, mSubtaskID, gps, true);
    }

    /**
     * Uses the stored user GPS string with the flag set to false, so no fresh fix is needed.
     */
    private void fetchAvailCheck() {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        String userGps = GlobalUserLocationBean.getInstance().getUserGps();
        mPresenter.checkAvailable(uid, mTaskID, mSubtaskID, userGps, false);
    }

    @Override
    public void notifyGpsOrAvailCheck() {
        showCheckLoading(false);
        jumpAnswerDetail(false);
    }

    /**
     * Forwards every field read in initValues under the same extra keys, so the next screen
     * receives the same task state.
     */
    private void jumpAnswerDetail(boolean isPreview) {
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        intent.putExtra("intent_task_id", mTaskID);
        intent.putExtra("intent_subtask_id", mSubtaskID);
        intent.putExtra("intent_reward", mReward);
        intent.putExtra("intent_if_can_do", mIfCanDo);
        intent.putExtra("intent_task_type", mTaskType);
        intent.putExtra("intent_general_status", mGeneralStatus);
        intent.putExtra("intent_qualify", mQualifyRequire);
        intent.putExtra("intent_online_time", mOnlineTime);
        intent.putExtra("intent_is_can_perform", mIsCanPerform);
        intent.putExtra("intent_range", mRange);
        intent.putExtra("intent_latitude", mLatitude);
        intent.putExtra("intent_longitude", mLongitude);

        intent.putExtra("intent_can_book", mCanBook);
        intent.putExtra("intent_my_book", mIsMyBook);
        intent.putExtra("intent_credit_sum", mCreditSum);
        intent.putExtra("intent_map_position", mMapPosition);

        intent.putExtra("intent_canpreview", mCanPreview);
        intent.putExtra("intent_answer_task_name", mTaskName);
        intent.putExtra("intent_answer_really_address", mReallyAddress);
        intent.putExtra("intent_answer_detail_address", mDetailAddress);
        intent.putExtra("intent_answer_has_reward", mHasReward);
        intent.putExtra("intent_answer_recommend", mRecommend);
        intent.putExtra("intent_answer_can_book", mCanBookTag);
        intent.putExtra("intent_answer_reward", mRewardTag);

        // Preview adds page type 20000; a normal start leaves this extra out.
        if (isPreview) {
            intent.putExtra("intent_question_detail_page_type", 20000);
        }

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears the LocationHelper callback and the event bus registration made for this screen,
        // and closes any open dialog before the superclass teardown.
        LocationHelper.getInstance().clearCallback();
        EventBusHelper.getInstance().unregister(this);
        showCheckLoading(false);
        super.onDestroy();
    }

    /**
     * goToMap is the only annotated method here, so it is the single call page script can make; it
     * passes the page's address to checkAndGoMap.
     */
    private class TaskDetailJsInterface {

        @JavascriptInterface
        public void goToMap(String address) {
            checkAndGoMap(address);
        }
    }

    /**
     * Empty, like the loading, content, empty and no-network callbacks below, so those presenter
     * states change nothing on this screen.
     */
    @Override
    protected void initData() {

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
}
