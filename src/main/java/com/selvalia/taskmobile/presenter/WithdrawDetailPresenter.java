/*
 * Fetches the details of a single withdrawal. loadWithdrawDetail sends the uid and a transaction
 * id through ApiWrapper.fetchWithdrawDetail, then passes the unwrapped WithdrawDetailBean and mode
 * 35 to the view's notifyWithdrawDetailView. The subscription is registered through addDisposable.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.WithdrawDetailContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.WithdrawDetailBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public class WithdrawDetailPresenter extends BasePresenter<WithdrawDetailContract.View> implements WithdrawDetailContract.Presenter {

    private ApiWrapper model;

    @Inject
    public WithdrawDetailPresenter(ApiWrapper model) {
        this.model = model;
    }

    //加载提现详情信息
    @Override
    public void loadWithdrawDetail(String uid, String transId) {
        Device device = model.buildDevice();
        RequestCommonBean requestBody = new RequestCommonBean();
        requestBody.setUid(uid);
        // The shared RequestCommonBean is filled with both uid and transId here; the other request
        // types that use it set different fields.
        requestBody.setTransId(transId);
        BaseRequestBean<RequestCommonBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        final int mode = 35;
        Disposable disposable = model.fetchWithdrawDetail(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<WithdrawDetailBean>(mView, mode) {
                    @Override
                    public void onNext(WithdrawDetailBean response) {
                        onDetailLoaded(response);
                    }

                    public void onDetailLoaded(WithdrawDetailBean response) {
                        // mView is re-read and null-checked at delivery time, because the reply is
                        // asynchronous and the view may have gone before it arrives.
                        if(WithdrawDetailPresenter.this.mView!=null) WithdrawDetailPresenter.this.mView.notifyWithdrawDetailView(response, mode);
                    }
                });
        addDisposable(disposable);
    }

}
