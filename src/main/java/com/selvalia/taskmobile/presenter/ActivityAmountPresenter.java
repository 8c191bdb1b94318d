/*
 * Presenter that asks the server for a user's activity amount list and hands the result to the
 * view. It wraps the uid in a RequestCommonBean and pairs it with the ApiWrapper Device inside a
 * BaseRequestBean. It then runs the call through the shared Rx transformers and delivers the bean
 * to notifyActivityAmountList.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.ActivityAmountContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.ActivityAmountBean;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Description : 收入金额列表
 */
public class ActivityAmountPresenter extends BasePresenter<ActivityAmountContract.View> implements ActivityAmountContract.Presenter {

    private ApiWrapper dataManager;

    @Inject
    public ActivityAmountPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * 加载活动金额列表
     * @param uid
     */
    @Override
    public void loadActivityAmount(String uid) {
        Device device = dataManager.buildDevice();
        RequestCommonBean reqobj = new RequestCommonBean();
        reqobj.setUid(uid);
        BaseRequestBean<RequestCommonBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);
        // Schedulers are applied before the response is unwrapped. The unwrapped
        // ActivityAmountBean is what onNext receives. The value 53 given to ViewSubscriber is the
        // same one passed to the view callback; change them together.
        Disposable disposable = dataManager.fetchActivityAmountList(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<ActivityAmountBean>(mView, 53) {
                    @Override
                    public void onNext(ActivityAmountBean bean) {
                        // When mView is null at delivery time, the result is dropped.
                        if (null != mView){
                            mView.notifyActivityAmountList(bean, 53);
                        }
                    }
                });

        // Without addDisposable, the subscription returned above would be lost and nothing in this
        // class could cancel the request.
        addDisposable(disposable);
    }
}
