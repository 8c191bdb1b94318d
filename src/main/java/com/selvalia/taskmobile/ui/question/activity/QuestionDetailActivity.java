/*
 * Runs a paged questionnaire for one task. It reads task data from the launching intent, asks
 * QuestionPresenter for the question list, builds one fragment per question into a ViewPager, and
 * keeps answers in the AnswerDetailBean and QuestionCommonBean singletons. When loading, it
 * restores or discards an AnswerCache entry. Paging is routed through a hidden WebView, whose
 * script evaluates end conditions and skip logic and reports back through WebJsBridge, which then
 * moves the pager. Submitting checks page limits, unfinished whole recordings and the cached
 * answer; when the task has a range, it first waits for a location fix in updateLocation before
 * uploading and calling the presenter.
 */
package com.selvalia.taskmobile.ui.question.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.questiondetail.QuestionDetailContract;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.stack.EventBusHelper;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.integrate.upload.AnswerUploader;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.RecordAudioBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.model.bean.SubmitLaterTimeBean;
import com.selvalia.taskmobile.presenter.question.QuestionPresenter;
import com.selvalia.taskmobile.ui.question.adapter.QuestionAdapter;
import com.selvalia.taskmobile.ui.question.factory.QuestionFragmentFactory;
import com.selvalia.taskmobile.ui.question.fragment.BackFragmentListener;
import com.selvalia.taskmobile.ui.question.fragment.BackHandleFragment;
import com.selvalia.taskmobile.ui.question.fragment.CategoryQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.ImageQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.PageQuestionFragment;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.AudioPartFiles;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ImagePickUtils;
import com.selvalia.taskmobile.utils.LocationHelper;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.PreferenceUtils;
import com.selvalia.taskmobile.utils.ProgressDialogManager;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.TipDialogHelper;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.ConditionFormatter;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.SlideValidateViewPager;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the pager's page listener, the click handler for the guide and
 * the three bottom buttons, the holder of the current BackHandleFragment and the LocationHelper
 * callback. Most flows therefore start in one of those callbacks and end in a presenter call or a
 * bridge callback.
 */
public class QuestionDetailActivity extends BaseActivity<QuestionPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, QuestionDetailContract.View, BackFragmentListener, LocationHelper.LocationCallback{

    /**
     * Asset page loaded into mLogicWebView. validationLogic and validationCondition are invoked on
     * it through javascript: URLs, and its results come back through the bridge registered as
     * "myjs".
     */
    private static final String LOGIC_URL = "file:///android_asset/android.html";

    @BindView(R.id.title_num)
    TitleLayout titleNum;
    @BindView(R.id.vp_question)
    SlideValidateViewPager vpQuestion;
    @BindView(R.id.activity_question_detail_logice_webview)
    WebView mLogicWebView;
    @BindView(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @BindView(R.id.tv_submit_later)
    TextView tvSubmitLater;
    @BindView(R.id.tv_submit_now)
    TextView tvSubmitNow;
    @BindView(R.id.tv_next_or_complete)
    TextView tvNextOrComplete;
    @BindView(R.id.activity_question_detail_first_guide)
    RelativeLayout mFirstGuideLayout;
    @BindView(R.id.activity_question_detail_record_popup)
    RecordAudioLayout mRecordAudioLayout;

    //当前页面类型（作答、查看）
    private int mCurrentPageType = 10000;
    //任务ID
    private String taskId;
    //子任务ID
    private String subTaskId;
    //最晚上线时间
    private String mOnlineTime;
    //任务总奖励
    private double mReward;
    //是否能做此任务
    private boolean mIfCanDo;
    //任务类型
    private int mTaskType;
    //审核状态
    private int mGeneralStatus;
    //是否必填资质
    private boolean mQualifyRequire;
    //是否可执行
    private boolean mIsCanPerform;
    //任务范围（米）
    private int mRange;
    //任务所在纬度
    private double mLatitude;
    //任务所在经度
    private double mLongitude;
    //是否是我的预定任务
    private boolean mIsMyBook;
    //是否可预约接单
    private boolean mCanBook;
    //学分
    private int mCreditSum;
    //地图定位坐标
    private String mMapPosition;
    //能否预览
    private boolean mCanPreview;

    //答案提交后的responseId
    private String mResponseId;
    //是否能回退
    private boolean mIsCanBack;
    //操作权限
    private boolean mCanOperaPerform = true;
    //修改权限
    private boolean mModifyPerform = false;
    //submitnow按钮是否展示
    private boolean mIsSubmitNowShow = false;
    //是否是稍后上传
    private boolean mUploadLater = false;
    //修改后的图片列表
    private List<String> mModifyImageList;
    //是否允许自行定位
    private boolean mAllowLocationBySelf;
    //是否延迟定位现在提交（稍后提交）
    private boolean mDelayLocationSubmitNow;
    /**
     * True while a location fix started from the submit-later button is pending, so updateLocation
     * shows the submit-later dialog instead of uploading at once. resetDelayLocationSubmit clears
     * it together with the submit-now flag.
     */
    private boolean mDelayLocationSubmitLater;
    //问卷logic校验结果的下一个分页面
    private int mLogicIndex = 0;

    /**
     * Kept so showLocationLoading(false) can dismiss the same dialog it opened. It is replaced on
     * every showLocationLoading(true).
     */
    private ProgressDialog mLocationProgressDialog;

    //当前位置
    private int mCurrentPosition;

    //题目adapter
    private QuestionAdapter mQuestionAdapter;
    //题目数据集合
    private List<QuestionDetailBean.QuestionListBean> mQuestionList;
    //fragment集合
    private List<Fragment> mFragments;

    //back功能的fragment
    private BackHandleFragment mBackHandleFragment;

    /**
     * 作答任务信息
     */
    private String mReallyAddress; //（位置信息）
    private String mDetailAddress; //点位信息（具体地址）
    private boolean mHasReward; //是否有奖励
    private boolean mRecommend; //spq任务中是否是推荐任务
    /**
     * Copied into QuestionCommonBean.setCanBook. mCanBook goes to setCanBookDetail, so the two
     * intent extras stay separate.
     */
    private boolean mCanBookTag;
    private double mRewardTag;  //奖励（showCheck页面显示）
    private String mTaskName;   //任务名称
    /**
     * Start of the answering session in milliseconds. The submit paths pass it with the current
     * time to Analytics.onEventDuration.
     */
    private long mQuestionBeginTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectQuestionDetailActivity(this);
    }

    /**
     * Runs before the data request. Page type 30000 reads only the response id and sets
     * mModifyPerform, so taskId and subTaskId stay null until initQuestionCommon copies them from
     * the server reply. Every other page type reads the full task extras. With no intent, every
     * field keeps its declared default, and the page type stays 10000.
     */
    @Override
    protected void initValues() {
        mModifyImageList = new ArrayList<>();
        mFragments = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // The default 10000 is neither 20000 nor 30000, so a missing extra means ordinary
            // answering with operation allowed.
            mCurrentPageType = intent.getIntExtra("intent_question_detail_page_type", 10000);
            if (mCurrentPageType == 30000) {
                mResponseId = intent.getStringExtra("intent_modify_response_id");
                mModifyPerform = true;
            } else {
                taskId = intent.getStringExtra("intent_task_id");
                subTaskId = intent.getStringExtra("intent_subtask_id");
                mOnlineTime = intent.getStringExtra("intent_online_time");
                mReward = intent.getDoubleExtra("intent_reward", 0);
                mIfCanDo = intent.getBooleanExtra("intent_if_can_do", false);
                mTaskType = intent.getIntExtra("intent_task_type", 0);
                // Missing extras fall back to these defaults, for example general status 2 and
                // credit sum 1, and they are passed on unchanged into QuestionCommonBean.
                mGeneralStatus = intent.getIntExtra("intent_general_status", 2);
                mQualifyRequire = intent.getBooleanExtra("intent_qualify", false);
                mIsCanPerform = intent.getBooleanExtra("intent_is_can_perform", false);
                mRange = intent.getIntExtra("intent_range", 0);
                mLatitude = intent.getDoubleExtra("intent_latitude", 0);
                mLongitude = intent.getDoubleExtra("intent_longitude", 0);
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
                mRewardTag = intent.getDoubleExtra("intent_answer_reward", 0);
            }
        }
        // Sets the session start here, so the durations reported on submit include the time spent
        // loading the questions.
        resetQuestionStartTime();
    }

    private void resetQuestionStartTime() {
        mQuestionBeginTime = System.currentTimeMillis();
    }

    /**
     * Sends the end condition of page index to the script. The result arrives in
     * WebJsBridge.setConditionValidationResult, so the pager does not move here. An out-of-range
     * index, an unloaded list or an empty formatted string sends nothing, and the page then stays
     * where it is.
     */
    private void executeConditionCheck(int index) {
        if (mQuestionList != null && index < mQuestionAdapter.getCount() && index >= 0) {
            String conditionString = ConditionFormatter.formatEndConditionString(index, mQuestionList);
            if (!TextUtils.isEmpty(conditionString)) {
                // The formatted string is spliced into the call as-is, so ConditionFormatter must
                // return a valid script argument list.
                mLogicWebView.loadUrl("javascript:validationCondition(" + conditionString + ")");
            }
        }
    }

    /**
     * Sends the skip logic of the page next to index in the pager's current orientation. The
     * verdict comes back in setLogicValidationResult, which either moves the pager to mLogicIndex
     * or calls this method again from mLogicIndex. A failing page is thus stepped over. For
     * example, from page 2 going forward, page 3 is tested; if it fails, page 4 is tested; if that
     * passes, the pager jumps to 4.
     */
    private void executeLogicCheck(int index, SlideValidateViewPager viewPager) {
        if (mQuestionList != null) {
            mLogicIndex = index;
            // ORIENTATION_PRE tests the page before index and ORIENTATION_NEXT the page after it;
            // any other value tests index itself. mLogicIndex keeps the page under test, so the
            // bridge callback knows where to jump or where to continue from.
            if (viewPager.getOrientation() == SlideValidateViewPager.ORIENTATION_PRE) {
                // On the first page there is nothing earlier to test, so the method returns and
                // the pager stays put.
                if (mLogicIndex > 0) {
                    mLogicIndex--;
                } else {
                    return;
                }
            } else if (viewPager.getOrientation() == SlideValidateViewPager.ORIENTATION_NEXT) {
                // On the last page of five, index 4 becomes 5. The range test below then fails and
                // no script runs, so forward paging from the last page ends without any move.
                if (mLogicIndex < mQuestionAdapter.getCount()) {
                    mLogicIndex++;
                } else {
                    //最后一页时next按钮直接到下一个页面，不需要进行logic校验
                    return;
                }
            }
            // Catches indexes pushed out of range by the step above, and any index already out of
            // range when no orientation applies.
            if (mLogicIndex < mQuestionAdapter.getCount() && mLogicIndex >= 0) {
                String logicString = ConditionFormatter.formatLogicString(mLogicIndex, mQuestionList);
                if (!TextUtils.isEmpty(logicString)) {
                    mLogicWebView.loadUrl("javascript:validationLogic(" + logicString + ")");
                }
            }
        }
    }

    /**
     * Sets up the one-time guide, the pager with its validation hooks, the operation flag and the
     * logic WebView. It runs before initData, so all of these exist when the question list
     * arrives.
     */
    @Override
    protected void initViews() {
        // The guide shows until the user taps it, which stores false under the same key in
        // onClick.
        if (PreferenceUtils.getBoolean("is_first_question", true)) {
            mFirstGuideLayout.setVisibility(View.VISIBLE);
        } else {
            mFirstGuideLayout.setVisibility(View.GONE);
        }
        // setOnClickListener, even with null, makes the view clickable. Taps on the recording
        // overlay are therefore consumed and do not reach the page beneath it.
        mRecordAudioLayout.setOnClickListener(null);
        // The adapter wraps mFragments directly, so filling that list and calling
        // notifyDataSetChanged in notifyQuestionDetail is what brings up the pages.
        mQuestionAdapter = new QuestionAdapter(getSupportFragmentManager(), mFragments);
        vpQuestion.setAdapter(mQuestionAdapter);
        // The pager reports a swipe attempt here instead of turning freely. In operable mode, a
        // move happens only after the script approves it through the bridge.
        vpQuestion.setQuestionTurningListener(new SlideValidateViewPager.QuestionTurningListener() {
            @Override
            public void onTurningPre() {
                //如果可以操作，则viewpager向前滑动才有效
                if (mCanOperaPerform) {
                    // Backward moves need canBack from the question detail. Otherwise a toast is
                    // shown and the page stays.
                    if (mIsCanBack) {
                        executeLogicCheck(mCurrentPosition, vpQuestion);
                    } else {
                        ToastUtils.showToast(getString(R.string.string_question_can_not_back));
                    }
                } else {
                    // Without operation rights no checks run, and arrowScroll simply moves one
                    // page in the swipe direction.
                    vpQuestion.arrowScroll(View.FOCUS_LEFT);
                }
            }

            @Override
            public void onTurningNext() {
                //如果可以操作，则viewpager向后滑动才有效
                if (mCanOperaPerform) {
                    //检查logic或condition
                    String limitedTips = getQuestionLimitedTips();
                    if (TextUtils.isEmpty(limitedTips)) {
                        // This reads mQuestionList at mCurrentPosition, so it relies on the list
                        // having loaded. A question with an end condition is checked by condition
                        // first, and the logic check runs only from the bridge when the condition
                        // is not met.
                        if (TextUtils.isEmpty(mQuestionList.get(mCurrentPosition).getEndCondition())) {
                            executeLogicCheck(mCurrentPosition, vpQuestion);
                        } else {
                            executeConditionCheck(mCurrentPosition);
                        }
                    } else {
                        ToastUtils.showToast(limitedTips);
                    }
                } else {
                    vpQuestion.arrowScroll(View.FOCUS_RIGHT);
                }
            }
        });

        // Only page type 20000 turns operation off. This flag gates saving the page position, the
        // bottom buttons, the exit dialogs and the free swiping above.
        if (mCurrentPageType == 20000) {
            mCanOperaPerform = false;
        } else {
            mCanOperaPerform = true;
        }
        WebSettings settings = mLogicWebView.getSettings();
        // The logic checks are pure script, so JavaScript must be on for the asset page to answer
        // at all.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Registered before loadUrl, so the page can call back through "myjs" from its first load.
        mLogicWebView.addJavascriptInterface(new WebJsBridge(), "myjs");
        mLogicWebView.loadUrl(LOGIC_URL);
        mLogicWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, validationLogic is run with false through a javascript: URL,
                // and the default handling then follows.
                mLogicWebView.loadUrl("javascript:validationLogic(false)");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * Wires the title's back arrow to the same onExit used by the system back key, so both paths
     * share the save and discard dialogs.
     */
    @Override
    protected void bindListener() {
        titleNum.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                onExit();
            }
        });
        // Page changes update the counter, the bottom buttons and the cached page position through
        // onPageSelected.
        vpQuestion.addOnPageChangeListener(this);
        tvNextOrComplete.setOnClickListener(this);
        tvSubmitLater.setOnClickListener(this);
        tvSubmitNow.setOnClickListener(this);
        mFirstGuideLayout.setOnClickListener(this);
    }

    /**
     * Chooses the request by mode. The reply from either request comes back in
     * notifyQuestionDetail.
     */
    @Override
    protected void initData() {
        if (isModifyPerform()) {
            fetchQuestionModifyDetails();
        } else {
            fetchQuestionDetails();
        }
    }

    /**
     * 如果是修改问卷，问卷详情拉取
     */
    private void fetchQuestionModifyDetails() {
        // Modify mode fetches by the response id taken from the intent, since no task id is known
        // yet.
        String uid = GlobalUserInfoBean.getInstance().getUid();
        if (mPresenter != null) {
            mPresenter.loadModifyQuestionDetail(uid, mResponseId);
        }
    }

    /**
     * 获取问卷问题详情
     */
    private void fetchQuestionDetails() {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        // The stored range GPS is sent along with the task ids, so the request carries the user's
        // last known position.
        String rangeGps = GlobalUserLocationBean.getInstance().getRangeGps();
        if (mPresenter != null) {
            mPresenter.loadQuestionDetail(uid, rangeGps, taskId, subTaskId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the lifecycle event to the recording widget, which this activity owns.
        mRecordAudioLayout.RecordOnResume();
    }

    @Override
    public void backLogin() {
        LoginUtils.backToLogin(this, true);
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

    /**
     * Only error types 21, 22 and 58 close the shared progress dialog. Any other type leaves it
     * showing while ErrorHandler reports the error.
     */
    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {
        if (type == 21
                || type == 22
                || type == 58) {
            ProgressDialogManager.dismiss();
        }
        ErrorHandler.handleError(isApiError, type, throwable, getApplicationContext());
    }

    /**
     * 设置音频作答结果
     */
    public void setRecordAudioAnswer(String recordKey, String audioPath) {
        // Matches a finished recording to its question by rebuilding the key from taskId,
        // subTaskId and the question index. For taskId "T1", subTaskId "S2" and index 3, the key
        // is "T1S23". Only type 5 questions are considered, and each match stores the audio file
        // name as that question's answer in the cache.
        for (int i = 0; i < mQuestionList.size(); i++) {
            QuestionDetailBean.QuestionListBean questionListBean = mQuestionList.get(i);
            if (questionListBean.getType() == 5
                    && TextUtils.equals(TextUtils.concat(taskId, subTaskId, String.valueOf(i)).toString(), recordKey)) {
                //赋值给answerBean
                String fileName = AudioPartFiles.getFileName(audioPath);
                // The cache is keyed by the ids in QuestionCommonBean, which initQuestionCommon
                // filled, and not by the activity fields used in the key above.
                AnswerCache.getInstance(getApplicationContext()).saveAnswer(
                        QuestionCommonBean.getInstance().getTaskId(),
                        QuestionCommonBean.getInstance().getSubTaskId(),
                        fileName, i,
                        -1, -1);
            }
        }
    }

    /**
     * Each of these pass-through methods checks mRecordAudioLayout for null, so fragments can call
     * them at any time.
     */
    public void wholeRecordDialogShow(){
        if(mRecordAudioLayout!=null){
            mRecordAudioLayout.wholeRecordDialogShow();
        }
    }
    /**
     * 显示音频录制悬浮窗（继续上次录音）
     *
     * @param recordKey         录音数据唯一key
     * @param lastRecording     是否是上次录音
     * @param maxDuration       录音最大时长
     * @param isCanStop         能否被停止
     */
    public void recordDialogShowWithLastRecording(String recordKey, boolean lastRecording, int maxDuration, boolean isCanStop) {
        // Used by checkWholeRecordExists to resume the earlier recording under the same record
        // key.
        if (mRecordAudioLayout != null) {
            mRecordAudioLayout.showWithLastRecording(recordKey, lastRecording, maxDuration, isCanStop);
        }
    }

    /**
     * Opens the recording overlay for a new or existing recording. The result reaches the
     * questionnaire through setRecordAudioAnswer.
     */
    public void recordDialogShow(String recordKey, boolean lastRecording, int maxDuration, boolean isCanStop, String audioPath) {
        if (mRecordAudioLayout != null) {
            mRecordAudioLayout.show(recordKey, lastRecording, maxDuration, isCanStop, audioPath);
        }
    }

    /**
     * Lets a fragment pull the overlay's current recorder state into its own view.
     */
    public void syncRecorderStatus() {
        if (mRecordAudioLayout != null) {
            mRecordAudioLayout.syncRecorderStatus();
        }
    }

    /**
     * A null listener is ignored, so an earlier listener stays registered.
     */
    public void registerRecordStatusChangeListener(RecordAudioLayout.RecordStatusListener listener) {
        if (listener != null && mRecordAudioLayout != null) {
            mRecordAudioLayout.setRecordStatusChangeListener(listener);
        }
    }

    /**
     * 检查全曲是否需要继续录制（存在上次录音的情况）
     */
    private void checkWholeRecordExists(){
        // For each type 5 question whose record setting marks a recording from last time, this
        // reads the stored duration under the question's key. If any audio exists, it offers to
        // continue. Each such question gets its own dialog.
        for (int i = 0; i < mQuestionList.size(); i++) {
            QuestionDetailBean.QuestionListBean questionListBean = mQuestionList.get(i);
            if (questionListBean.getType() == 5) {
                final RecordAudioBean recordAudioBean = questionListBean.getRecordSetting();
                //上次录音记录，弹出对话框，继续录制
                if(recordAudioBean.isLastRecording() ){
                    final String recordKey = TextUtils.concat(taskId,subTaskId, String.valueOf(i)).toString();
                    // The total comes back in milliseconds. 125000 becomes 125 seconds, which is
                    // shown as 2 minutes and 5 seconds.
                    long totalDuration = AudioPartFiles.getTotalDuration(this,recordKey);
                    if(totalDuration!=0){
                        totalDuration/=1000;
                        long minutes = totalDuration/60;
                        long seconds = totalDuration%60;
                        String tips = String.format(getString(R.string.string_record_audio_goon),String.valueOf(minutes),String.valueOf(seconds));
                        DialogUtils.showConfirmDialog(this, false, getString(R.string.string_confirm), getString(R.string.string_cancel), getString(R.string.string_suggestion), tips, new StartStopListener() {
                            @Override
                            public void onStart() {
                                // Confirming resumes the same record key with the limits from the
                                // question's setting. The cast truncates a fractional maximum
                                // time.
                                recordDialogShowWithLastRecording(recordKey, recordAudioBean.isLastRecording(), (int) recordAudioBean.getMaxRecordTime(), recordAudioBean.isCanStop());
                            }

                            @Override
                            public void onStop() {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Handles the reply from either detail request. It first records canBack and fills
     * QuestionCommonBean. It then builds the fragments, decides whether the cached answer can be
     * resumed, and only then fills the adapter, in some cases after a dialog. A null bean or a
     * null question list only shows the empty-data toast with the request code.
     */
    @Override
    public void notifyQuestionDetail(final QuestionDetailBean questionDetailBean, int requestCode) {
        if (questionDetailBean != null) {
            mIsCanBack = questionDetailBean.isCanBack();
            // Must come before createAnswerModel and before the cache lookup, since both read task
            // and subtask ids from QuestionCommonBean. In modify mode this call is also what sets
            // the taskId and subTaskId fields.
            initQuestionCommon(questionDetailBean, isModifyPerform());
            final List<Fragment> fragmentList = new ArrayList<>();
            mQuestionList = questionDetailBean.getQuestionList();
            if(mQuestionList!=null){
                //添加fragmentList
                for (int i = 0; i < mQuestionList.size(); i++) {
                    // Null entries get no fragment, while createAnswerModel still adds an empty
                    // answer for them.
                    if (mQuestionList.get(i) != null) {
                        fragmentList.add(QuestionFragmentFactory.createFragment(i, mQuestionList.get(i)));
                    }
                }

                //partComplete：存在可继续的作答缓存；timeOut：缓存已失效；taskUpdated：任务已更新
                boolean partComplete = false, timeOut = false, taskUpdated = false;
                AnswerDetailBean answerDetailBean = AnswerCache.getInstance(getApplicationContext())
                        .loadAnswer(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId());
                // A cached answer is used only when not modifying. Modify mode, like a missing
                // cache, starts from a fresh answer model.
                if (answerDetailBean != null && !isModifyPerform()) {
                    // The cache is reusable only if the questionnaire's update time is unchanged
                    // and its start time has not expired. An expired start time deletes the files
                    // and rebuilds the model with a timeout notice. A changed update time does the
                    // same with a task-updated notice.
                    if (TextUtils.equals(answerDetailBean.getUpdateTime(), questionDetailBean.getUpdateTime())) {
                        String startTime = answerDetailBean.getStartTime();
                        // The remaining-time text is compared with this literal. An empty start
                        // time counts as expired.
                        if (!TextUtils.isEmpty(startTime)&&!TextUtils.equals(CountdownUtils.getRemainingTime(startTime, 1), "已失效")){
                            resetSaveAnswer(questionDetailBean, answerDetailBean, false);
                            partComplete = true;
                        } else {
                            resetSaveAnswer(questionDetailBean, answerDetailBean, true);
                            timeOut = true;
                        }
                    } else {
                        resetSaveAnswer(questionDetailBean, answerDetailBean, true);
                        taskUpdated = true;
                    }

                } else {
                    createAnswerModel(questionDetailBean);
                    if (isModifyPerform() && vpQuestion != null) {
                        // In modify mode the pager keeps up to 100 pages on each side alive, so
                        // the fragments of a long questionnaire are not torn down while answers
                        // are changed.
                        vpQuestion.setOffscreenPageLimit(100);
                    }
                }
                // The upload-later flag is read here, before any call to changeNextStatus, because
                // that method chooses the bottom buttons from it.
                if (mQuestionAdapter != null && mFragments != null) {
                    //赋值是否稍后上传标识
                    mUploadLater = questionDetailBean.isUploadLater();
                    // A resumable cache in operable mode asks first. The pages stay empty until
                    // the user picks continue or restart, and the fragments are added in either
                    // callback.
                    if (partComplete && isOperaPerform()) {
                        DialogUtils.showConfirmDialog(this, false, getString(R.string.string_dialog_confirm), getString(R.string.string_dialog_cancel), getString(R.string.string_suggestion), getString(R.string.string_uncomplete_answer_tips), new StartStopListener() {
                            @Override
                            public void onStart() {
                                mFragments.addAll(fragmentList);
                                mQuestionAdapter.notifyDataSetChanged();
                                // The saved page is restored only when it is between 1 and count
                                // minus 1. Jumping there fires onPageSelected, which refreshes the
                                // counter and buttons. Page 0 or an out-of-range value stays on
                                // the first page and refreshes here. Only the restored case checks
                                // for a recording to resume.
                                int pagePosition = AnswerDetailBean.getInstance().getPagePosition();
                                //刷新分页状态
                                if (pagePosition < mQuestionAdapter.getCount() && pagePosition > 0) {
                                    if (vpQuestion != null) {
                                        vpQuestion.setCurrentItem(pagePosition, false);
                                    }
                                    //缓存中存在未录完的全曲数据，弹出dialog继续录制
                                    checkWholeRecordExists();
                                } else {
                                    refreshPageNum(0);
                                    changeNextStatus();
                                }
                            }

                            @Override
                            public void onStop() {
                                // Restarting discards the cached files under the old response id,
                                // then rebuilds the model, which gives a new response id outside
                                // modify mode.
                                AnswerCache.getInstance(getApplicationContext()).deleteTaskFiles(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId(), AnswerDetailBean.getInstance().getResponseId(), "0", false, null);
                                createAnswerModel(questionDetailBean);
                                mFragments.addAll(fragmentList);
                                mQuestionAdapter.notifyDataSetChanged();
                                refreshPageNum(0);
                                changeNextStatus();
                            }
                        });

                    } else {
                        // Fresh, modified, expired and updated answers, and resumable ones in
                        // view-only mode, all open at page 0 with no prompt.
                        mFragments.addAll(fragmentList);
                        mQuestionAdapter.notifyDataSetChanged();
                        refreshPageNum(0);
                        changeNextStatus();
                        // The notice appears only with operation rights. When both flags could
                        // apply, only one is ever set by the branch above.
                        if (isOperaPerform() && (taskUpdated || timeOut)) {
                            String content = getString(taskUpdated ? R.string.string_task_update_reset : R.string.string_task_uncomplete_time_out);
                            DialogUtils.showMessageDialog(this, false, getString(R.string.string_dialog_confirm), content, null);
                        }
                    }
                }
            }
            else{
                ToastUtils.showToast(getString(R.string.return_data_empty,requestCode));
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty,requestCode));
        }
    }

    /**
     * 重置缓存bean
     *
     * @param questionDetailBean
     * @param answerDetailBean
     * @param deleteFile         是否删除文件
     */
    private void resetSaveAnswer(QuestionDetailBean questionDetailBean, AnswerDetailBean answerDetailBean, boolean deleteFile) {
        // Loads the cached answer into the singleton. With deleteFile, it then deletes the cached
        // files under the cached response id and rebuilds a blank model, which replaces the answer
        // list just loaded.
        initSaveAnswerDetail(answerDetailBean);
        if (deleteFile) {
            AnswerCache.getInstance(getApplicationContext()).deleteTaskFiles(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId(), answerDetailBean.getResponseId(), "0", false, null);
            createAnswerModel(questionDetailBean);
        }
    }

    /**
     * 给QuestionCommonBean赋值
     *
     * @param questionDetailBean
     */
    private void initQuestionCommon(QuestionDetailBean questionDetailBean, boolean isModify) {
        // Copies the questionnaire settings into the shared singleton. In modify mode the task and
        // subtask ids, image base path and response year come from the server, and the response id
        // from the intent. Otherwise the intent fields are stored as they are. createAnswerModel
        // later reads the task details back from here.
        QuestionCommonBean questionCommonBean = QuestionCommonBean.getInstance();
        questionCommonBean.setUpdateTime(questionDetailBean.getUpdateTime());
        questionCommonBean.setStatus(questionDetailBean.getStatus());
        questionCommonBean.setCanBack(questionDetailBean.isCanBack());
        questionCommonBean.setWebImagePath(questionDetailBean.getWebImagePath());
        questionCommonBean.setUploadLater(questionDetailBean.isUploadLater());
        questionCommonBean.setCorrelatedTaskIds(questionDetailBean.getCorrelatedTaskIds());
        questionCommonBean.setObliqueSettingValueAndroid(questionDetailBean.getObliqueSettingValueAndroid());
        questionCommonBean.setFuzzySettingValueAndroid(questionDetailBean.getFuzzySettingValueAndroid());
        questionCommonBean.setCompressionPic(questionDetailBean.getCompressionPic());
        questionCommonBean.setModify(isModify);

        if (isModify) {
            questionCommonBean.setTaskId(questionDetailBean.getTaskId());
            questionCommonBean.setSubTaskId(questionDetailBean.getSubTaskId());
            questionCommonBean.setBaseImagePath(questionDetailBean.getBaseImagePath());//图片基路径
            questionCommonBean.setResponseCreatedYear(questionDetailBean.getResponseCreatedYear());//问卷编号年份
            questionCommonBean.setResponseId(mResponseId);

            // From here on, record keys, page-position saves and exit cleanup use the ids of the
            // response being modified.
            taskId = questionDetailBean.getTaskId();
            subTaskId = questionDetailBean.getSubTaskId();
        } else {
            questionCommonBean.setTaskId(taskId);
            questionCommonBean.setSubTaskId(subTaskId);
            questionCommonBean.setTaskName(mTaskName);
            questionCommonBean.setReallyAddress(mReallyAddress);
            questionCommonBean.setDetailAddress(mDetailAddress);
            questionCommonBean.setHasReward(mHasReward);
            questionCommonBean.setRecommended(mRecommend);
            questionCommonBean.setCanBook(mCanBookTag);
            questionCommonBean.setReward(mRewardTag);
            questionCommonBean.setOnlineTime(mOnlineTime);
            questionCommonBean.setRewardDetail(mReward);
            questionCommonBean.setIfCanDo(mIfCanDo);
            questionCommonBean.setTaskType(mTaskType);
            questionCommonBean.setGeneralStatus(mGeneralStatus);
            questionCommonBean.setQualifyRequire(mQualifyRequire);
            questionCommonBean.setCanPerform(mIsCanPerform);
            questionCommonBean.setRangeDetail(mRange);
            questionCommonBean.setLatitude(mLatitude);
            questionCommonBean.setLongitude(mLongitude);
            questionCommonBean.setMyBook(mIsMyBook);
            questionCommonBean.setCanBookDetail(mCanBook);
            questionCommonBean.setCreditSum(mCreditSum);
            questionCommonBean.setMapPosition(mMapPosition);
            questionCommonBean.setCanPreview(mCanPreview);
        }
    }

    /**
     * questionAnswerBean赋值
     *
     * @param answerDetailBean
     */
    private void initSaveAnswerDetail(AnswerDetailBean answerDetailBean) {
        //给AnswerDetailBean赋值
        AnswerDetailBean.getInstance().setUpdateTime(answerDetailBean.getUpdateTime());
        // Copies every cached field onto the shared AnswerDetailBean one by one. Fields not listed
        // here keep whatever the singleton held before.
        AnswerDetailBean.getInstance().setAnswerList(answerDetailBean.getAnswerList());
        AnswerDetailBean.getInstance().setGps(answerDetailBean.getGps());
        AnswerDetailBean.getInstance().setStartTime(answerDetailBean.getStartTime());
        AnswerDetailBean.getInstance().setEndTime(answerDetailBean.getEndTime());
        AnswerDetailBean.getInstance().setSubmitLaterLastTime(answerDetailBean.getSubmitLaterLastTime());
        AnswerDetailBean.getInstance().setPosition(answerDetailBean.getPosition());
        AnswerDetailBean.getInstance().setRange(answerDetailBean.getRange());
        AnswerDetailBean.getInstance().setResponseId(answerDetailBean.getResponseId());
        AnswerDetailBean.getInstance().setSubTaskId(answerDetailBean.getSubTaskId());
        AnswerDetailBean.getInstance().setTaskId(answerDetailBean.getTaskId());
        AnswerDetailBean.getInstance().setUid(answerDetailBean.getUid());
        AnswerDetailBean.getInstance().setDoorAddress(answerDetailBean.getDoorAddress());
        AnswerDetailBean.getInstance().setDoorGps(answerDetailBean.getDoorGps());
        AnswerDetailBean.getInstance().setPagePosition(answerDetailBean.getPagePosition());
        AnswerDetailBean.getInstance().setTaskName(answerDetailBean.getTaskName());
        AnswerDetailBean.getInstance().setReallyAddress(answerDetailBean.getReallyAddress());
        AnswerDetailBean.getInstance().setDetailAddress(answerDetailBean.getDetailAddress());
        AnswerDetailBean.getInstance().setHasReward(answerDetailBean.isHasReward());
        AnswerDetailBean.getInstance().setRecommended(answerDetailBean.isRecommended());
        AnswerDetailBean.getInstance().setCanBook(answerDetailBean.isCanBook());
        AnswerDetailBean.getInstance().setReward(answerDetailBean.getReward());
        AnswerDetailBean.getInstance().setOnlineTime(answerDetailBean.getOnlineTime());
        AnswerDetailBean.getInstance().setRewardDetail(answerDetailBean.getRewardDetail());
        AnswerDetailBean.getInstance().setIfCanDo(answerDetailBean.isIfCanDo());
        AnswerDetailBean.getInstance().setTaskType(answerDetailBean.getTaskType());
        AnswerDetailBean.getInstance().setGeneralStatus(answerDetailBean.getGeneralStatus());
        AnswerDetailBean.getInstance().setQualifyRequire(answerDetailBean.isQualifyRequire());
        AnswerDetailBean.getInstance().setCanPerform(answerDetailBean.isCanPerform());
        AnswerDetailBean.getInstance().setRangeDetail(answerDetailBean.getRangeDetail());
        AnswerDetailBean.getInstance().setLatitude(answerDetailBean.getLatitude());
        AnswerDetailBean.getInstance().setLongitude(answerDetailBean.getLongitude());
        AnswerDetailBean.getInstance().setMyBook(answerDetailBean.isMyBook());
        AnswerDetailBean.getInstance().setCanBookDetail(answerDetailBean.isCanBookDetail());
        AnswerDetailBean.getInstance().setCreditSum(answerDetailBean.getCreditSum());
        AnswerDetailBean.getInstance().setMapPosition(answerDetailBean.getMapPosition());
        AnswerDetailBean.getInstance().setCanPreview(answerDetailBean.isCanPreview());
    }

    @Override
    public void notifySubmitSuccess(boolean isModify) {
        // "2" marks a modified answer and "0" a plain one, the same flags passed to
        // deleteTaskFiles elsewhere. The activity finishes before the refresh event is posted.
        String kind = isModify ? "2" : "0";
        // The cached answer is removed before finishing, so reopening this task later starts
        // fresh.
        AnswerCache.getInstance(getApplicationContext()).deleteTaskFiles(QuestionCommonBean.getInstance().getTaskId(),
                QuestionCommonBean.getInstance().getSubTaskId(), AnswerDetailBean.getInstance().getResponseId(),
                kind, false, null);
        String string = getString(R.string.string_answer_submit_completed);
        ProgressDialogManager.dismiss();
        ToastUtils.showToast(string);
        finish();
        EventBusHelper.getInstance().postRefreshEvent();
    }

    @Override
    public void notifySubmitLaterSuccess(SubmitLaterTimeBean submitLaterTimeBean, int requestCode) {
        // A reply without a submit deadline counts as empty. The progress dialog closes, and the
        // activity stays open with the cached answer.
        if (submitLaterTimeBean != null && !TextUtils.isEmpty(submitLaterTimeBean.getSubmitLastTime())) {
            // The deadline goes to the cache with the current ids, which keeps the answer stored
            // for a later upload.
            AnswerCache.getInstance(getApplicationContext())
                    .submitLater(submitLaterTimeBean.getSubmitLastTime(),
                            QuestionCommonBean.getInstance().getTaskId(),
                            QuestionCommonBean.getInstance().getSubTaskId(),
                            AnswerDetailBean.getInstance().getResponseId(),
                            "0");
            String string = getString(R.string.string_answer_submit_later_completed);
            ProgressDialogManager.dismiss();
            ToastUtils.showToast(string);
            finish();
            EventBusHelper.getInstance().postRefreshEvent();
        } else {
            ProgressDialogManager.dismiss();
            ToastUtils.showToast(getString(R.string.return_data_empty,requestCode));
        }
    }

    /**
     * The counter is 1-based. Position 0 of a five-page adapter shows the arguments 1 and 5 in the
     * page string.
     */
    private void refreshPageNum(int position) {
        if (titleNum != null && mQuestionAdapter != null) {
            titleNum.setMiddleWithBoldTextView(getString(R.string.string_question_page, position + 1, mQuestionAdapter.getCount()), ContextCompat.getColor(this, R.color.font_black));
        }
    }

    /**
     * 创建整个问卷的answerModel
     */
    private void createAnswerModel(QuestionDetailBean questionDetailBean) {
        // Builds a blank answer tree that mirrors the questions index by index. Null questions get
        // an empty entry with no id, so answer i always belongs to question i. The tree then gets
        // the session data: GPS, start and end time, position, range, response id, user, and the
        // task details taken from QuestionCommonBean.
        List<QuestionDetailBean.QuestionListBean> questions = questionDetailBean.getQuestionList();
        AnswerDetailBean answerDetailBean = AnswerDetailBean.getInstance();
        answerDetailBean.setUpdateTime(questionDetailBean.getUpdateTime());
        List<AnswerDetailBean.AnswerListBean> answerList = new ArrayList<>();
        //第1层(每道题的集合)
        for (int i = 0; i < questions.size(); i++) {
            // The top-level entry gets its own empty image, choice, stitch, page and category
            // lists, so fragments can append to them without null checks.
            AnswerDetailBean.AnswerListBean answerListBean = new AnswerDetailBean.AnswerListBean();
            ArrayList<AnswerDetailBean.AnswerListBean.ImageListBean> imageList = new ArrayList<>();
            ArrayList<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceList = new ArrayList<>();
            ArrayList<StitchImgBean> stitchImgList = new ArrayList<>();
            List<AnswerDetailBean.AnswerListBean.PageAnswerListBean> pageAnswerList = new ArrayList<>();
            List<AnswerDetailBean.AnswerListBean.CategoryAnswerListBean> categoryAnswerList = new ArrayList<>();
            answerListBean.setImageList(imageList);
            answerListBean.setChoiceList(choiceList);
            answerListBean.setStitchImageList(stitchImgList);
            answerListBean.setPageAnswerList(pageAnswerList);
            answerListBean.setCategoryList(categoryAnswerList);
            answerListBean.setAnswer("");
            if (questions.get(i) != null) {
                answerListBean.setqId(questions.get(i).getId());
                answerListBean.setType(questions.get(i).getType());
                answerListBean.setOptionValue(questions.get(i).getOptionValue());

                //category中的问题
                List<QuestionDetailBean.QuestionListBean.CategoryListBean> categoryQuestionList = questions.get(i).getCategoryQuestionList();
                // Categories and pages are both built from the same question when both lists are
                // present. Each category becomes one CategoryAnswerListBean that holds one
                // sub-answer per inner question.
                if (categoryQuestionList != null) {
                    for (int j = 0; j < categoryQuestionList.size(); j++) {
                        QuestionDetailBean.QuestionListBean.CategoryListBean categoryListBean = categoryQuestionList.get(j);
                        if (categoryListBean != null) {
                            AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerListBean = new AnswerDetailBean.AnswerListBean.CategoryAnswerListBean();
                            categoryAnswerListBean.setCategoryId(categoryListBean.getId());
                            categoryAnswerListBean.setCategoryName(categoryListBean.getName());
                            List<AnswerDetailBean.AnswerListBean> categoryAnswers = new ArrayList<>();
                            // A category whose question list is null is left out entirely, so
                            // category answers can be fewer than the categories.
                            if (categoryListBean.getQuestionList() != null) {
                                //创建category模型的第2层问题集合
                                for (int k = 0; k < categoryListBean.getQuestionList().size(); k++) {
                                    QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean questionCategoryListBean = categoryListBean.getQuestionList().get(k);
                                    if (questionCategoryListBean != null) {
                                        AnswerDetailBean.AnswerListBean subAnswer = new AnswerDetailBean.AnswerListBean();
                                        // Category sub-answers also carry the must-answer flag of
                                        // their question, unlike page sub-answers.
                                        subAnswer.setMustAnswer(questionCategoryListBean.isMustAnswer());
                                        subAnswer.setqId(questionCategoryListBean.getId());
                                        subAnswer.setType(questionCategoryListBean.getType());
                                        subAnswer.setOptionValue(questionCategoryListBean.getOptionValue());
                                        subAnswer.setAnswer("");
                                        // Each sub-answer gets its own image, choice and stitch
                                        // lists, separate from the top-level answer's.
                                        subAnswer.setImageList(new ArrayList<AnswerDetailBean.AnswerListBean.ImageListBean>());
                                        subAnswer.setChoiceList(new ArrayList<AnswerDetailBean.AnswerListBean.ChoiceListBean>());
                                        subAnswer.setStitchImageList(new ArrayList<StitchImgBean>());
                                        categoryAnswers.add(subAnswer);
                                    }
                                }
                                categoryAnswerListBean.setCategoryAnswerList(categoryAnswers);
                                categoryAnswerList.add(categoryAnswerListBean);
                            }
                        }
                    }
                }

                //page中的问题
                List<QuestionDetailBean.QuestionListBean.PageListBean> pageQuestionList = questions.get(i).getQuestionList();
                // Page questions give one PageAnswerListBean each, in the same order as the page
                // list. Null entries are skipped.
                if (pageQuestionList != null) {
                    for (int j = 0; j < pageQuestionList.size(); j++) {
                        QuestionDetailBean.QuestionListBean.PageListBean pageListBean = pageQuestionList.get(j);
                        if (pageListBean != null) {
                            AnswerDetailBean.AnswerListBean.PageAnswerListBean pageAnswerListBean = new AnswerDetailBean.AnswerListBean.PageAnswerListBean();
                            pageAnswerListBean.setqId(pageListBean.getId());
                            pageAnswerListBean.setOptionValue(pageListBean.getOptionValue());
                            pageAnswerListBean.setType(pageListBean.getType());
                            pageAnswerListBean.setAnswer("");
                            // As with the category sub-answers, every page sub-answer of this
                            // question gets its own image, choice and stitch lists.
                            pageAnswerListBean.setImageList(new ArrayList<AnswerDetailBean.AnswerListBean.ImageListBean>());
                            pageAnswerListBean.setChoiceList(new ArrayList<AnswerDetailBean.AnswerListBean.ChoiceListBean>());
                            pageAnswerListBean.setStitchImageList(new ArrayList<StitchImgBean>());
                            pageAnswerList.add(pageAnswerListBean);
                        }
                    }
                }
            }
            answerList.add(answerListBean);
        }
        answerDetailBean.setAnswerList(answerList);
        // Location values are taken from GlobalUserLocationBean at build time and are not
        // refreshed by the submit-time location check.
        answerDetailBean.setGps(GlobalUserLocationBean.getInstance().getWorkGps());
        // Start and end both begin as the current time. The start time is what the next load uses
        // to decide whether this cache has expired.
        answerDetailBean.setStartTime(CountdownUtils.getCurrentTime());
        answerDetailBean.setEndTime(CountdownUtils.getCurrentTime());
        answerDetailBean.setSubmitLaterLastTime("");
        answerDetailBean.setPagePosition(0);
        answerDetailBean.setPosition(GlobalUserLocationBean.getInstance().getWorkAddress());
        answerDetailBean.setRange(GlobalUserLocationBean.getInstance().getRangeGps());
        // A modified response keeps its original id. A new attempt gets a fresh UUID, which later
        // keys the cached files for delete and submit-later.
        if (isModifyPerform()) {
            answerDetailBean.setResponseId(QuestionCommonBean.getInstance().getResponseId());
        } else {
            answerDetailBean.setResponseId(AppUtils.getUuid());
        }
        answerDetailBean.setSubTaskId(QuestionCommonBean.getInstance().getSubTaskId());
        answerDetailBean.setTaskId(QuestionCommonBean.getInstance().getTaskId());
        answerDetailBean.setUid(GlobalUserInfoBean.getInstance().getUid());
        answerDetailBean.setDoorAddress("");
        answerDetailBean.setDoorGps("");


        // Reads back what initQuestionCommon stored. In modify mode those setters were not called,
        // so these values keep whatever QuestionCommonBean already held.
        answerDetailBean.setTaskName(QuestionCommonBean.getInstance().getTaskName());
        answerDetailBean.setReallyAddress(QuestionCommonBean.getInstance().getReallyAddress());
        answerDetailBean.setDetailAddress(QuestionCommonBean.getInstance().getDetailAddress());
        answerDetailBean.setHasReward(QuestionCommonBean.getInstance().isHasReward());
        answerDetailBean.setRecommended(QuestionCommonBean.getInstance().isRecommended());
        answerDetailBean.setCanBook(QuestionCommonBean.getInstance().isCanBook());
        answerDetailBean.setReward(QuestionCommonBean.getInstance().getReward());
        answerDetailBean.setOnlineTime(QuestionCommonBean.getInstance().getOnlineTime());
        answerDetailBean.setRewardDetail(QuestionCommonBean.getInstance().getRewardDetail());
        answerDetailBean.setIfCanDo(QuestionCommonBean.getInstance().isIfCanDo());
        answerDetailBean.setTaskType(QuestionCommonBean.getInstance().getTaskType());
        answerDetailBean.setGeneralStatus(QuestionCommonBean.getInstance().getGeneralStatus());
        answerDetailBean.setQualifyRequire(QuestionCommonBean.getInstance().isQualifyRequire());
        answerDetailBean.setCanPerform(QuestionCommonBean.getInstance().isCanPerform());
        answerDetailBean.setRangeDetail(QuestionCommonBean.getInstance().getRangeDetail());
        answerDetailBean.setLatitude(QuestionCommonBean.getInstance().getLatitude());
        answerDetailBean.setLongitude(QuestionCommonBean.getInstance().getLongitude());
        answerDetailBean.setMyBook(QuestionCommonBean.getInstance().isMyBook());
        answerDetailBean.setCanBookDetail(QuestionCommonBean.getInstance().isCanBookDetail());
        answerDetailBean.setCreditSum(QuestionCommonBean.getInstance().getCreditSum());
        answerDetailBean.setMapPosition(QuestionCommonBean.getInstance().getMapPosition());
        answerDetailBean.setCanPreview(QuestionCommonBean.getInstance().isCanPreview());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs for every page change, including the jump made by the bridge and the restore of a saved
     * page.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        refreshPageNum(position);
        changeNextStatus();
        if (isOperaPerform()) {
            // The page position is cached only in operable mode. It is what notifyQuestionDetail
            // restores on the next visit.
            AnswerCache.getInstance(getApplicationContext()).savePagePosition(taskId, subTaskId, position);
        }
        // Hides the soft keyboard on every page change, anchored on the next button's window
        // token.
        closeInput();
    }

    /**
     * 关闭键盘
     */
    private void closeInput() {
        if (tvNextOrComplete != null) {
            AppUtils.hideSoftInput(this, tvNextOrComplete);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Chooses the bottom controls from the upload-later flag, the page count and the current page.
     * mIsSubmitNowShow records whether the next button now submits. Nothing changes in view-only
     * mode, or when a view is null.
     */
    private void changeNextStatus() {
        if (layoutSubmit != null && tvNextOrComplete != null && isOperaPerform()) {
            if (mUploadLater) {
                //有稍后提交选项
                if (mQuestionAdapter.getCount() == 1) {
                    // With upload-later, a single page or the last page shows the later and now
                    // pair and hides the next button. An empty adapter matches neither case and
                    // changes nothing.
                    mIsSubmitNowShow = true;
                    layoutSubmit.setVisibility(View.VISIBLE);
                    tvNextOrComplete.setVisibility(View.GONE);
                } else if (mQuestionAdapter.getCount() > 1) {
                    if (mCurrentPosition == mQuestionAdapter.getCount() - 1) {
                        mIsSubmitNowShow = true;
                        layoutSubmit.setVisibility(View.VISIBLE);
                        tvNextOrComplete.setVisibility(View.GONE);
                    } else {
                        mIsSubmitNowShow = false;
                        tvNextOrComplete.setText(getString(R.string.string_question_next_question));
                        tvNextOrComplete.setVisibility(View.VISIBLE);
                        layoutSubmit.setVisibility(View.GONE);
                    }
                }
            } else {
                //无稍后提交选项
                if (mQuestionAdapter.getCount() == 1) {
                    // Without upload-later, the single button reads submit-now on the last page
                    // and next elsewhere. The pair layout is always hidden.
                    mIsSubmitNowShow = true;
                    tvNextOrComplete.setText(getString(R.string.string_task_submit_now));
                    tvNextOrComplete.setVisibility(View.VISIBLE);
                } else if (mQuestionAdapter.getCount() > 1) {
                    if (mCurrentPosition == mQuestionAdapter.getCount() - 1) {
                        mIsSubmitNowShow = true;
                        tvNextOrComplete.setText(getString(R.string.string_task_submit_now));
                    } else {
                        mIsSubmitNowShow = false;
                        tvNextOrComplete.setText(getString(R.string.string_question_next_question));
                    }
                    tvNextOrComplete.setVisibility(View.VISIBLE);
                }
                layoutSubmit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mRecordAudioLayout != null) {
            mRecordAudioLayout.RecordOnDestory();
        }
        // The location callback is dropped before teardown, so a late fix does not reach a
        // destroyed activity.
        LocationHelper.getInstance().clearCallback();
        super.onDestroy();
        // The fragment factory's cache is cleared after super.onDestroy, once the fragment manager
        // has released the pages.
        QuestionFragmentFactory.clearCache();
    }

    /**
     * 检查是否存在全曲没录完的情况
     * @return
     */
    private boolean checkHasUnCompletedRecordAudioQuestion(){
        // Returns true if any type 5 question marked as a recording from last time still has an
        // empty answer. It relies on answer i belonging to question i, which createAnswerModel
        // guarantees.
        boolean hasUnComplete = false;
        for (int i = 0; i < mQuestionList.size(); i++) {
            QuestionDetailBean.QuestionListBean questionListBean = mQuestionList.get(i);
            if (questionListBean.getType() == 5) {
                if(questionListBean.getRecordSetting().isLastRecording()){
                    AnswerDetailBean.AnswerListBean answerListBean = AnswerDetailBean.getInstance().getAnswerList().get(i);
                    if(TextUtils.isEmpty(answerListBean.getAnswer())){
                        hasUnComplete = true;
                    }
                }
            }
        }
        return hasUnComplete;
    }

    private String getQuestionLimitedTips() {
        // Every fragment in the adapter must implement QuestionDetailListener, otherwise this cast
        // throws. An empty tip means the page may be left.
        return ((QuestionDetailListener) mQuestionAdapter.getItem(mCurrentPosition)).getLimitedTips();
    }

    /**
     * Each question fragment supplies its own blocking message. Paging and every submit button
     * check it first.
     */
    public interface QuestionDetailListener {
        String getLimitedTips();
    }

    /**
     * All three submit paths check, in this order: the page's limit tips, unfinished whole
     * recordings, a cached answer and the distance rule. A failed distance rule starts a location
     * fix, and the submission then continues in updateLocation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The guide is dismissed for good by storing false under the key checked in initViews.
            case R.id.activity_question_detail_first_guide:
                PreferenceUtils.putBoolean("is_first_question", false);
                mFirstGuideLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_later:
                if (vpQuestion != null) {
                    String questionLimitedTips = getQuestionLimitedTips();
                    if (TextUtils.isEmpty(questionLimitedTips)) {
                        // The return leaves onClick directly, which has the same effect as the
                        // break.
                        if(checkHasUnCompletedRecordAudioQuestion()){
                            ToastUtils.showToast(getString(R.string.string_all_progress_audio_un_completed));
                            return;
                        }
                        // Submit-later needs a cached answer even in modify mode, unlike the
                        // next-or-complete button.
                        if (AnswerCache.getInstance(getApplicationContext()).loadAnswer(AnswerDetailBean.getInstance().getTaskId(), AnswerDetailBean.getInstance().getSubTaskId()) != null) {
                            if (!checkPerformDistancePass()) {
                                showLocationLoading(true);
                                // These flags are set before startLocation, so the callback sees
                                // that it was requested and which submit to resume.
                                mAllowLocationBySelf = true;
                                mDelayLocationSubmitLater = true;
                                LocationHelper.getInstance().startLocation(this);
                            } else {
                                showLaterSubmitTips();
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.string_empty_answer));
                        }
                    } else {
                        ToastUtils.showToast(questionLimitedTips);
                    }
                }
                break;
            case R.id.tv_submit_now:
                if (vpQuestion != null) {
                    String questionLimitedTips = getQuestionLimitedTips();
                    if (TextUtils.isEmpty(questionLimitedTips)) {
                        if(checkHasUnCompletedRecordAudioQuestion()){
                            ToastUtils.showToast(getString(R.string.string_all_progress_audio_un_completed));
                            return;
                        }
                        if (AnswerCache.getInstance(getApplicationContext()).loadAnswer(AnswerDetailBean.getInstance().getTaskId(), AnswerDetailBean.getInstance().getSubTaskId()) != null) {
                            if (!checkPerformDistancePass()) {
                                showLocationLoading(true);
                                mAllowLocationBySelf = true;
                                mDelayLocationSubmitNow = true;
                                LocationHelper.getInstance().startLocation(this);
                            } else {
                                submitUploadRes();
                            }
                            // The analytics events are sent as soon as submission starts,
                            // including when it is still waiting for a location fix.
                            Analytics.onEvent("70002");
                            Analytics.onEventDuration(mQuestionBeginTime,System.currentTimeMillis(),"70004");
                        } else {
                            ToastUtils.showToast(getString(R.string.string_empty_answer));
                        }
                    } else {
                        ToastUtils.showToast(questionLimitedTips);
                    }
                }
                break;
            // Either submits, when changeNextStatus has set mIsSubmitNowShow, or asks the script
            // to approve a forward move. Setting the forward orientation here makes
            // executeLogicCheck test the following page.
            case R.id.tv_next_or_complete:
                if (vpQuestion != null) {
                    final String questionLimitedTips = getQuestionLimitedTips();
                    if (TextUtils.isEmpty(questionLimitedTips)) {
                        if (mIsSubmitNowShow) {
                            if(checkHasUnCompletedRecordAudioQuestion()){
                                ToastUtils.showToast(getString(R.string.string_all_progress_audio_un_completed));
                                return;
                            }
                            // Modify mode may submit without a cached answer. The other paths
                            // require one.
                            if ((isModifyPerform() || AnswerCache.getInstance(getApplicationContext()).loadAnswer(AnswerDetailBean.getInstance().getTaskId(), AnswerDetailBean.getInstance().getSubTaskId()) != null)) {
                                if (!checkPerformDistancePass()) {
                                    showLocationLoading(true);
                                    mAllowLocationBySelf = true;
                                    mDelayLocationSubmitNow = true;
                                    LocationHelper.getInstance().startLocation(this);
                                } else {
                                    submitUploadRes();
                                }
                                Analytics.onEvent("70002");
                                Analytics.onEventDuration(mQuestionBeginTime,System.currentTimeMillis(),"70004");
                            } else {
                                ToastUtils.showToast(getString(R.string.string_empty_answer));
                            }
                        } else {
                            // As with swipes, a page with an end condition is checked by condition
                            // first, and the logic check runs only if the condition is not met.
                            String endCondition = mQuestionList.get(mCurrentPosition).getEndCondition();
                            vpQuestion.setOrientation(SlideValidateViewPager.ORIENTATION_NEXT);
                            //编辑条件为空时，执行logic
                            if (TextUtils.isEmpty(endCondition)) {
                                executeLogicCheck(mCurrentPosition, vpQuestion);
                            } else {
                                executeConditionCheck(mCurrentPosition);
                            }
                        }
                    } else {
                        ToastUtils.showToast(questionLimitedTips);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测必须定位通过
     *
     * @return
     */
    private boolean checkPerformDistancePass() {
        //任务类型为3或不限制距离时无需定位校验
        return mTaskType == 3 || mRange == 0;
    }

    /**
     * 稍后提交提示dialog
     */
    private void showLaterSubmitTips() {
        // The confirm dialog is the last step before a submit-later request. Confirming opens the
        // shared progress dialog with no callback, and the presenter reply later closes it.
        DialogUtils.showConfirmDialog(this, true, getString(R.string.string_dialog_confirm),
                getString(R.string.string_dialog_cancel),
                getString(R.string.string_suggestion), getString(R.string.string_submit_later_tips), new StartStopListener() {

                    @Override
                    public void onStart() {
                        //显示提交答案
                        ProgressDialogManager.getInstance(QuestionDetailActivity.this).showWithCallback(getString(R.string.string_upload_later_loading), null);
                        // In modify mode submitAnswer ignores this flag and sends the
                        // modification.
                        submitAnswer(true);
                        Analytics.onEvent("70001");
                        Analytics.onEventDuration(mQuestionBeginTime,System.currentTimeMillis(),"70003");
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }

    /**
     * 提交
     */
    private void submitUploadRes() {
        // Can be reached from the location callback and the bridge, so it does nothing once the
        // activity is finishing.
        if (!isFinishing()) {
            // The presenter submission runs only from this dialog's onSuccess, after the upload
            // below has been started. Cancelling does nothing further.
            ProgressDialogManager.getInstance(this).showWithCallback(getString(R.string.string_upload_now), new ProgressDialogManager.ProgressCallback() {
                @Override
                public void onSuccess() {
                    ProgressDialogManager.show(getString(R.string.string_answer_json_upload));
                    submitAnswer(false);
                }

                @Override
                public void onCancel() {

                }
            });
            TipDialogHelper.getInstance(QuestionDetailActivity.this);
            // Modified image and audio paths gathered through addModifyOfImg go to the uploader
            // with this call.
            AnswerUploader.getInstance(getApplicationContext()).upload(false, null, mModifyImageList);
        }
    }

    /**
     * 提交答案
     *
     * @param isSubmitLater 是否稍后提交
     */
    private void submitAnswer(boolean isSubmitLater) {
        // In modify mode the presenter's submitModifiedAnswer runs whatever isSubmitLater is.
        if (mPresenter != null) {
            // The presenter's reply arrives in notifySubmitSuccess or notifySubmitLaterSuccess, or
            // in showError.
            if (isModifyPerform()) {
                //答卷修改
                mPresenter.submitModifiedAnswer();
            } else {
                //提交答卷
                mPresenter.submitAnswer(isSubmitLater);
            }

        }
    }

    /**
     * Fragments query these two flags to decide whether they may edit and whether they are editing
     * an earlier response.
     */
    public boolean isOperaPerform() {
        return mCanOperaPerform;
    }

    public boolean isModifyPerform() {
        return mModifyPerform;
    }

    /**
     * 获取修改后的（img,audio）
     */
    public void addModifyOfImg(List<String> imgList) {
        // The list only grows, and it is passed whole to the uploader on each submit.
        if (mModifyImageList != null && imgList != null) {
            mModifyImageList.addAll(imgList);
        }
    }

    /**
     * Fragments register themselves here, so onExit can offer them the back press first.
     */
    @Override
    public void onSetBackFragment(BackHandleFragment backHandleFragment) {
        mBackHandleFragment = backHandleFragment;
    }

    /**
     * Back handling in priority order: close the recording overlay, let the registered fragment
     * consume the event, pop a stacked fragment, and only then leave the activity through one of
     * the exit dialogs.
     */
    public void onExit(){
        if(mRecordAudioLayout.isShown()){
            mRecordAudioLayout.dismiss();
        }else if(mBackHandleFragment==null||!mBackHandleFragment.onBackPressed()){
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // A plain exit with no prompt applies when not modifying and either in view-only
                // mode or with no cached answer. Modify mode goes into this branch too, but asks
                // first.
                if (isModifyPerform() || !isOperaPerform() || AnswerCache.getInstance(getApplicationContext()).loadAnswer(AnswerDetailBean.getInstance().getTaskId(), AnswerDetailBean.getInstance().getSubTaskId()) == null) {
                    if(isModifyPerform()){
                        // The button labels are cancel and confirm, and only onStop acts. It stops
                        // the recorder, clears the task's recordings, deletes the modified files
                        // with flag "2" and then leaves.
                        DialogUtils.showConfirmDialog(this, true, getString(R.string.string_cancel), getString(R.string.string_confirm), getString(R.string.string_suggestion), getString(R.string.string_question_exit_modify), new StartStopListener() {
                            @Override
                            public void onStart() {

                            }
                            @Override
                            public void onStop() {
                                mRecordAudioLayout.stopRecordingAndPlaying();
                                mRecordAudioLayout.clearRecordFileForTask(taskId, subTaskId);
                                AnswerCache.getInstance(getApplicationContext()).deleteTaskFiles(taskId, subTaskId, AnswerDetailBean.getInstance().getResponseId(), "2", false, null);
                                QuestionDetailActivity.super.onBackPressed();
                            }
                        });
                    }else{
                        // With no answer to keep, recordings for this task are cleared before
                        // leaving.
                        mRecordAudioLayout.clearRecordFileForTask(taskId, subTaskId);
                        super.onBackPressed();
                    }
                } else {
                    // In operable mode with a cached answer, the user picks save or discard.
                    DialogUtils.showConfirmDialog(this, true, getString(R.string.string_question_save), getString(R.string.string_question_no_save), getString(R.string.string_suggestion), getString(R.string.string_question_exit), new StartStopListener() {
                        @Override
                        public void onStart() {
                            // Saving only stops the recorder and leaves. The cache stays, and the
                            // refresh event tells other screens about it.
                            mRecordAudioLayout.stopRecordingAndPlaying();
                            ToastUtils.showToast(getString(R.string.string_answer_saved));
                            QuestionDetailActivity.super.onBackPressed();
                            EventBusHelper.getInstance().postRefreshEvent();
                        }

                        @Override
                        public void onStop() {
                            // Discarding clears recordings and deletes the cached files with flag
                            // "0", so the next visit starts fresh.
                            mRecordAudioLayout.stopRecordingAndPlaying();
                            mRecordAudioLayout.clearRecordFileForTask(taskId, subTaskId);
                            AnswerCache.getInstance(getApplicationContext()).deleteTaskFiles(taskId, subTaskId, AnswerDetailBean.getInstance().getResponseId(), "0", false, null);
                            QuestionDetailActivity.super.onBackPressed();
                        }
                    });
                }
            } else {
                // A stacked fragment is popped instead of leaving the activity.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Routed through onExit, so the save and discard dialogs also guard the hardware back key.
     */
    @Override
    public void onBackPressed() {
        onExit();
    }

    /**
     * Acts only on a fix requested by a submit button. The flag is cleared at once, so later
     * callbacks are ignored until the next request.
     */
    @Override
    public void updateLocation(BDLocation location) {
        //非自行定位回调，不处理位置逻辑
        if (!mAllowLocationBySelf) {
            return;
        }
        mAllowLocationBySelf = false;
        // Double.MIN_VALUE marks a missing fix. For a null location both coordinates keep it, both
        // compare equal to "4.9E-324", and the failure toast is shown.
        double longitude = Double.MIN_VALUE;
        double latitude = Double.MIN_VALUE;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        //移除加载dialog
        showLocationLoading(false);

        if (TextUtils.equals(longitude + "", Double.MIN_VALUE + "") || TextUtils.equals(latitude + "", Double.MIN_VALUE + "")) {
            ToastUtils.showToast(getString(R.string.string_question_submit_gps_fail));
        } else {
            // The task coordinates and mRange come from the intent and are compared with the fresh
            // fix. Within range, the pending submit resumes; submit-now takes precedence if both
            // flags were set.
            boolean distanceLegal = CoordinateUtils.isInRange(mLatitude, mLongitude, latitude, longitude, mRange);
            if (distanceLegal) {
                if (mDelayLocationSubmitNow) {
                    submitUploadRes();
                } else if (mDelayLocationSubmitLater) {
                    showLaterSubmitTips();
                }
            } else {
                // For a fix 2345 meters away and a range of 1500, the dialog gets 2.345 km rounded
                // up and 1.5 km. mRange is divided by 1000.0 so the range keeps its fraction.
                double meter = CoordinateUtils.getDistance(mLatitude, mLongitude, latitude, longitude);
                DialogUtils.showTitledDialog(this, true, getString(R.string.string_dialog_confirm),
                        getString(R.string.string_question_submit_distance_illegal, DistanceFormatter.formatKilometersRoundedUp(meter / 1000), DistanceFormatter.formatKilometers(mRange / 1000.0)),
                        getString(R.string.string_suggestion), new StartStopListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onStop() {

                            }
                        });
            }

        }
        // Reached after every handled fix, success or not, so a later fix cannot resume an old
        // submit.
        resetDelayLocationSubmit();
    }

    /**
     * 重置延迟定位提交类型
     */
    private void resetDelayLocationSubmit() {
        mDelayLocationSubmitNow = false;
        mDelayLocationSubmitLater = false;
    }

    /**
     * 显示定位加载框
     *
     * @param isShow
     */
    private void showLocationLoading(boolean isShow) {
        // Showing creates a new dialog each time. Hiding closes the last one only if it is still
        // showing.
        if (isShow) {
            mLocationProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_perform_task_loading));
        } else {
            if (mLocationProgressDialog != null && mLocationProgressDialog.isShowing()) {
                mLocationProgressDialog.dismiss();
            }
        }
    }

    /**
     * Passes picker results to the fragment on the current page. Other fragment types, a null
     * intent or other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            // Result code 9 with request code 2 brings preview data; RESULT_OK with
            // REQUEST_PICK_IMAGES brings picture selector results. Both go to the current page's
            // fragment, and other fragment types ignore them.
            if (resultCode == 9 && requestCode == 2) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The extra is read as a raw List and handed on without element checks, so the
                    // fragments decide its element type.
                    List previewEntityList = (List) bundle.getSerializable("intent_preview_data");
                    if (previewEntityList != null && mQuestionAdapter != null) {
                        Fragment fragment = mQuestionAdapter.getItem(mCurrentPosition);
                        if (fragment instanceof ImageQuestionFragment) {
                            ((ImageQuestionFragment) fragment).onImagesSelected(previewEntityList);
                        } else if (fragment instanceof PageQuestionFragment) {
                            ((PageQuestionFragment) fragment).onImagesSelected(previewEntityList);
                        } else if (fragment instanceof CategoryQuestionFragment) {
                            ((CategoryQuestionFragment) fragment).onImagesSelected(previewEntityList);
                        }
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == ImagePickUtils.REQUEST_PICK_IMAGES) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picture selector's list goes to the same three fragment types, and
                // PageQuestionFragment receives it through its own method name.
                if(selectList!=null&&mQuestionAdapter!=null){
                    Fragment fragment = mQuestionAdapter.getItem(mCurrentPosition);
                    if (fragment instanceof ImageQuestionFragment) {
                        ((ImageQuestionFragment) fragment).onMediaSelected(selectList);
                    } else if (fragment instanceof PageQuestionFragment) {
                        ((PageQuestionFragment) fragment).onLocalMediaSelected(selectList);
                    } else if (fragment instanceof CategoryQuestionFragment) {
                        ((CategoryQuestionFragment) fragment).onMediaSelected(selectList);
                    }
                }
            }
        }
    }

    final class WebJsBridge {
        @JavascriptInterface
        public void setLogicValidationResult(final String result) {
            PPZApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Only the exact string "true" passes. Anything else, including null, counts
                    // as a failure.
                    if (TextUtils.equals(result, "true")) {
                        vpQuestion.setCurrentItem(mLogicIndex,true);
                    } else {
                        // A failed page is skipped by testing the next one in the same
                        // orientation, starting from the page that failed.
                        executeLogicCheck(mLogicIndex, vpQuestion);
                    }
                }
            });

        }

        @JavascriptInterface
        public void setConditionValidationResult(final String result) {
            // A met end condition offers to end the questionnaire early and submit. A condition
            // that is not met falls back to the ordinary logic check of the current page.
            PPZApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(result, "true")) {
                        // Reads the question at the pager's current page, which is still the page
                        // whose condition was sent.
                        QuestionDetailBean.QuestionListBean questionListBean = mQuestionList.get(mCurrentPosition);
                        if (questionListBean != null) {
                            String endCondition = questionListBean.getEndCondition();
                            if (!TextUtils.isEmpty(endCondition)) {
                                //音频录制完成的结束操作
                                mRecordAudioLayout.onCompletedAction();
                                // Confirming runs the same cached-answer and distance checks as
                                // the submit-now button, but skips the limit tips and the
                                // recording check.
                                DialogUtils.showTitledDialog(QuestionDetailActivity.this, false, getString(R.string.string_dialog_confirm), getString(R.string.string_question_endcondition_message), getString(R.string.string_exam_title), new StartStopListener() {
                                    @Override
                                    public void onStart() {
                                        if (AnswerCache.getInstance(getApplicationContext()).loadAnswer(AnswerDetailBean.getInstance().getTaskId(), AnswerDetailBean.getInstance().getSubTaskId()) != null) {
                                            if (!checkPerformDistancePass()) {
                                                showLocationLoading(true);
                                                mAllowLocationBySelf = true;
                                                mDelayLocationSubmitNow = true;
                                                LocationHelper.getInstance().startLocation(QuestionDetailActivity.this);
                                            } else {
                                                submitUploadRes();
                                            }
                                        } else {
                                            ToastUtils.showToast(getString(R.string.string_empty_answer));
                                        }
                                    }

                                    @Override
                                    public void onStop() {

                                    }
                                });

                            }
                        }
                    } else {
                        // From the current page, the logic check tests the page beside it in the
                        // pager's current orientation.
                        executeLogicCheck(mCurrentPosition, vpQuestion);
                    }
                }
            });
        }
    }
}
