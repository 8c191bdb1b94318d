/*
 * The same setup as BaseFragment, but onViewCreated stops after bindListener and never calls
 * initData. Loading is left to subclasses, and LazyFragment triggers it on visibility. The steps
 * run in this order: bind views, run initInjector, attach the presenter, initValues, initViews,
 * bindListener. onDestroyView detaches the presenter and unbinds the views, so the presenter is
 * tied to the view's lifetime, not the fragment's.
 */
package com.selvalia.taskmobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.di.component.DaggerFragmentComponent;
import com.selvalia.taskmobile.di.component.FragmentComponent;
import com.selvalia.taskmobile.di.module.FragmentModule;

import javax.inject.Inject;

public abstract class BaseLazyFragment<P extends MvpPresenter> extends Fragment implements BaseView {

    @Inject
    protected P mPresenter;
    protected Unbinder mUnBinder;

    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUnBinder = ButterKnife.bind(this, view);

        // initInjector must set mPresenter before attachPresenter, or the presenter is never
        // attached.
        initInjector();

        attachPresenter();

        initValues();

        initViews();

        bindListener();
    }

    private void attachPresenter() {
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract void initValues();

    protected abstract void initViews();

    protected void bindListener() {
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound, so no callback reaches unbound
        // views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroyView();
    }

    protected void startNewActivity(@NonNull Class<?> cls) {
        // mActivity is null only before the first onAttach, since nothing in this class clears it.
        if (mActivity != null) {
            Intent intent = new Intent();
            intent.setClass(mActivity, cls);
            mActivity.startActivity(intent);
        }
    }

    protected FragmentComponent getFragmentComponent() {
        // Builds a new component on every call; keep the result if one instance is needed.
        return DaggerFragmentComponent.builder()
                .appComponent(PPZApplication.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

}
