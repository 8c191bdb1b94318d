/*
 * Shows the app version screen, asks the presenter whether a newer build exists, and lets the user
 * download and install it. initValues sends the version check. notifyCheckVersion keeps the
 * returned bean only when it has a download URL, and restyles the check button to match. A tap
 * opens NewVersionDialog, and its confirm callback runs downloadNewVersionApk, which shows the
 * horizontal progress dialog built in initViews and installs the file on success. mVersionBean and
 * mUpdateUrl carry state from the check result to the click handler.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.model.bean.CheckVersionBean;
import com.selvalia.taskmobile.model.bean.NoticeBean;
import com.selvalia.taskmobile.presenter.main.AppPresenter;
import com.selvalia.taskmobile.contract.home.VersionNoticeContract;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.StorageUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.download.DownloadListener;
import com.selvalia.taskmobile.utils.download.DownloadManager;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.dialog.NewVersionDialog;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity<AppPresenter> implements
    VersionNoticeContract.View {

  @BindView(R.id.activity_about_us_title)
  TitleLayout   mTitleLayout;
  @BindView(R.id.activity_about_us_code)
  TextView      mTvCode;
  @BindView(R.id.activity_about_us_check)
  TextView      mTvCheck;
  /**
   * Stays null until a check result with a non-empty download URL arrives; while it is null, the
   * click handler does nothing.
   */
  CheckVersionBean mVersionBean;
  private String mUpdateUrl;
  private ProgressDialog mProgressDialog;

  @Override
  protected void initInjector() {
    getActivityComponent().injectAboutUsActivity(this);
  }

  @Override
  protected void initValues() {
    // The request is skipped when no presenter was injected; the version code is sent as a decimal
    // string, e.g. 12 becomes "12".
    if (mPresenter != null) {
      int versionCode = AppUtils.getVersionCode(this);
      mPresenter.checkVersion("com.example.app", "android", String.valueOf(versionCode));
    }
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initViews() {
    // The dialog must exist before any download starts, because downloadNewVersionApk calls show
    // on it directly.
    initProgress();
    mTvCode.setText("1.0.3");
    mTvCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mVersionBean != null) {
          mUpdateUrl = mVersionBean.getDownloadURL();
          if (!TextUtils.isEmpty(mUpdateUrl)) {
            // A forced upgrade makes the dialog impossible to close by touching outside it;
            // otherwise an outside touch closes it.
            NewVersionDialog.newInstance().setMessage(mVersionBean.getMessage()).setOnDialogConfirmListener(
                new NewVersionDialog.OnDialogConfirmListener() {
                  @Override
                  public void onClick() {
                    downloadNewVersionApk(mUpdateUrl);
                  }
                }).setForceUpgrade(mVersionBean.isForceUpgrade()).setMargin(DensityUtils.dp2px(AboutUsActivity.this, 15.0F)).setOutCancel(!mVersionBean.isForceUpgrade()).setShowBottom(false)
                .show(getSupportFragmentManager());
          }
        }
      }
    });
    mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
  }

  private void downloadNewVersionApk(String downloadUrl) {
    // The name must end in .apk, so any other URL, or one without a slash, returns before the
    // progress dialog appears.
    final String fileName = fetchFileNameFromUrl(downloadUrl);
    if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
      return;
    }
    final String apkDownloadPath = StorageUtils.getAppDataRootDir(this);
    if (TextUtils.isEmpty(apkDownloadPath) || TextUtils.isEmpty(fileName)) {
      return;
    }
    // fileName keeps its leading slash, so a root dir "/data/files" and a URL ending in
    // "/v2/app.apk" give "/data/files/app.apk".
    final String apkPath = apkDownloadPath + fileName;
    mProgressDialog.show();
    DownloadManager.getInstance().download(downloadUrl, apkPath, new DownloadListener() {
      @Override
      public void onSuccess(String path) {
        mProgressDialog.dismiss();
        if (!TextUtils.isEmpty(path)) {
          // Installs from the apkPath built above; the path the listener reports is only checked
          // for being non-empty.
          AppUtils.installApk(AboutUsActivity.this, apkPath);
        }
      }

      @Override
      public void onProgress(long max, long progress) {
        // The product is taken in long before the int cast; e.g. progress 500 of max 2000 gives
        // 500*100/2000 = 25.
        int current = (int) (progress * 100 / max);
        updateProgress(current);
      }

      @Override
      public void onFailure(String errorInfo) {
        mProgressDialog.dismiss();
        if (!TextUtils.isEmpty(errorInfo)) {
          ToastUtils.showToast(errorInfo);
        }
      }
    });
  }

  /**
   * Returns everything from the last slash on, slash included, e.g. ".../files/app.apk" gives
   * "/app.apk"; returns null for an empty URL or one with no slash.
   */
  public String fetchFileNameFromUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      int location = url.lastIndexOf("/");
      if (location != -1) {
        return url.substring(location);
      }
    }
    return null;
  }

  private void initProgress() {
    mProgressDialog = new ProgressDialog(this);
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条的形式为水平形式
    mProgressDialog.setMessage(getString(R.string.string_common_tips_downloading));
    mProgressDialog.setIndeterminate(false);// 设置进度条是否为不明确
    mProgressDialog.setCanceledOnTouchOutside(false);
    mProgressDialog.setCancelable(false);
    // Starts at 0 of ProgressDialog's default maximum of 100, which matches the percentages
    // onProgress passes in.
    mProgressDialog.setProgress(0);
  }

  private void updateProgress(int progress) {
    if (mProgressDialog != null) {
      mProgressDialog.setProgress(progress);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about_us;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showContent() {

  }

  @Override
  public void showError(Throwable error, boolean isApiError, int type) {

  }

  @Override
  public void showDisNetWork() {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void backLogin() {

  }

  @Override
  public void notifyNotice(NoticeBean bean, int code) {

  }

  @Override
  public void notifyCheckVersion(CheckVersionBean bean, int code) {
    // A null bean leaves the earlier result and the button unchanged.
    if (bean != null) {
      if (TextUtils.isEmpty(bean.getDownloadURL())) {
        mVersionBean = null;
        // With no URL, the button is made unclickable and given the fill_2 background; with a URL,
        // it becomes clickable with fill_1.
        mTvCheck.setClickable(false);
        mTvCheck.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
      } else {
        mVersionBean = bean;
        mTvCheck.setClickable(true);
        mTvCheck.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
      }
    }
  }
}
