package com.selvalia.taskmobile.base;

public interface BaseView {

    /**
     * 展示加载数据的view
     */
    void showLoading();

    void showContent();

    /**
     * A failure carries its cause, whether it is an API error, and a type code.
     */
    void showError(Throwable e, boolean isApiError, int type);

    /**
     * 没有网络
     */
    void showDisNetWork();

    void backLogin();

    /**
     * 展示数据空
     */
    void showEmpty();
}
