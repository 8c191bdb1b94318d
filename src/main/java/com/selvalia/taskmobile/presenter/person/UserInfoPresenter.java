/*
 * Loads a user's profile and sends single-field profile edits for the person-info screen. Both
 * methods build a BaseRequestBean that pairs a device descriptor from ApiWrapper.buildDevice with
 * a request object. They run the ApiWrapper call through applyIoSchedulers and then
 * unwrapBaseResponse, and subscribe with a ViewSubscriber tagged with a request code. Results
 * reach the view only if mView is still non-null when onNext runs.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.person.PersonInfoContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PersonInfoBean;
import com.selvalia.taskmobile.model.bean.RequestUserAccountBean;
import com.selvalia.taskmobile.model.bean.RequestUserInfoBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter<PersonInfoContract.View>
        implements PersonInfoContract.Presenter{

    private ApiWrapper dataModel;

    @Inject
    public UserInfoPresenter(ApiWrapper dataModel) {
        this.dataModel = dataModel;
    }


    /**
     * Fetches the profile for the given uid. The unwrapped response must be a PersonInfoBean, or
     * the cast in onNext throws ClassCastException. Tag 25 is passed both to the ViewSubscriber
     * and to notifyPersonInfo, so keep the two equal when changing either.
     */
    @Override
    public void loadPersonInfo(String uid) {
        Device device = dataModel.buildDevice();
        RequestUserAccountBean data = new RequestUserAccountBean();
        data.setUid(uid);

        BaseRequestBean<RequestUserAccountBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.fetchPersonInfo(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 25) {
                    @Override
                    public void onNext(Object result) {
                        PersonInfoBean model = (PersonInfoBean) result;
                        handlePersonInfo(model);
                    }

                    public void handlePersonInfo(PersonInfoBean model) {
                        if(UserInfoPresenter.this.mView != null) UserInfoPresenter.this.mView.notifyPersonInfo(model, 25);
                    }
                }));
    }


    /**
     * Sends one changed field for the logged-in user. The uid comes from the GlobalUserInfoBean
     * singleton, not from a parameter, and modifyType selects which single setter receives
     * modifyValue.
     */
    @Override
    public void modifyUserInfo(String modifyValue, int modifyType) {
        Device device = dataModel.buildDevice();
        RequestUserInfoBean data = new RequestUserInfoBean();
        data.setUid(GlobalUserInfoBean.getInstance().getUid());
        // A modifyType outside 101 to 107 matches no case, so the request carries only the uid,
        // and the view is still notified on a normal response. Example: modifyType 103 puts
        // modifyValue into personalIncome and this method sets no other field besides uid.
        switch(modifyType) {
            case 107:
                data.setEmail(modifyValue);
                break;
            case 105:
                data.setMarriage(modifyValue);
                break;
            case 104:
                data.setSchooling(modifyValue);
                break;
            case 101:
                data.setSex(modifyValue);
                break;
            case 106:
                data.setCar(modifyValue);
                break;
            case 103:
                data.setPersonalIncome(modifyValue);
                break;
            case 102:
                data.setBirthday(modifyValue);
                break;
        }

        BaseRequestBean<RequestUserInfoBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.modifyUserInfo(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 26) {
                    @Override
                    public void onNext(Object result) {
                        RetStatus retStatus = (RetStatus) result;
                        handleModifyResult(retStatus);
                    }

                    // The RetStatus from the server is not read. The view gets back the
                    // modifyValue and modifyType that were sent, which are captured from the
                    // enclosing method's parameters.
                    public void handleModifyResult(RetStatus retStatus) {
                        //用户个人信息修改成功
                        if(UserInfoPresenter.this.mView != null) UserInfoPresenter.this.mView.notifyUserInfoModifySuccess(modifyValue, modifyType);
                    }
                }));
    }
}
