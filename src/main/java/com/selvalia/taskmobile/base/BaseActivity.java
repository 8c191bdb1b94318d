/*
 * Base activity for MVP screens. onCreate sets the layout from getLayoutId, binds ButterKnife
 * views and styles the status bar, then runs onViewCreated, which calls the subclass hooks in a
 * fixed order. initInjector runs before initPresenter, so a subclass that injects mPresenter there
 * (for example through getActivityComponent) has it attached to this view before initValues,
 * initViews, bindListener and initData run. onDestroy detaches the presenter and unbinds the
 * views. The fragment helpers work on main_frame_layout, and both add paths pass through the
 * isOpenMore time check, whose state onResume resets.
 */
package com.selvalia.taskmobile.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.di.component.ActivityComponent;
import com.selvalia.taskmobile.di.component.DaggerActivityComponent;
import com.selvalia.taskmobile.di.module.ActivityModule;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.StatusBarUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity implements BaseView {

    /**
     * Filled by Dagger only when the subclass injects itself in initInjector; otherwise it stays
     * null, and every use in this class checks for null first.
     */
    @Inject
    protected P mPresenter;
    private Unbinder mUnBinder;
    /**
     * Fragment most recently shown by addHideFragment. A request to show the same fragment again
     * is skipped.
     */
    private Fragment mContent = null;
    /**
     * Time in milliseconds read and written by isOpenMore. It is set to zero on every resume, and
     * the current time minus zero is far above 100, so the first check after resuming always
     * passes.
     */
    private long mLastTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views must be bound before onViewCreated so that the subclass hooks can reach them.
        mUnBinder = ButterKnife.bind(this);
        initStatusBar();
        onViewCreated();
    }

    /**
     * 沉浸式状态栏
     */
    protected void initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(this);
        // MainActivity keeps the transparent bar with dark icons. Every other activity also gets a
        // font_white bar color.
        if (this instanceof MainActivity) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).barColor(R.color.font_white).statusBarDarkFont(true).init();
        }
    }

    /**
     * The order matters: injection must come before attaching, and attaching must come before
     * initData so that requests started there have a view to report to.
     */
    protected void onViewCreated() {
        initInjector();
        initPresenter();
        initValues();
        initViews();
        bindListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    private void initPresenter() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

    }

    protected abstract void initValues();

    protected abstract void initViews();

    protected void bindListener() {
    }

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mLastTime = 0;
        ClickThrottle.resetClickTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy. For BasePresenter this clears pending
        // subscriptions and drops the view reference, so late results cannot reach a destroyed
        // activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * 切换fragment
     *
     * @param fragment
     */
    public void replace(Fragment fragment) {
        // Uses commit rather than commitAllowingStateLoss and skips the isOpenMore check. Called
        // after the state has been saved, it throws IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, fragment).commit();
    }

    /**
     * 添加fragment
     *
     * @param fragment
     */
    public void add(Fragment fragment) {
        // An empty tag adds no back stack entry, and null data leaves the fragment's arguments
        // unchanged.
        addFragment(fragment, null, "", R.id.main_frame_layout);
    }

    public void addHideFragment(Fragment hideFragment, Fragment showFragment) {
        addHideFragment(hideFragment, showFragment, R.id.main_frame_layout, null, "");
    }

    /**
     * Hides hideFragment and shows showFragment, adding showFragment to the container first if it
     * is not yet added. It does nothing when isOpenMore blocks the call or when showFragment is
     * already mContent. Example: switching from A to B records B, and a second request for B is
     * ignored until another fragment is shown. commitAllowingStateLoss lets the change go through
     * after the state has been saved, but the change may be lost on restore.
     */
    public void addHideFragment(Fragment hideFragment, Fragment showFragment, int containerViewId, Bundle data, String tag) {
        if (isOpenMore()) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mContent != showFragment) {
            mContent = showFragment;
            if (data != null) {
                showFragment.setArguments(data);
            }
            if (!TextUtils.isEmpty(tag)) {
                transaction.addToBackStack(tag);
            }
            if (!showFragment.isAdded()) {
                transaction.hide(hideFragment).add(containerViewId, showFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(hideFragment).show(showFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns without a transaction when isOpenMore blocks the call or the fragment is null.
     * Otherwise it adds the fragment, with optional arguments and back stack tag.
     */
    private void addFragment(Fragment fragment, Bundle data, String tag, int containerViewId) {

        if (isOpenMore() || fragment == null) {
            return;
        }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (null != data) {
                fragment.setArguments(data);
            }
            transaction.add(containerViewId, fragment);
            if (!TextUtils.isEmpty(tag)) {
                transaction.addToBackStack(tag);
            }
            transaction.commitAllowingStateLoss();
    }

    /**
     * 活动跳转
     * @param cls 跳转到的活动
     * @param isFinishedCurActivity 是否结束当前活动， true：stmartActivity(Intent)、finish()
     */
    protected void startNewActivity(@NonNull Class<?> cls, boolean isFinishedCurActivity) {
        // Starts the activity with a plain Intent and then optionally finishes this one, so the
        // new screen replaces this one in the task.
        startActivity(cls);
        if (isFinishedCurActivity) {
            finish();
        }
    }

    /**
     * 跳转到活动
     *
     * @param cls
     * @param bundle
     */
    protected void startNewActivity(@NonNull Class<?> cls, @NonNull Bundle bundle) {
        // The bundle's extras are copied into a fresh Intent aimed at cls.
        startActivity(cls, bundle);
    }

    /**
     * 跳转到活动
     * @param cls
     * @param intent
     */
    protected void startNewActivity(@NonNull Class<?> cls, @NonNull Intent intent) {
        // The caller's intent keeps its extras and flags, and only its target class is set.
        startActivity(cls, intent);
    }

    /**
     * The result comes back through onActivityResult with RequestCode.
     */
    protected void startNewActivityForResult(@NonNull Class<?> cls, @NonNull Bundle bundle, int RequestCode) {
        startActivityForResult(cls, bundle, RequestCode);
    }

    protected void startNewActivityForResult(@NonNull Class<?> cls, @NonNull Intent intent, int RequestCode) {
        startActivityForResult(cls, intent, RequestCode);
    }

    public void startActivity(Class<?> clzz) {
        // An explicit Intent with no extras.
        startActivity(new Intent(this, clzz));
    }

    public void startActivity(Class<?> clzz, Intent intent) {
        // Any component already set on the passed intent is overwritten with clzz.
        intent.setClass(this, clzz);
        startActivity(intent);
    }

    public void startActivity(Class<?> clzz, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(this, clzz);
        // A null bundle gives an intent with no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    /**
     * Same as the Bundle overload of startActivity, but the launch goes through
     * startActivityForResult with requestCode.
     */
    public void startActivityForResult(Class<?> clzz, Bundle data, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clzz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }


    public void startActivityForResult(Class<?> clzz, Intent intent, int requestCode) {
        intent.setClass(this, clzz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 防止重复跳转，默认限制100毫秒时间
     *
     * @return
     */
    private boolean isOpenMore() {
        // A call is blocked only when it comes within 100 ms of mLastTime, and only a blocked call
        // updates mLastTime. A call that passes leaves the stored time unchanged.
        if (System.currentTimeMillis() - mLastTime <= 100) {
            mLastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call from the application component and this activity's
        // module, so a caller that needs one instance must keep the result.
        return DaggerActivityComponent.builder()
                .appComponent(PPZApplication.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        // Subclasses may override this to supply a different ActivityModule to
        // getActivityComponent.
        return new ActivityModule(this);
    }
}
