/*
 * Fetches one page of a user's answer records for the achievement-detail screen and hands the
 * resulting PersonAchieveDetailBean to the view. loadAchieveDetail builds the request and sends it
 * through ApiWrapper.fetchWaitModifyData with the shared scheduler and unwrap transformers. It
 * delivers the result under tag 56 if the view is still attached.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.taskdetail.PersonAchieveDetailSimpleContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.RequestTaskModifyBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class AchieveDetailPresenter extends BasePresenter<PersonAchieveDetailSimpleContract.View>
                                implements PersonAchieveDetailSimpleContract.Presenter{

    private ApiWrapper dataModel;

    @Inject
    public AchieveDetailPresenter(ApiWrapper dataModel) {
        this.dataModel = dataModel;
    }


    /**
     * answerStatus and pageItemCount are fixed at 4 and 50, so only uid and pageNo vary between
     * calls. pageNo is passed through unchanged, so the caller decides where numbering starts and
     * must advance it to load more.
     */
    @Override
    public void loadAchieveDetail(String uid, int pageNo) {
        Device device = dataModel.buildDevice();
        RequestTaskModifyBean data = new RequestTaskModifyBean();
        data.setUid(uid);
        data.setAnswerStatus(4);
        data.setPageItemCount(50);
        data.setPageNo(pageNo);

        BaseRequestBean<RequestTaskModifyBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.fetchWaitModifyData(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 56) {
                    @Override
                    public void onNext(Object result) {
                        PersonAchieveDetailBean model = (PersonAchieveDetailBean) result;
                        handlePersonAchieveDetail(model);
                    }

                    // The null check covers a view that detached while the request was in flight.
                    // Tag 56 here must stay equal to the one given to ViewSubscriber.
                    public void handlePersonAchieveDetail(PersonAchieveDetailBean model) {
                        if(AchieveDetailPresenter.this.mView != null) AchieveDetailPresenter.this.mView.notifyAchieveDetail(model, 56);
                    }
                }));
    }
}
