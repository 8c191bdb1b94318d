/*
 * Keeps the view between attachView and detachView and gathers Rx subscriptions in a
 * CompositeDisposable that is created by the first addDisposable. detachView clears the
 * subscriptions and nulls mView, so code running after detach sees a null view. requestPermission
 * does nothing here.
 */
package com.selvalia.taskmobile.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    protected V mView;
    /**
     * Null until the first addDisposable, and unSubscribe skips it while it is null.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * 利用 compositeDisposable来取消不需要的任务
     */
    private void unSubscribe() {
        if (compositeDisposable != null) {
            // clear disposes the current subscriptions but keeps the container usable, so the
            // presenter can add more after a later attach.
            compositeDisposable.clear();
        }
    }
    protected void addDisposable(Disposable d){
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        unSubscribe();
        // Subscriptions are cleared before the view is dropped.
        this.mView = null;
    }

    @Override
    public void requestPermission(com.tbruyelle.rxpermissions2.RxPermissions rxPermissions) {

    }
}
