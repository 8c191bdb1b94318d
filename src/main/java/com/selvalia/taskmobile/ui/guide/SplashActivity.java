/*
 * Shows a full-screen splash, asks the presenter for runtime permissions, and moves on only once
 * permission is reported. Success reaches notifyPermissionSuccess, which starts a 700 ms delay
 * before opening the guide on first launch or the main screen afterwards. Failure shows a dialog
 * that ends the splash either way.
 */
package com.selvalia.taskmobile.ui.guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.permission2.PermissionPresenter;
import com.selvalia.taskmobile.permission.PermissionContract;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.utils.PreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends BaseActivity<PermissionPresenter> implements PermissionContract.View {

	private static final int SPLASH_DELAY_TIME = 700;

	/**
	 * Holds the delayed navigation. onDestroy empties it so the runnable never starts an activity
	 * after the splash is gone.
	 */
	private final Handler mClockHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request has to precede any setContentView, so the window is configured
		// before super.onCreate runs.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		mClockHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initValues() {

	}

	@Override
	protected void initInjector() {
		getActivityComponent().injectSplashActivity(this);
	}

	@Override
	protected void initData() {
		mPresenter.requestPermission(new RxPermissions(this));
	}

	private void initClock(){
		mClockHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The flag defaults to true, so the first run shows the guide and writes false.
				// Every later launch then goes straight to MainActivity.
				if (PreferenceUtils.getBoolean("first_guide", true)){
					PreferenceUtils.putBoolean("first_guide", false);
					Intent localIntent = new Intent(SplashActivity.this, GuideActivity.class);
					startActivity(localIntent);
					finish();
				}else {
					Intent localIntent = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(localIntent);
					finish();
				}
			}
		}, SPLASH_DELAY_TIME);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showContent() {

	}

	@Override
	public void showError(Throwable e, boolean isApiError, int type) {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void showDisNetWork() {

	}

	//权限申请失败
	@Override
	public void checkPermissionFailed() {
		// The dialog cannot be dismissed with Back or an outside tap, so the user must pick one of
		// the two buttons, and both of them finish this activity.
		new AlertDialog.Builder(SplashActivity.this).setMessage(getResources().getString(R.string.string_permission_failed)).setPositiveButton(getResources().getString(R.string.string_goto_permission), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// A package URI naming this app makes the settings intent open this app's details
				// page, where permissions can be granted by hand.
				Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				SplashActivity.this.finish();
			}
		})
		.setNegativeButton(getResources().getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SplashActivity.this.finish();
			}
		})
		.setCancelable(false)
		.show();
	}

	@Override
	public void backLogin() {

	}

	@Override
	public void notifyPermissionSuccess() {
		initClock();
	}
}
