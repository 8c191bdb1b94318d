/*
 * Hosts the main bottom-tab screen, where a RadioGroup picks one of four fragments shown in a
 * single frame, and the group and my-place tabs require login. At startup it routes a push intent
 * to a detail screen, checks the device environment and may force the app to exit, then asks the
 * presenter for a version check. That reply drives a chain: a download URL shows the upgrade
 * dialog, whose confirm downloads and installs the APK; no URL, or a cancel, loads notices for a
 * logged-in user. mCurFragment is the shared state that tab switching, back handling and tab reset
 * all read.
 */
package com.selvalia.taskmobile.ui.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.contract.home.VersionNoticeContract;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.model.bean.CheckVersionBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.NoticeBean;
import com.selvalia.taskmobile.presenter.main.AppPresenter;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.main.fragment.GroupFragment;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;
import com.selvalia.taskmobile.ui.main.fragment.TutorialFragment;
import com.selvalia.taskmobile.ui.notify.activity.NotifyMessageActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.StorageUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.download.DownloadListener;
import com.selvalia.taskmobile.utils.download.DownloadManager;
import com.selvalia.taskmobile.widget.dialog.NewVersionDialog;
import com.selvalia.taskmobile.widget.dialog.NoticeDialog;

import java.util.List;

public class MainActivity extends BaseActivity<AppPresenter> implements RadioGroup.OnCheckedChangeListener, VersionNoticeContract.View {


    @BindView(R.id.main_frame_layout)
    FrameLayout mainFrameLayout;
    @BindView(R.id.rb_task)
    RadioButton rbTask;
    @BindView(R.id.rb_tutorial)
    RadioButton rbTutorial;
    @BindView(R.id.rb_group)
    RadioButton rbGroup;
    @BindView(R.id.rb_my_place)
    RadioButton rbMyPlace;
    @BindView(R.id.rg_buttons)
    RadioGroup rgButtons;

    /**
     * Fragment shown in the frame right now. initViews sets it to the task tab and only
     * switchFragment replaces it, so it is non-null once views are built; switchFragment relies on
     * that.
     */
    private Fragment mCurFragment;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at zero, so the
     * first back press always only warns.
     */
    private long mKeyTime;
    /**
     * Created once in initViews and reused for every version reply that carries a download URL.
     */
    private NewVersionDialog mCheckNewVersionDialog;
    /**
     * Created once in initViews and reused for every notice reply that has entries.
     */
    private NoticeDialog mNoticeDialog;


    private ProgressDialog mProgressDialog;//升级的progressdialog

    /**
     * Reset in initData and set from each version reply; confirm reads it when clicked, and
     * onDestroy cancels the download keyed by it.
     */
    private String mUpdateUrl;//升级的下载地址

    /**
     * Asks the activity component to inject this activity; this is how mPresenter gets set for
     * initData and the reply callbacks.
     */
    @Override
    protected void initInjector() {
        getActivityComponent().injectMainActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Reads the push type and URL extras and opens the matching screen on top of this one. Type
     * "0" opens a web page only when a URL is present. Types "1" to "6" first require login, and
     * when LoginUtils.checkLogin returns false the method returns without opening anything. An
     * empty or unknown type does nothing.
     */
    @Override
    protected void initValues() {
        String type = getIntent().getStringExtra("INTENT_PUSH_TYPE");
        String extra = getIntent().getStringExtra("INTENT_PUSH_URL");

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    if (!TextUtils.isEmpty(extra)) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("INTENT_WEB_TITLE", "\u6d3b\u52a8");
                        intent.putExtra("INTENT_WEB_URL", extra);
                        startActivity(intent);
                    }

                    break;
                case "1":
                    if (!LoginUtils.checkLogin(this)) {
                        return;
                    }
                    startActivity(new Intent(this, NotifyMessageActivity.class));
                    break;
                case "2":
                // Types 2, 4 and 5 all lead to the same account screen.
                case "4":
                case "5":
                    if (!LoginUtils.checkLogin(this)) {
                        return;
                    }
                    Intent userIntent = new Intent(this, MyAccountActivity.class);
                    startActivity(userIntent);
                    break;
                case "3":
                    if (!LoginUtils.checkLogin(this)) {
                        return;
                    }
                    Intent achieveIntent = new Intent(this, PersonAchieveListActivity.class);
                    achieveIntent.putExtra("intent_person_achieve_type", 203);
                    startActivity(achieveIntent);
                    break;
                case "6":
                    if (!LoginUtils.checkLogin(this)) {
                        return;
                    }
                    startActivity(new Intent(this, TaskListActivity.class));
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void initViews() {
        // Builds the progress dialog before anything else, so downloadNewVersionApk can show it
        // later.
        initProgress();
        // Starts on the task tab, matching the rbTask button the bar falls back to.
        mCurFragment = TaskFragment.getInstance();
        add(mCurFragment);
        mCheckNewVersionDialog = NewVersionDialog.newInstance();
        mNoticeDialog = NoticeDialog.newInstance();
        checkIllPass();
    }

    /**
     * 检查是否非法环境
     */
    private void checkIllPass() {
        // A zero code means no problem and nothing is shown. Codes 1 to 3 each pick their own
        // message, and any other nonzero code picks a default one.
        int issue = AppUtils.checkLocationIssue(getApplicationContext());
        if (issue == 0) {
            return;
        }
        String content;

        switch (issue) {
            case 1:
                content = getString(R.string.string_location_issue_ill);
                break;
            case 2:
                content = getString(R.string.string_location_issue_root);
                break;
            case 3:
                content = getString(R.string.string_location_issue_mock);
                break;
            default:
                content = getString(R.string.string_location_issue_default);
                break;
        }
        // The only action, onStart, exits the whole app; onStop does nothing, so the dialog offers
        // no way to continue.
        DialogUtils.showMessageDialog(this,
                false,
                getString(R.string.string_location_issue_exit),
                content,
                new StartStopListener() {
                    @Override
                    public void onStart() {
                        AppUtils.exitApp();
                    }

                    @Override
                    public void onStop() {

                    }
                });
    }

    @Override
    protected void initData() {
        // Clears the URL from any earlier check; only a version reply sets it again.
        mUpdateUrl = null;
        int currentVersionCode = AppUtils.getVersionCode(this);
        // Sends the current version code as a string, along with a fixed package id and platform;
        // the reply arrives in notifyCheckVersion.
        mPresenter.checkVersion("com.lansatec.ppzmoney", "android", String.valueOf(currentVersionCode));
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Tab changes go through onCheckedChanged from here on.
        rgButtons.setOnCheckedChangeListener(this);
    }

    /**
     * Content, loading, no-network and empty states need no UI on this screen.
     */
    @Override
    public void showContent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showDisNetWork() {

    }

    /**
     * Errors are all passed to the shared handler, which gets this activity as context.
     */
    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {
        ErrorHandler.handleError(isApiError, type, throwable, this);
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Maps the checked button id to its tab fragment, plays that button's animation and logs an
     * analytics event. The group and my-place tabs need login; on failure the previous tab's
     * button is re-checked and no switch happens. An unknown id leaves fragment null, so nothing
     * is switched.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Fragment fragment = null;
        switch (i) {
            case R.id.rb_task:
                fragment = TaskFragment.getInstance();
                changeBottomStatus(1);
                Analytics.onEvent("20009");
                break;

            case R.id.rb_tutorial:
                fragment = TutorialFragment.getInstance();
                changeBottomStatus(2);
                Analytics.onEvent("20010");
                break;

            case R.id.rb_group:
                if (!LoginUtils.checkLogin(this)) {
                    // Re-checking a button fires this listener again for that tab. It then runs as
                    // a normal task or tutorial selection, and switchFragment finds the same class
                    // and changes nothing.
                    resetBottomChecked();
                    return;
                }
                fragment = GroupFragment.getInstance();
                changeBottomStatus(3);
                Analytics.onEvent("20011");
                break;

            case R.id.rb_my_place:
                if (!LoginUtils.checkLogin(this)) {
                    resetBottomChecked();
                    return;
                }
                fragment = MyPlaceFragment.getInstance();
                changeBottomStatus(4);
                Analytics.onEvent("20012");
                break;
            default:
                break;

        }
        // A null fragment can come only from the default branch.
        if (fragment != null)
            switchFragment(fragment);

    }

    /**
     * 重置底部按钮选中状态
     */
    private void resetBottomChecked() {
        // Only the task and tutorial buttons are restored. When mCurFragment is a GroupFragment, a
        // MyPlaceFragment or null, no button is re-checked.
        if (mCurFragment != null) {
            if (mCurFragment instanceof TaskFragment) {//如果之前在任务模块
                if (rbTask != null)
                    rbTask.setChecked(true);
            } else if (mCurFragment instanceof TutorialFragment) {//之前是新手教程
                if (rbTutorial != null)
                    rbTutorial.setChecked(true);
            }
        }
    }

    /**
     * 改变底部状态
     */
    private void changeBottomStatus(int position) {
        // Positions 1 to 4 follow the tab order task, tutorial, group, my place; any other value
        // does nothing.
        switch (position) {
            case 1:
                checkBottomAnim(rbTask, R.drawable.anim_task_checked);
                break;
            case 2:
                checkBottomAnim(rbTutorial, R.drawable.anim_tutorial_checked);
                break;
            case 3:
                checkBottomAnim(rbGroup, R.drawable.anim_group_checked);
                break;
            case 4:
                checkBottomAnim(rbMyPlace, R.drawable.anim_place_checked);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only on API 23 (M) and up; on older versions the backgrounds are left as they are. It
     * first sets all four buttons to their unchecked images, a step skipped unless all four views
     * are bound. It then gives the chosen button an animation drawable and plays it from the first
     * frame.
     */
    private void checkBottomAnim(RadioButton radioButton, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (radioButton == null)
                return;
            //将所有的按钮全部设置正常状态
            if (rbTask != null && rbTutorial != null && rbGroup != null && rbMyPlace != null) {
                rbTask.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_bottom_task_uncheck));
                rbTutorial.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_bottom_tutorial_uncheck));
                rbGroup.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_bottom_group_uncheck));
                rbMyPlace.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_bottom_place_uncheck));
            }

            radioButton.setBackgroundResource(resId);
            // The cast needs resId to be an animation-list drawable; every resource
            // changeBottomStatus passes is one of the anim_* drawables.
            AnimationDrawable mAnimDrawable = (AnimationDrawable) radioButton.getBackground();
            // AnimationDrawable.start() does nothing while the animation is running, so stopping
            // it first makes the animation replay.
            if (mAnimDrawable.isRunning()) {
                mAnimDrawable.stop();//停止动画播放
            }
            mAnimDrawable.start();//开始动画播放
        }
    }

    /**
     * Compares class names rather than instances, so re-selecting the current tab does nothing
     * even if getInstance returns a new object. Otherwise the old and new fragments go to
     * addHideFragment, and the new one becomes current.
     */
    private void switchFragment(Fragment fragment) {
        if (!fragment.getClass().getName().equals(mCurFragment.getClass().getName())) {
            addHideFragment(mCurFragment, fragment);
            mCurFragment = fragment;
        }
    }

    /**
     * Back press order: the group fragment, then the task fragment, may consume the press through
     * handleBackPress, and then false is returned. Otherwise a press more than 2000 ms after the
     * last warning shows the toast and records the time, and a press within 2000 ms finishes and
     * exits the app. Example: presses at T and T+1500 ms exit; presses at T and T+2500 ms only
     * warn twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCurFragment instanceof GroupFragment) {
                if (((GroupFragment) mCurFragment).handleBackPress()) {
                    return false;
                }
            }
            if (checkTaskFilter()) return false;
            if ((System.currentTimeMillis() - mKeyTime) > 2000) {
                mKeyTime = System.currentTimeMillis();
                ToastUtils.showToast(getString(R.string.string_app_again_out));
                return false;
            } else {
                finish();
                AppUtils.exitApp();
            }
        }
        // Other keys, and the exit path after finish, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查任务界面过滤按钮被点击
     */
    private boolean checkTaskFilter() {
        // True only when the task tab is current and it consumed the back press; the && keeps the
        // cast from running for other fragments.
        return mCurFragment instanceof TaskFragment && ((TaskFragment) mCurFragment).handleBackPress();
    }


    /**
     * Returns the bar to the task tab. Checking rbTask fires onCheckedChanged, which switches the
     * fragment. Does nothing when rbTask is already checked or unbound.
     */
    public void resetWithLogout() {
        if (rbTask != null) {
            if (!rbTask.isChecked())
                rbTask.setChecked(true);
        }
    }

    @Override
    public void backLogin() {

    }

    /**
     * A null bean does nothing. With an empty download URL no dialog is shown, and notices are
     * loaded if a uid is set. With a URL the upgrade dialog is shown: confirm downloads the APK,
     * cancel loads notices instead, and a forced upgrade also blocks back-dismiss.
     */
    @Override
    public void notifyCheckVersion(CheckVersionBean bean, int requestId) {
        if (bean != null) {
            mUpdateUrl = bean.getDownloadURL();
            boolean forceUpgrade = bean.isForceUpgrade();
            if (TextUtils.isEmpty(mUpdateUrl)) {
                String uid = GlobalUserInfoBean.getInstance().getUid();
                if (!TextUtils.isEmpty(uid)) {
                    mPresenter.loadNotice(uid);


                    return;
                }

            } else {
                mCheckNewVersionDialog.setMessage(bean.getMessage())
                        .setOnDialogConfirmListener(new NewVersionDialog.OnDialogConfirmListener() {
                            @Override
                            public void onClick() {
                                // Reads the field when clicked, so the download uses the URL from
                                // the latest reply.
                                downloadNewVersionApk(mUpdateUrl);
                            }
                        }).setOnDialogCancelListener(new NewVersionDialog.OnDialogCancelListener() {
                    @Override
                    public void onClick() {
                        String uid = GlobalUserInfoBean.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid)) {
                            mPresenter.loadNotice(uid);
                        }

                    }
                }).setForceUpgrade(forceUpgrade)
                        .setMargin(DensityUtils.dp2px(this, 15.0F))
                        .setOutCancel(false)
                        .setShowBottom(false)
                        .show(getSupportFragmentManager());
                // Back press can close the dialog only when the upgrade is not forced.
                mCheckNewVersionDialog.setBackPressEnable(!forceUpgrade);
            }
        }


    }

    @Override
    public void notifyNotice(NoticeBean data, int type) {
        // Shows the dialog only for a non-null reply whose list has at least one entry; the list
        // is handed over after show().
        if (data != null) {
            List<NoticeBean.NoticeListBean> noticeList = data.getList();
            if (noticeList == null || noticeList.size() == 0)
                return;
            mNoticeDialog.setOutCancel(false)
                    .setShowBottom(false)
                    .setMargin(DensityUtils.dp2px(this, 15.0F))
                    .show(getSupportFragmentManager());
            mNoticeDialog.setData(noticeList);

            mNoticeDialog.setBackPressEnable(true);


        }

    }

    /**
     * 下载apk
     */
    private void downloadNewVersionApk(String url) {
        // Takes the part of the URL from its last slash as the file name, and goes on only when it
        // ends in .apk and the app data dir is known. Otherwise it returns with no feedback.
        // Example: ".../app-1.apk" gives "/app-1.apk", slash kept, so the path is sdDir +
        // "/app-1.apk". The progress dialog stays up until success or failure dismisses it.
        String apkPath, apkName;
        apkName = fetchFileNameFromUrl(url);
        if (!TextUtils.isEmpty(apkName) && apkName.endsWith(".apk")) {
            String sdDir = StorageUtils.getAppDataRootDir(this);
            if (!TextUtils.isEmpty(sdDir) && !TextUtils.isEmpty(apkName)) {
                apkPath = sdDir + apkName;
                mProgressDialog.show();
                DownloadManager.getInstance().download(url, apkPath, new DownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        mProgressDialog.dismiss();
                        if (!TextUtils.isEmpty(path)) {
                            // Installs from apkPath, the path built here, once the listener
                            // reports a non-empty path.
                            AppUtils.installApk(MainActivity.this, apkPath);
                        }
                    }

                    @Override
                    public void onProgress(long totalSize, long downloadedSize) {
                        // Multiplies before dividing so long integer math keeps precision: 512 of
                        // 2048 bytes gives 100*512/2048 = 25.
                        int percent = (int) (100 * downloadedSize / totalSize);
                        updateProgress(percent);
                    }

                    @Override
                    public void onFailure(String error) {
                        mProgressDialog.dismiss();
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showToast(error);
                        }
                    }
                });
            }
        }
    }

    /**
     * 从url中取出文件名
     */
    public String fetchFileNameFromUrl(String url) {
        // Returns the substring from the last '/', slash included, or null when the URL has no
        // slash. A null url throws NullPointerException at lastIndexOf.
        int startIndex = url.lastIndexOf("/");
        if (startIndex != -1) {
            return url.substring(startIndex);
        }
        return null;
    }

    /**
     * 初始化升级Progress
     */
    private void initProgress() {
        // A horizontal, determinate bar starting at 0. Back and outside touches cannot cancel it,
        // so only the dismiss calls in the download callbacks close it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getString(R.string.string_common_tips_downloading));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgress(0);
    }

    private void updateProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the download keyed by mUpdateUrl, which is still null when no version reply
        // arrived.
        DownloadManager.getInstance().cancelDownload(mUpdateUrl);
    }

    public static native double detection(long addr);

    public static native double blur(long addr);

    public static native int checkimage(Object callBack, int a, double b, double c);

    public static native boolean getfeaturedata(Object callBack, int a, double b, double c);
}
