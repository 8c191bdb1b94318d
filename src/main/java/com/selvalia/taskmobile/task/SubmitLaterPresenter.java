/*
 * Serves the answer-detail screen with two calls. saveAnswerDetail sends the caller's
 * AnswerDetailBean unchanged as the request object to ApiWrapper.submitAnswer. cancelSubmitLater
 * builds its own request from a uid and three ids and sends it to fetchCancelSubmitLaterTask. Both
 * apply the shared scheduler and unwrap transformers and subscribe with a ViewSubscriber tagged 55
 * or 64.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.taskdetail.AnswerDetailContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestCancelSubmitLaterBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class SubmitLaterPresenter extends BasePresenter<AnswerDetailContract.View>
                                implements AnswerDetailContract.Presenter{

    private ApiWrapper dataModel;

    @Inject
    public SubmitLaterPresenter(ApiWrapper dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * The AnswerDetailBean is not copied: the same instance goes into the request and is later
     * handed to notifyAnswerDetail, so the caller should leave it unchanged while the call is
     * pending. isMultiple is never sent to the server; it only travels to the view on success.
     */
    @Override
    public void saveAnswerDetail(AnswerDetailBean data, boolean isMultiple) {
        Device device = dataModel.buildDevice();
        BaseRequestBean<AnswerDetailBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.submitAnswer(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 55) {
                    @Override
                    public void onNext(Object result) {
                        RetStatus model = (RetStatus) result;
                        handleSaveResult(model);
                    }

                    // On success the view gets back the same data object and isMultiple flag, not
                    // anything from the server. The RetStatus is ignored.
                    public void handleSaveResult(RetStatus model) {
                        if(SubmitLaterPresenter.this.mView != null) SubmitLaterPresenter.this.mView.notifyAnswerDetail(data, isMultiple);
                    }
                }));
    }


    /**
     * Sends taskId, subTaskId and responseId together with the uid. The cast in onNext requires
     * the unwrapped response to be a RetStatus, or it throws ClassCastException.
     */
    @Override
    public void cancelSubmitLater(String uid, String taskId, String subTaskId, String responseId) {
        Device device = dataModel.buildDevice();
        RequestCancelSubmitLaterBean data = new RequestCancelSubmitLaterBean();
        data.setUid(uid);
        data.setTaskId(taskId);
        data.setSubTaskId(subTaskId);
        data.setResponseId(responseId);

        BaseRequestBean<RequestCancelSubmitLaterBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.fetchCancelSubmitLaterTask(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 64) {
                    @Override
                    public void onNext(Object result) {
                        RetStatus model = (RetStatus) result;
                        handleCancelResult(model);
                    }

                    public void handleCancelResult(RetStatus model) {
                    }
                }));
    }
}
