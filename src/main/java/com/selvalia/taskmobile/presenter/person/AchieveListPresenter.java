/*
 * Loads one page of the user's achievement list, filtered by a choice value, and hands it to the
 * view. loadAchieveList builds the request with a Device from the ApiWrapper and picks a request
 * code from the choice. It then subscribes to fetchAchieveList through the two RxTransformers
 * steps and registers the subscription with addDisposable.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.person.PersonAchieveListContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.PersonAchieveListBean;
import com.selvalia.taskmobile.model.bean.RequestAchieveListBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class AchieveListPresenter extends BasePresenter<PersonAchieveListContract.View>
        implements PersonAchieveListContract.Presenter {
    private ApiWrapper dataManager;

    @Inject
    public AchieveListPresenter(ApiWrapper dataManager){
        this.dataManager = dataManager;
    }

    @Override
    public void loadAchieveList(String uid, int choice, int pageItemCount, int pageNum) {
        Device device = dataManager.buildDevice();

        RequestAchieveListBean achieveListBean = new RequestAchieveListBean();
        achieveListBean.setUid(uid);
        // The choice is sent as the answer status, and pageNum goes into the pageNo field.
        achieveListBean.setAnswerStatus(choice);
        achieveListBean.setPageItemCount(pageItemCount);
        achieveListBean.setPageNo(pageNum);

        BaseRequestBean<RequestAchieveListBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(achieveListBean);

        // Choice 2 gives 29, 3 gives 45, and anything else gives 28; for example, choice 1 loads
        // with code 28. These differ from the 46 to 48 codes that AchieveDetailPresenter uses for
        // the same choices.
        final int requestCode = choice == 2 ? 29 : (choice == 3  ? 45 : 28);

        addDisposable(dataManager.fetchAchieveList(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<PersonAchieveListBean>(mView, requestCode) {

                    @Override
                    public void onNext(PersonAchieveListBean personAchieveListBean) {
                        showAchieveList(personAchieveListBean);
                    }
                    public void showAchieveList(PersonAchieveListBean personAchieveListBean) {
                        // A null mView drops the result.
                        if (AchieveListPresenter.this.mView != null) {
                            AchieveListPresenter.this.mView.notifyPersonAchieveList(personAchieveListBean, requestCode);
                        }
                    }
                }));
    }
}
