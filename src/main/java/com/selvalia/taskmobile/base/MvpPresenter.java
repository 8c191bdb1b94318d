/*
 * attachView binds a view, detachView releases it, and requestPermission takes an RxPermissions
 * instance.
 */
package com.selvalia.taskmobile.base;

public interface MvpPresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();

    void requestPermission(com.tbruyelle.rxpermissions2.RxPermissions rxPermissions);
}
