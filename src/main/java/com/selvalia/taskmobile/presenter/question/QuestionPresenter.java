/*
 * Runs the question flow: loading a question, submitting an answer now or for later, and loading
 * and resubmitting a modified answer. Each method builds a Device through the ApiWrapper, wraps
 * its request object in a BaseRequestBean, and passes the ApiWrapper call through the two
 * RxTransformers steps. It then subscribes with a ViewSubscriber carrying a fixed request code.
 * Both submit methods take the answer content from the object returned by
 * AnswerDetailBean.getInstance, not from any argument. Results reach the view only through mView
 * callbacks, which are skipped when mView is null.
 */
package com.selvalia.taskmobile.presenter.question;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.questiondetail.QuestionDetailContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.RequestQuestionDetailBean;
import com.selvalia.taskmobile.model.bean.RequestQuestionModifyDetailBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.SubmitLaterTimeBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

/**
 * Presenter for the question detail screen. Two loads report through the same notifyQuestionDetail
 * callback, and the view can tell them apart only by request code: 19 comes from loadQuestionDetail
 * and 57 from loadModifyQuestionDetail.
 */
public class QuestionPresenter extends BasePresenter<QuestionDetailContract.View>
        implements QuestionDetailContract.Presenter {
    /**
     * Injected ApiWrapper that every method uses to build the Device and issue its request.
     */
    private ApiWrapper dataManager;

    @Inject
    public QuestionPresenter(ApiWrapper dataManager){
        this.dataManager = dataManager;
    }

    /**
     * Sends the four strings unchanged; range is passed through as text and is not parsed here.
     */
    @Override
    public void loadQuestionDetail(String uid, String range, String taskId, String subTaskId) {
        Device device = dataManager.buildDevice();

        RequestQuestionDetailBean questionDetailBean = new RequestQuestionDetailBean();
        questionDetailBean.setUid(uid);
        questionDetailBean.setRange(range);
        questionDetailBean.setTaskId(taskId);
        questionDetailBean.setSubTaskId(subTaskId);

        BaseRequestBean<RequestQuestionDetailBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(questionDetailBean);

        final int requestCode = 19;

        // The ViewSubscriber receives mView and the code at construction, before any result
        // arrives.
        addDisposable(dataManager.fetchQuestionDetail(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<QuestionDetailBean>(mView, requestCode) {

                    @Override
                    public void onNext(QuestionDetailBean questionDetailBean) {
                        showQuestionDetail(questionDetailBean);
                    }

                    public void showQuestionDetail(QuestionDetailBean questionDetailBean) {
                        if (QuestionPresenter.this.mView != null) {
                            QuestionPresenter.this.mView.notifyQuestionDetail(questionDetailBean, requestCode);
                        }
                    }
                }));
    }

    @Override
    public void submitAnswer(boolean isLater) {
        Device device = dataManager.buildDevice();

        // No field of the answer bean is set here. Whatever the caller stored on the object from
        // getInstance is what gets submitted, on either branch below.
        AnswerDetailBean answerDetailBean = AnswerDetailBean.getInstance();

        BaseRequestBean<AnswerDetailBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(answerDetailBean);

        // isLater picks both the endpoint and the code. True calls submitAnswerLater with code 22
        // and gets a SubmitLaterTimeBean; false calls submitAnswer with code 21 and gets a
        // RetStatus. Each branch declares its own final requestCode so its inner subscriber can
        // capture it.
        if (isLater) {
            final int requestCode = 22;
            addDisposable(dataManager.submitAnswerLater(baseRequestBean)
                    .compose(RxTransformers.applyIoSchedulers())
                    .compose(RxTransformers.unwrapBaseResponse())
                    .subscribeWith(new ViewSubscriber<SubmitLaterTimeBean>(mView, requestCode) {

                        @Override
                        public void onNext(SubmitLaterTimeBean submitLaterTimeBean) {
                            showSubmitLaterTime(submitLaterTimeBean);
                        }
                        // The later path passes its SubmitLaterTimeBean and code 22 to
                        // notifySubmitLaterSuccess, while the plain path reports only a boolean.
                        public void showSubmitLaterTime(SubmitLaterTimeBean submitLaterTimeBean) {
                            if (QuestionPresenter.this.mView != null) {
                                QuestionPresenter.this.mView.notifySubmitLaterSuccess(submitLaterTimeBean, requestCode);
                            }
                        }
                    }));
        } else {
            final int requestCode = 21;
            addDisposable(dataManager.submitAnswer(baseRequestBean)
                    .compose(RxTransformers.applyIoSchedulers())
                    .compose(RxTransformers.unwrapBaseResponse())
                    .subscribeWith(new ViewSubscriber<RetStatus>(mView, requestCode) {

                        @Override
                        public void onNext(RetStatus retStatus) {
                            showSubmitResult(retStatus);
                        }
                        public void showSubmitResult(RetStatus retStatus) {
                            if (QuestionPresenter.this.mView != null) {
                                // false marks this plain submit path, while
                                // submitModifiedAnswer passes true. The RetStatus body is never
                                // read; reaching onNext alone counts as success.
                                QuestionPresenter.this.mView.notifySubmitSuccess(false);
                            }
                        }
                    }));
        }
    }

    /**
     * Loads by responseId through fetchQuestionModifyDetail with code 57. The result goes to the
     * same view callback that loadQuestionDetail uses.
     */
    @Override
    public void loadModifyQuestionDetail(String uid, String responseId) {
        Device device = dataManager.buildDevice();

        // Unlike loadQuestionDetail, this request carries only uid and responseId, with no range
        // or task ids.
        RequestQuestionModifyDetailBean questionModifyDetailBean = new RequestQuestionModifyDetailBean();
        questionModifyDetailBean.setUid(uid);
        questionModifyDetailBean.setResponseId(responseId);

        BaseRequestBean<RequestQuestionModifyDetailBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(questionModifyDetailBean);

        final int requestCode = 57;

        // This subscriber mirrors the one in loadQuestionDetail; only the endpoint and request
        // code differ. A change to how detail results are shown has to be made in both places.
        addDisposable(dataManager.fetchQuestionModifyDetail(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<QuestionDetailBean>(mView, requestCode) {

                    @Override
                    public void onNext(QuestionDetailBean questionDetailBean) {
                        showQuestionDetail(questionDetailBean);
                    }

                    public void showQuestionDetail(QuestionDetailBean questionDetailBean) {
                        if (QuestionPresenter.this.mView != null) {
                            QuestionPresenter.this.mView.notifyQuestionDetail(questionDetailBean, requestCode);
                        }
                    }
                }));
    }

    /**
     * Sends the AnswerDetailBean instance to submitModifyAnswer with code 58. As in
     * submitAnswer, its fields must already be set. Success calls notifySubmitSuccess(true).
     */
    @Override
    public void submitModifiedAnswer() {
        Device device = dataManager.buildDevice();

        AnswerDetailBean answerDetailBean = AnswerDetailBean.getInstance();

        BaseRequestBean<AnswerDetailBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(answerDetailBean);

        final int requestCode = 58;

        // retStatus is handed to showSubmitResult, which ignores it and reports only the true
        // flag.
        addDisposable(dataManager.submitModifyAnswer(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, requestCode) {

                    @Override
                    public void onNext(RetStatus retStatus) {
                        showSubmitResult(retStatus);
                    }
                    public void showSubmitResult(RetStatus retStatus) {
                        if (QuestionPresenter.this.mView != null) {
                            QuestionPresenter.this.mView.notifySubmitSuccess(true);
                        }
                    }
                }));
    }
}
