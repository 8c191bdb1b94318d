/*
 * Drives the sign-up flow in two calls. getRegisterCode asks the server for a verification message
 * for a phone number, and register sends the phone, password, received code, GPS and address. Each
 * method wraps its payload in a BaseRequestBean with the device from ApiWrapper, runs it through
 * the two RxTransformers steps and registers the subscription with addDisposable. On success, a
 * code request only triggers showCountTime and a registration passes its LoginBean to
 * notifyRegisterSuccess, each only if mView is still set. The class keeps no state between the two
 * calls, so nothing here checks that a code was requested before register is called.
 */
package com.selvalia.taskmobile.presenter.login;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.login.RegisterContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.LoginBean;
import com.selvalia.taskmobile.model.bean.RequestPhoneBean;
import com.selvalia.taskmobile.model.bean.RequestRegisterBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private ApiWrapper dataManager;

    @Inject
    public RegisterPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void getRegisterCode(String phone) {
        Device device = dataManager.buildDevice();
        RequestPhoneBean requestPhoneBean = new RequestPhoneBean();
        requestPhoneBean.setPhone(phone);
        BaseRequestBean<RequestPhoneBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestPhoneBean);

        // Number 2 goes to the ViewSubscriber. The RetStatus itself is never read: any successful
        // emission simply starts the countdown on the view.
        addDisposable(dataManager.fetchRegisterMsgVerify(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 2) {
                    @Override
                    public void onNext(RetStatus retStatus) {
                        handleResult(retStatus);
                    }

                    public void handleResult(RetStatus status) {
                        if (RegisterPresenter.this.mView != null) {
                            RegisterPresenter.this.mView.showCountTime();
                        }
                    }

                }));
    }

    @Override
    public void register(String phone, String password, String valiCode, String gps, String address) {
        Device device = dataManager.buildDevice();
        RequestRegisterBean requestRegisterBean = new RequestRegisterBean();
        requestRegisterBean.setPhone(phone);
        requestRegisterBean.setPassword(password);
        requestRegisterBean.setValiCode(valiCode);
        // Flag 0 is what separates this call from ResetPresenter.resetPassword. That method sends
        // the same RequestRegisterBean type to the same registerOrReset endpoint with flag 1, so
        // changing this value changes which of the two operations the server sees.
        requestRegisterBean.setFlag(0);
        requestRegisterBean.setGps(gps);
        requestRegisterBean.setAddress(address);
        BaseRequestBean<RequestRegisterBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestRegisterBean);

        // Number 3 is given to the ViewSubscriber and repeated in the notifyRegisterSuccess call,
        // so both paths carry the same number.
        addDisposable(dataManager.registerOrReset(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<LoginBean>(mView, 3) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        handleResult(loginBean);
                    }

                    public void handleResult(LoginBean bean) {
                        if (RegisterPresenter.this.mView != null) {
                            RegisterPresenter.this.mView.notifyRegisterSuccess(bean, 3);
                        }
                    }

                }));
    }
}
