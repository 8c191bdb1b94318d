/*
 * Presenter for the delegated-person form: it loads existing delegated-person info, requests a
 * verification code for a phone number and submits the filled form. Each method builds a
 * BaseRequestBean from the ApiWrapper Device plus a method-specific request object. It sends that
 * through ApiWrapper with the same Rx transformers and reports success to the view with a fixed
 * tag. Each subscription is registered with addDisposable. The three calls are independent; none
 * reads state left by another.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.DelegatedContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.DelegatedPersonBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.RequestPhoneBean;
import com.selvalia.taskmobile.model.bean.RequestSubmitDelegatedBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description : 代领人信息
 */
public class DelegatedPersonPresenter extends BasePresenter<DelegatedContract.View> implements DelegatedContract.Presenter {

    private ApiWrapper dataManager;

    @Inject
    public DelegatedPersonPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * 获取代领人信息
     * @param uid
     * @param idNumber
     */
    @Override
    public void loadDelegatedPerson(String uid, String idNumber) {

        // A new Device and request object are built per call, so separate calls never share
        // request state.
        Device device = dataManager.buildDevice();
        RequestCommonBean reqobj = new RequestCommonBean();
        reqobj.setUid(uid);
        reqobj.setIdNumber(idNumber);
        BaseRequestBean<RequestCommonBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);
        // The DelegatedPersonBean in onNext is the unwrapped response. View tag 39 matches the one
        // given to ViewSubscriber; change them together.
        Disposable disposable = dataManager.fetchDelegatedPersonInfo(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<DelegatedPersonBean>(mView, 39) {
                    @Override
                    public void onNext(DelegatedPersonBean bean) {
                        // When mView is null at delivery time, the loaded data is dropped.
                        if (null != mView){
                            mView.notifyDelegatedView(bean, 39);
                        }
                    }
                });

        addDisposable(disposable);
    }

    /**
     * 输入手机号获取验证码
     * @param phone
     */
    @Override
    public void getDelegatedValidateCode(String phone) {
        Device device = dataManager.buildDevice();
        // Only the phone goes into this request; unlike the other two calls, no uid is sent.
        RequestPhoneBean reqobj = new RequestPhoneBean();
        reqobj.setPhone(phone);
        BaseRequestBean<RequestPhoneBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);
        // The RetStatus is discarded; notifyGetValidateCode only learns that the code request
        // succeeded, with tag 62 matching the ViewSubscriber's.
        Disposable disposable = dataManager.fetchCodeDelegated(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 62) {
                    @Override
                    public void onNext(RetStatus bean) {
                        if (null != mView){
                            mView.notifyGetValidateCode(62);
                        }
                    }
                });

        // Registering the subscription keeps it reachable from the presenter; otherwise nothing
        // here could cancel it.
        addDisposable(disposable);
    }

    /**
     * 提交代领人信息
     * @param uid
     * @param realName
     * @param alipayNumber
     * @param phone
     * @param valiCode
     * @param idNumber
     * @param applyInfos
     */
    @Override
    public void submitDelegatedInfo(String uid, String realName, String alipayNumber, String phone, String valiCode,
                                    String idNumber, List<DelegatedPersonBean.DelegatedPictureBean> applyInfos) {
        Device device = dataManager.buildDevice();
        RequestSubmitDelegatedBean reqobj = new RequestSubmitDelegatedBean();
        reqobj.setUid(uid);
        reqobj.setRealName(realName);
        reqobj.setAlipayNumber(alipayNumber);
        reqobj.setPhone(phone);
        reqobj.setValiCode(valiCode);
        reqobj.setIdNumber(idNumber);

        // Converts each DelegatedPersonBean picture into the request's picture type, copying only
        // imageUrl and isEdit and keeping list order. For example, two pictures in yield a
        // two-element list in the same order. An empty applyInfos sends an empty list; a null one
        // throws before any request is made.
        List<RequestSubmitDelegatedBean.DelegatedPictureBean> list = new ArrayList<>();
        for (int i = 0; i < applyInfos.size(); i++){
            DelegatedPersonBean.DelegatedPictureBean pictureBean = applyInfos.get(i);
            RequestSubmitDelegatedBean.DelegatedPictureBean bean = new RequestSubmitDelegatedBean.DelegatedPictureBean();
            bean.setImageUrl(pictureBean.getImageUrl());
            bean.setIsEdit(pictureBean.getIsEdit());

            list.add(bean);
        }
        reqobj.setApplyInfos(list);

        BaseRequestBean<RequestSubmitDelegatedBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);
        // Only onNext is overridden, so errors are left to the ViewSubscriber with tag 40; onNext
        // only signals that the submission finished.
        Disposable disposable = dataManager.submitDelegatedPersonInfo(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 40) {
                    @Override
                    public void onNext(RetStatus bean) {
                        // When mView is null at delivery time, the notice is dropped.
                        if (null != mView){
                            mView.notifySubmitDelegatedInfo(40);
                        }
                    }
                });

        // Without addDisposable, the subscription would be lost and nothing in this class could
        // cancel the submission.
        addDisposable(disposable);
    }
}
