/*
 * The presenter, named AlipayInfoPresenterContract, submits a user's ID number and Alipay account.
 * The view's callback carries only a requestId and no result data.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;

/**
 * 提交支付宝信息
 */
public interface AlipayContract {
    interface View extends BaseView {
        void notifySubmitAlipayInfo(int requestId);
    }

    interface AlipayInfoPresenterContract extends MvpPresenter<View> {
        void submitAlipayInfo(String uid, String idNumber, String alipayNumber);
    }

}
