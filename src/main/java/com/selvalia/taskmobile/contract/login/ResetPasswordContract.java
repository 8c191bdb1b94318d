/*
 * Password reset is shaped like registration: the presenter requests a reset code, then submits
 * the new password with the code and a location. The view shows a countdown and receives a
 * LoginBean.
 */
package com.selvalia.taskmobile.contract.login;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.LoginBean;

/**
 * 忘记密码
 */
public interface ResetPasswordContract {
    interface View extends BaseView {

        void notifyResetSuccess(LoginBean loginBean, int requestId);

        void showCountTime();
    }

    interface Presenter extends MvpPresenter<View> {
        void getResetCode(String phone);

        void resetPassword(String phone, String password, String valiCode, String gps, String address);
    }
}
