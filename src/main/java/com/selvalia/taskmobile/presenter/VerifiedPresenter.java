/*
 * Handles identity verification through three independent requests on the injected ApiWrapper:
 * loadVerifiedInfo fetches the stored UserVerifiedBean for a uid, submitVerifiedCard sends an ID
 * number with a real name, and submitVerifiedView sends the full set of details and photos. Each
 * call builds a BaseRequestBean holding a fresh device block and its own body, and applies the
 * scheduler and unwrap transformers. Each then reports to its own view callback with its own mode:
 * 31, 32 or 33. Subscriptions are handed to addDisposable, and the presenter keeps no state of its
 * own between calls.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.VerifiedContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.RequestVerifiedIDCardBean;
import com.selvalia.taskmobile.model.bean.RequestVerifiedInfoBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.UserVerifiedBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public class VerifiedPresenter extends BasePresenter<VerifiedContract.View> implements VerifiedContract.Presenter {

    private ApiWrapper model;

    @Inject
    public VerifiedPresenter(ApiWrapper model) {
        this.model = model;
    }

    //加载认证信息
    @Override
    public void loadVerifiedInfo(String uid) {
        Device device = model.buildDevice();
        RequestCommonBean requestBody = new RequestCommonBean();
        requestBody.setUid(uid);

        BaseRequestBean<RequestCommonBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        final int mode = 31;
        Disposable disposable = model.fetchVerifiedData(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<UserVerifiedBean>(mView, mode) {
                    @Override
                    public void onNext(UserVerifiedBean response) {
                        onVerifiedLoaded(response);
                    }

                    public void onVerifiedLoaded(UserVerifiedBean response) {
                        // The view field is read when the reply arrives, so a view that detached
                        // while the request was in flight is skipped instead of being called.
                        if (VerifiedPresenter.this.mView != null) VerifiedPresenter.this.mView.notifyVerifiedView(response, mode);
                    }
                });
        addDisposable(disposable);
    }

    //验证身份证信息
    @Override
    public void submitVerifiedCard(String idNumber, String realName) {
        // Unlike the other two requests, this body carries no uid, only the ID number and the real
        // name.
        Device device = model.buildDevice();
        RequestVerifiedIDCardBean requestBody = new RequestVerifiedIDCardBean();
        requestBody.setIdNumber(idNumber);
        requestBody.setRealName(realName);
        BaseRequestBean<RequestVerifiedIDCardBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);

        final int mode = 32;
        Disposable disposable = model.verifyUserIdCard(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, mode) {
                    @Override
                    public void onNext(RetStatus response) {
                        onStatus(response);
                    }

                    public void onStatus(RetStatus response) {
                        // Here the RetStatus itself is passed to notifyVerifiedCard, together with
                        // mode 32.
                        if(VerifiedPresenter.this.mView!=null) VerifiedPresenter.this.mView.notifyVerifiedCard(response, mode);
                    }
                });
        addDisposable(disposable);
    }

    //提交验证信息
    @Override
    public void submitVerifiedView(String uid, String realName, String idNumber, String headPhoto, String cardPhoto, String zfbName, String signDate, String expiryDate, String flag) {
        // All nine arguments are copied into the body unchanged, with no checks here; headPhoto
        // and cardPhoto travel as plain strings, and flag is forwarded as given.
        Device device = model.buildDevice();
        RequestVerifiedInfoBean requestBody = new RequestVerifiedInfoBean();
        requestBody.setUid(uid);
        requestBody.setRealName(realName);
        requestBody.setIdNumber(idNumber);
        requestBody.setHeadPhoto(headPhoto);
        requestBody.setCardPhoto(cardPhoto);
        requestBody.setZfbName(zfbName);
        requestBody.setSignDate(signDate);
        requestBody.setExpiryDate(expiryDate);
        requestBody.setFlag(flag);
        BaseRequestBean<RequestVerifiedInfoBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);

        final int mode = 33;
        Disposable disposable = model.submitVerifiedInfo(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<UserVerifiedBean>(mView, mode) {
                    @Override
                    public void onNext(UserVerifiedBean response) {
                        onVerifiedLoaded(response);
                    }

                    public void onVerifiedLoaded(UserVerifiedBean response) {
                        // The null check guards against a view that detached before the reply
                        // arrived; in that case the response is dropped.
                        if (VerifiedPresenter.this.mView != null) VerifiedPresenter.this.mView.notifySubmitVerifiedView(response, mode);
                    }
                });
        addDisposable(disposable);
    }

}
