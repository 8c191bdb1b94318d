/*
 * To change the phone number, the presenter requests a code and then submits the new phone with
 * the user id, ID number and code. Both view callbacks carry only a requestId.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;

/**
 * 设置手机号码
 */
public interface SetPhoneContract {
    interface View extends BaseView {
        void notifyGetValidateCode(int requestId);

        void notifySubmitSetPhone(int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void getSetPhoneValidateCode(String phone);

        void submitSetPhone(String uid, String idNumber, String phone, String valiCode);
    }
}
