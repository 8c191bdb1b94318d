/*
 * Drives the achievement detail screen with three server calls: a paged detail load, the failure
 * reason for one response, and cancelling a review. Each call builds a Device through the
 * ApiWrapper, puts its request object in a BaseRequestBean, and runs the ApiWrapper call through
 * the two RxTransformers steps. It then subscribes with a ViewSubscriber that carries a request
 * code and registers the subscription with addDisposable. Results reach the view only through
 * mView callbacks, each guarded by a null check.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.person.PersonAchieveDetailContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveFailedBean;
import com.selvalia.taskmobile.model.bean.RequestAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.RequestCancelReviewBean;
import com.selvalia.taskmobile.model.bean.RequestFailedReasonBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class AchieveDetailPresenter extends BasePresenter<PersonAchieveDetailContract.View>
        implements PersonAchieveDetailContract.Presenter {
    private ApiWrapper dataManager;

    @Inject
    public AchieveDetailPresenter(ApiWrapper dataManager){
        this.dataManager = dataManager;
    }

    /**
     * The choice value is sent as the answer status and also picks the request code. isRefresh is
     * never sent to the server; it is only passed back to notifyAchieveDetail along with the
     * result.
     */
    @Override
    public void loadAchieveDetail(final String uid, String taskId, final int choice,
                             final int pageItemCount, final int pageNo, final boolean isRefresh) {
        Device device = dataManager.buildDevice();

        RequestAchieveDetailBean achieveDetailBean = new RequestAchieveDetailBean();
        achieveDetailBean.setUid(uid);
        achieveDetailBean.setTaskId(taskId);
        achieveDetailBean.setAnswerStatus(choice);
        achieveDetailBean.setPageItemCount(pageItemCount);
        achieveDetailBean.setPageNo(pageNo);

        BaseRequestBean<RequestAchieveDetailBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(achieveDetailBean);

        // Choice 2 maps to 47, 3 to 48, and any other value, such as 0 or 1, to 46. The code goes
        // both to the ViewSubscriber and to the view callback.
        final int requestCode;
        switch (choice) {
            case 2 :
                requestCode = 47;
                break;
            case 3 :
                requestCode = 48;
                break;
            default:
                requestCode = 46;
                break;
        }

        // isRefresh and requestCode are final locals so the anonymous subscriber below can capture
        // them and hand them back when the result arrives.
        addDisposable(dataManager.fetchAchieveDetail(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<PersonAchieveDetailBean>(mView, requestCode) {

                    @Override
                    public void onNext(PersonAchieveDetailBean personAchieveDetailBean) {
                        showAchieveDetail(personAchieveDetailBean);
                    }
                    // When mView is null at delivery, the bean is dropped with no other handling.
                    public void showAchieveDetail(PersonAchieveDetailBean personAchieveDetailBean) {
                        if (AchieveDetailPresenter.this.mView != null) {
                            AchieveDetailPresenter.this.mView.notifyAchieveDetail(personAchieveDetailBean
                                    , isRefresh, requestCode);
                        }
                    }
                }));
    }

    /**
     * Requests the failure reason for one response by uid and responseId under the fixed request
     * code 49. The PersonAchieveFailedBean is passed to notifyAchieveFailed.
     */
    @Override
    public void loadFailedReason(String uid, String responseId) {
        Device device = dataManager.buildDevice();

        RequestFailedReasonBean failedReasonBean = new RequestFailedReasonBean();
        failedReasonBean.setUid(uid);
        failedReasonBean.setResponseId(responseId);

        BaseRequestBean<RequestFailedReasonBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(failedReasonBean);

        final int requestCode = 49;

        addDisposable(dataManager.fetchAchieveFailed(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<PersonAchieveFailedBean>(mView, requestCode) {

                    @Override
                    public void onNext(PersonAchieveFailedBean personAchieveFailedBean) {
                        showAchieveFailed(personAchieveFailedBean);
                    }
                    public void showAchieveFailed(PersonAchieveFailedBean personAchieveFailedBean) {
                        if (AchieveDetailPresenter.this.mView != null) {
                            AchieveDetailPresenter.this.mView.notifyAchieveFailed(personAchieveFailedBean, requestCode);
                        }
                    }
                }));
    }

    /**
     * The argument order is responseId then uid, the reverse of loadFailedReason. Both are
     * String, so a swapped call site still compiles. The request uses code 61, and the view is
     * told of success without the RetStatus body.
     */
    @Override
    public void cancelReview(String responseId, String uid) {
        Device device = dataManager.buildDevice();

        RequestCancelReviewBean cancelReviewBean = new RequestCancelReviewBean();
        cancelReviewBean.setUid(uid);
        cancelReviewBean.setResponseId(responseId);

        BaseRequestBean<RequestCancelReviewBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(cancelReviewBean);

        final int requestCode = 61;

        // Uses ApiWrapper.cancelReview rather than a fetch call, but goes through the same two
        // transformers and the same addDisposable registration as the loads above.
        addDisposable(dataManager.cancelReview(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, requestCode) {

                    @Override
                    public void onNext(RetStatus retStatus) {
                        showCancelResult(retStatus);
                    }
                    public void showCancelResult(RetStatus retStatus) {
                        if (AchieveDetailPresenter.this.mView != null) {
                            AchieveDetailPresenter.this.mView.notifyCancelReviewSuccess();
                        }
                    }
                }));
    }
}
