/*
 * Fetches the user's achievement counts and passes them to the view. loadPersonAchieveNum sends
 * only the uid, in a RequestUserAccountBean with a Device from the ApiWrapper. It calls
 * fetchPersonAchieveNum through the two RxTransformers steps under the fixed request code 27 and
 * registers the subscription with addDisposable.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.person.PersonAchieveNumContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.PersonAchieveNumBean;
import com.selvalia.taskmobile.model.bean.RequestUserAccountBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class AchieveNumPresenter extends BasePresenter<PersonAchieveNumContract.View>
        implements PersonAchieveNumContract.Presenter {
    private ApiWrapper dataManager;

    @Inject
    public AchieveNumPresenter(ApiWrapper dataManager){
        this.dataManager = dataManager;
    }

    @Override
    public void loadPersonAchieveNum(String uid) {
        Device device = dataManager.buildDevice();

        // The account request bean serves here only to carry the uid; no other field is set.
        RequestUserAccountBean accountBean = new RequestUserAccountBean();
        accountBean.setUid(uid);

        BaseRequestBean<RequestUserAccountBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(accountBean);

        // Code 27 goes to the ViewSubscriber and back to notifyPersonAchieveNum, so both sides see
        // the same value.
        final int requestCode = 27;

        addDisposable(dataManager.fetchPersonAchieveNum(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<PersonAchieveNumBean>(mView, requestCode) {

                    @Override
                    public void onNext(PersonAchieveNumBean personAchieveNumBean) {
                        showAchieveNum(personAchieveNumBean);
                    }
                    public void showAchieveNum(PersonAchieveNumBean personAchieveNumBean) {
                        // If mView is null when the bean arrives, nothing is shown and the bean is
                        // discarded.
                        if (AchieveNumPresenter.this.mView != null) {
                            AchieveNumPresenter.this.mView.notifyPersonAchieveNum(personAchieveNumBean, requestCode);
                        }
                    }
                }));
    }
}
