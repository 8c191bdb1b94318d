/*
 * Loads a user's account data by uid. It builds a RequestUserAccountBean, wraps it with the device
 * from ApiWrapper and sends it through fetchUserAccount. The resulting UserAccountBean goes to
 * notifyUserAccount. The subscription is registered with addDisposable, and the view is called
 * only if mView is still set when the result arrives.
 */
package com.selvalia.taskmobile.presenter.main;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.home.UserAccountContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestUserAccountBean;
import com.selvalia.taskmobile.model.bean.UserAccountBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class AccountPresenter extends BasePresenter<UserAccountContract.View> implements UserAccountContract.Presenter {

    /**
     * Injected once. It provides both the Device description and the fetchUserAccount call used by
     * loadUserAccount.
     */
    private ApiWrapper dataManager;

    @Inject
    public AccountPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }


    @Override
    public void loadUserAccount(String uid) {
        Device device = dataManager.buildDevice();
        RequestUserAccountBean requestUserAccountBean = new RequestUserAccountBean();
        requestUserAccountBean.setUid(uid);
        BaseRequestBean<RequestUserAccountBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestUserAccountBean);

        // Number 24 is given to the ViewSubscriber and repeated in the notifyUserAccount call, so
        // both paths carry the same number.
        addDisposable(dataManager.fetchUserAccount(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<UserAccountBean>(mView, 24) {
                    @Override
                    public void onNext(UserAccountBean accountBean) {
                        handleResult(accountBean);
                    }

                    public void handleResult(UserAccountBean bean) {
                        if (AccountPresenter.this.mView != null) {
                            AccountPresenter.this.mView.notifyUserAccount(bean, 24);
                        }
                    }
                }));
    }
}
