/*
 * Loads a user's account data: loadMyAccount wraps the uid in a RequestCommonBean, adds a freshly
 * built device block, and calls ApiWrapper.fetchMyAccount. The reply passes through the
 * IO-scheduler and response-unwrapping transformers, and the resulting MyAccountBean goes to the
 * view's notifyAccountView. Each call starts its own subscription, which is handed to
 * addDisposable. The only state kept between calls is the injected model.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.MyAccountContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.MyAccountBean;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public class AccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {

    private ApiWrapper model;

    @Inject
    public AccountPresenter(ApiWrapper model) {
        this.model = model;
    }

    //加载我的账户
    @Override
    public void loadMyAccount(String uid) {
        Device device = model.buildDevice();
        RequestCommonBean requestBody = new RequestCommonBean();
        requestBody.setUid(uid);

        BaseRequestBean<RequestCommonBean> request = new BaseRequestBean<>();
        request.setDevice(device);
        request.setReqobj(requestBody);
        // The same mode value goes both to the ViewSubscriber and to notifyAccountView, so the
        // base subscriber and the success path of this request carry one code.
        final int mode = 30;
        Disposable disposable = model.fetchMyAccount(request)
            .compose(RxTransformers.applyIoSchedulers())
            .compose(RxTransformers.unwrapBaseResponse())
            .subscribeWith(new ViewSubscriber<MyAccountBean>(mView, mode) {
                @Override
                public void onNext(MyAccountBean response) {
                    onAccountLoaded(response);
                }

                public void onAccountLoaded(MyAccountBean response) {
                    // mView is read from the presenter when the result arrives, not captured when
                    // the request starts, and the null check skips the update if the view has gone
                    // in the meantime.
                    if (AccountPresenter.this.mView != null) AccountPresenter.this.mView.notifyAccountView(response, mode);
                }
            });
        addDisposable(disposable);
    }
}
