/*
 * For registration, the presenter requests a verification code for a phone and then submits the
 * registration with that code and a location. The view shows a countdown and receives a LoginBean
 * on success.
 */
package com.selvalia.taskmobile.contract.login;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.LoginBean;

/**
 * 注册界面
 */
public interface RegisterContract {
    interface View extends BaseView {
        void notifyRegisterSuccess(LoginBean loginBean, int requestId);

        void showCountTime();
    }

    interface Presenter extends MvpPresenter<View> {
        void getRegisterCode(String phone);

        void register(String phone, String password, String valiCode, String gps, String address);
    }
}
