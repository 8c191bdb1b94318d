/*
 * Builds a login request from a phone number and password plus the device description from
 * ApiWrapper, and sends it through ApiWrapper.login. The LoginBean that comes back is handed to
 * the view's notifyLogin. The request chain is registered with addDisposable from BasePresenter.
 * mView is read again when the result arrives, so a view that has been cleared by then is skipped.
 */
package com.selvalia.taskmobile.presenter.login;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.login.LoginContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.LoginBean;
import com.selvalia.taskmobile.model.bean.RequestLoginBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Set once by the injected constructor. It supplies both the Device that goes into the request
     * and the login call itself.
     */
    private ApiWrapper dataManager;

    @Inject
    public LoginPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void login(String phone, String password) {
        Device device = dataManager.buildDevice();
        RequestLoginBean requestLoginBean = new RequestLoginBean();
        requestLoginBean.setPhone(phone);
        requestLoginBean.setPassword(password);
        BaseRequestBean<RequestLoginBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestLoginBean);

        // The number 1 given to the ViewSubscriber is the same one passed to notifyLogin on
        // success. If one is changed, change the other so both paths keep reporting the same
        // number.
        addDisposable(dataManager.login(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<LoginBean>(mView, 1) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        handleLogin(loginBean);
                    }

                    public void handleLogin(LoginBean loginBean) {
                        if (LoginPresenter.this.mView != null) {
                            LoginPresenter.this.mView.notifyLogin(loginBean, 1);
                        }
                    }

                }));
    }
}
