/*
 * Drives setting a phone number through two separate requests: getSetPhoneValidateCode asks for a
 * validation code for a phone, and submitSetPhone sends the uid, ID number, phone and code. Both
 * build a BaseRequestBean with a fresh device block, run the ApiWrapper call through the scheduler
 * and unwrap transformers, and on success call the view with only the mode, not the RetStatus
 * body. The presenter enforces no order between the two calls and does not check that a code was
 * requested before a submit. Each subscription is handed to addDisposable.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.SetPhoneContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestPhoneBean;
import com.selvalia.taskmobile.model.bean.RequestSetPhoneBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public class PhonePresenter extends BasePresenter<SetPhoneContract.View> implements SetPhoneContract.Presenter {

    private ApiWrapper model;

    @Inject
    public PhonePresenter(ApiWrapper model) {
        this.model = model;
    }


    //获取手机号验证码
    @Override
    public void getSetPhoneValidateCode(String phone) {
        Device device = model.buildDevice();
        RequestPhoneBean requestBody = new RequestPhoneBean();
        requestBody.setPhone(phone);
        BaseRequestBean<RequestPhoneBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);

        // Mode 63 is passed to both the subscriber and notifyGetValidateCode, so everything this
        // request reports carries the same value.
        final int mode = 63;
        Disposable disposable = model.fetchCodeDelegated(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, mode) {
                    @Override
                    public void onNext(RetStatus response) {
                        onStatus(response);
                    }

                    // The RetStatus argument is ignored; the view is told only that a value
                    // arrived for this mode.
                    public void onStatus(RetStatus response) {
                        if (PhonePresenter.this.mView != null) PhonePresenter.this.mView.notifyGetValidateCode(mode);
                    }
                });
        addDisposable(disposable);
    }

    //提交设置电话号码
    @Override
    public void submitSetPhone(String uid, String idNumber, String phone, String valiCode) {
        Device device = model.buildDevice();
        RequestSetPhoneBean requestBody = new RequestSetPhoneBean();
        requestBody.setUid(uid);
        requestBody.setIdNumber(idNumber);
        requestBody.setPhone(phone);
        requestBody.setValiCode(valiCode);
        BaseRequestBean<RequestSetPhoneBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);

        // Mode 41 differs from the code request's 63, so the view can tell the submit's callbacks
        // apart from the code request's.
        final int mode = 41;
        Disposable disposable = model.submitSetPhone(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, mode) {
                    @Override
                    public void onNext(RetStatus response) {
                        onStatus(response);
                    }

                    public void onStatus(RetStatus response) {
                        // mView is checked again at delivery time because the reply is
                        // asynchronous and the view may already be gone; in that case the result
                        // is dropped.
                        if (PhonePresenter.this.mView != null) PhonePresenter.this.mView.notifySubmitSetPhone(mode);
                    }
                });

        addDisposable(disposable);
    }

}
