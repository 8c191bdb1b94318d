/*
 * Presenter that submits a user's Alipay details. The uid, ID number and Alipay account go into
 * one RequestCommonBean, which is sent with the device description through
 * ApiWrapper.submitModifyAlipay. Success carries only a RetStatus, so the view is told just that
 * the submission finished, tagged 42.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.AlipayContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Description : 支付宝信息管理
 */
public class AlipayInfoPresenter extends BasePresenter<AlipayContract.View> implements AlipayContract.AlipayInfoPresenterContract {

    private ApiWrapper dataManager;

    @Inject
    public AlipayInfoPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * 提交支付宝信息
     * @param uid
     * @param idNumber
     * @param alipayNumber
     */
    @Override
    public void submitAlipayInfo(String uid, String idNumber, String alipayNumber) {
        Device device = dataManager.buildDevice();
        RequestCommonBean reqobj = new RequestCommonBean();
        reqobj.setUid(uid);
        reqobj.setIdNumber(idNumber);
        reqobj.setAlipayNumber(alipayNumber);

        BaseRequestBean<RequestCommonBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);
        // The RetStatus reaching onNext is not passed on. Only onNext is overridden, so any error
        // handling is left to the ViewSubscriber built with the same 42.
        Disposable disposable = dataManager.submitModifyAlipay(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 42) {
                    @Override
                    public void onNext(RetStatus bean) {
                        // When mView is null at delivery time, the completion notice is dropped.
                        if (null != mView){
                            mView.notifySubmitAlipayInfo(42);
                        }
                    }
                });

        // Without addDisposable, the subscription would be lost and nothing in this class could
        // cancel the request.
        addDisposable(disposable);
    }
}
