/*
 * Loads one page of withdrawal records. loadWithdrawRecord sends the uid and a page number through
 * ApiWrapper.fetchWithdrawRecordList. It then passes the unwrapped WithdrawRecordBean, the
 * caller's loadMore flag and mode 34 to notifyWithdrawRecordView.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.WithdrawRecordContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestWithdrawRecordBean;
import com.selvalia.taskmobile.model.bean.WithdrawRecordBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordContract.View> implements WithdrawRecordContract.Presenter {

    private ApiWrapper model;

    @Inject
    public WithdrawRecordPresenter(ApiWrapper model) {
        this.model = model;
    }

    //加载提现流水信息列表
    @Override
    public void loadWithdrawRecord(String uid, int pageNum, final boolean loadMore) {
        Device device = model.buildDevice();
        RequestWithdrawRecordBean requestBody = new RequestWithdrawRecordBean();
        requestBody.setUid(uid);
        // pageNum goes into the body unchecked; its starting value and how it advances are decided
        // by the caller.
        requestBody.setPageNum(pageNum);
        BaseRequestBean<RequestWithdrawRecordBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        final int mode = 34;
        Disposable disposable = model.fetchWithdrawRecordList(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<WithdrawRecordBean>(mView, mode) {
                    @Override
                    public void onNext(WithdrawRecordBean response) {
                        onRecordLoaded(response);
                    }

                    public void onRecordLoaded(WithdrawRecordBean response) {
                        // mView is checked when the page arrives, because the view may have
                        // detached while the request was running.
                        if(WithdrawRecordPresenter.this.mView!=null) WithdrawRecordPresenter.this.mView.notifyWithdrawRecordView(response, loadMore, mode);
                    }
                });
        addDisposable(disposable);
    }

}
