/*
 * Sends a password change for a user and reports success to the view. updatePassword places the
 * uid, current password and new password in a RequestPassBean and wraps it with a Device from the
 * ApiWrapper. It calls updatePassword through the two RxTransformers steps with request code 23
 * and registers the subscription through addDisposable.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.person.UpdatePwdContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestPassBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class ChangePasswordPresenter extends BasePresenter<UpdatePwdContract.View>
        implements UpdatePwdContract.Presenter {
    private ApiWrapper dataManager;

    @Inject
    public ChangePasswordPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void updatePassword(String uid,String password, String newPassword) {

        Device device = dataManager.buildDevice();

        RequestPassBean requestPassBean = new RequestPassBean();
        requestPassBean.setUid(uid);
        requestPassBean.setPassword(password);
        // Both the current and the new password are sent exactly as given. This method does no
        // check on either value, such as empty or equal strings.
        requestPassBean.setNewPassword(newPassword);

        BaseRequestBean<RequestPassBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(requestPassBean);

        final int requestCode = 23;
        addDisposable(dataManager.updatePassword(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, requestCode) {

                    @Override
                    public void onNext(RetStatus retStatus) {
                        showUpdateResult(retStatus);
                    }
                    // Reaching onNext is what counts as success. notifyUpdatePwdSuccess takes no
                    // argument, so the RetStatus fields are not read, and a null mView drops the
                    // call.
                    public void showUpdateResult(RetStatus retStatus) {
                        if (ChangePasswordPresenter.this.mView != null) {
                            ChangePasswordPresenter.this.mView.notifyUpdatePwdSuccess();
                        }
                    }
                }));
    }
}
