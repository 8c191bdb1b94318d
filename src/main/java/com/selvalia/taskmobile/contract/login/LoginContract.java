/*
 * For login, the presenter submits a phone number and password, and the view receives the
 * resulting LoginBean with a requestId.
 */
package com.selvalia.taskmobile.contract.login;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.LoginBean;

/**
 * 登录界面
 */
public interface LoginContract {
    interface View extends BaseView {

        void notifyLogin(LoginBean loginBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void login(String phone, String password);
    }
}
