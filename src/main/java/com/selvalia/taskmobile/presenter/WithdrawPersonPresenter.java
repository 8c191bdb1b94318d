/*
 * Manages withdraw-person entries through three requests: loadWithdrawPerson fetches the list for
 * a uid, deleteWithdrawPersonInfo removes one entry, and submitWithdraw sends a list of ApplyInfos
 * as an application. All three build a request with a fresh device block, call ApiWrapper, and
 * apply the scheduler and unwrap transformers. Each reports to its own view callback tagged with a
 * separate mode: 36, 37 or 38. The presenter does not reload the list after a delete or a submit.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.WithdrawContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.RequestWithdrawApplyBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import java.util.List;

import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public class WithdrawPersonPresenter extends BasePresenter<WithdrawContract.View> implements WithdrawContract.Presenter {

    private ApiWrapper model;

    @Inject
    public WithdrawPersonPresenter(ApiWrapper model) {
        this.model = model;
    }

    //加载提现人员信息列表
    @Override
    public void loadWithdrawPerson(String uid) {
        Device device = model.buildDevice();
        RequestCommonBean requestBody = new RequestCommonBean();
        requestBody.setUid(uid);

        BaseRequestBean<RequestCommonBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        // Mode 36 is given to both the subscriber and notifyWithdrawPersonView, so the load's
        // results carry one code.
        final int mode = 36;
        Disposable disposable = model.fetchWithdrawPersonList(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<WithdrawPersonBean>(mView, mode) {
                    @Override
                    public void onNext(WithdrawPersonBean response) {
                        onWithdrawPersonLoaded(response);
                    }

                    public void onWithdrawPersonLoaded(WithdrawPersonBean response) {
                        // The view is looked up and null-checked when the reply lands, not when
                        // the request starts, so a detached view is not called.
                        if(WithdrawPersonPresenter.this.mView!=null) WithdrawPersonPresenter.this.mView.notifyWithdrawPersonView(response, mode);
                    }
                });
        addDisposable(disposable);
    }

    //删除提现人员信息
    @Override
    public void deleteWithdrawPersonInfo(String uid, String idNumber) {
        Device device = model.buildDevice();
        RequestCommonBean requestBody = new RequestCommonBean();
        requestBody.setUid(uid);
        // The body pairs the uid with the idNumber of the entry to remove; no other field is set.
        requestBody.setIdNumber(idNumber);
        BaseRequestBean<RequestCommonBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        final int mode = 37;
        Disposable disposable = model.deleteWithdrawPersonInfo(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, mode) {
                    @Override
                    public void onNext(RetStatus response) {
                        onStatus(response);
                    }

                    public void onStatus(RetStatus response) {
                        // The RetStatus is passed on to the view with mode 37; the presenter does
                        // not refresh the list itself afterwards.
                        if(WithdrawPersonPresenter.this.mView!=null) WithdrawPersonPresenter.this.mView.notifyDeleteWithdrawPersonInfo(response, mode);
                    }
                });
        addDisposable(disposable);

    }

    //提交提现申请信息
    @Override
    public void submitWithdraw(String uid, List<RequestWithdrawApplyBean.ApplyInfos> applyInfos) {
        Device device = model.buildDevice();
        RequestWithdrawApplyBean requestBody = new RequestWithdrawApplyBean();
        requestBody.setUid(uid);
        // applyInfos is handed to setApplyInfos unchanged, with no null or empty check here.
        requestBody.setApplyInfos(applyInfos);
        BaseRequestBean<RequestWithdrawApplyBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        final int mode = 38;
        Disposable disposable = model.submitWithdrawApply(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, mode) {
                    @Override
                    public void onNext(RetStatus response) {
                        onStatus(response);
                    }

                    public void onStatus(RetStatus response) {
                        // The RetStatus from the application is forwarded with mode 38, and
                        // delivery is skipped if the view is gone.
                        if(WithdrawPersonPresenter.this.mView!=null) WithdrawPersonPresenter.this.mView.notifySubmitWithdraw(response, mode);
                    }
                });
        addDisposable(disposable);

    }

}
