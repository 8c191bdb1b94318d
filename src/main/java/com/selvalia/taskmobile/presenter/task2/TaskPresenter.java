/*
 * Builds request beans for the GPS/availability check and for the order request. Each bean is
 * wrapped in a BaseRequestBean together with the Device from ApiWrapper.buildDevice. Both calls
 * pass through IO schedulers and response unwrapping into a ViewSubscriber that holds the view and
 * a type number, and each subscription is registered with addDisposable. Only the check reports
 * success to the view, through notifyGpsOrAvailCheck.
 */
package com.selvalia.taskmobile.presenter.task2;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.gpscheck.GpsAvailCheckContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestGpsTaskDetailBean;
import com.selvalia.taskmobile.model.bean.RequestOrderOrCancelBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

/**
 * Presenter for the GPS/availability check and the order request. Results go to the attached
 * View, which may be null once the view detaches.
 */
public class TaskPresenter extends BasePresenter<GpsAvailCheckContract.View> implements GpsAvailCheckContract.Presenter {

    /**
     * Injected through the constructor, also by TaskPresenterFactory. It builds the device info
     * and issues both requests.
     */
    private ApiWrapper dataManager;

    @Inject
    public TaskPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }



    @Override
    public void checkAvailable(String uid, String taskId, String subId, String range, boolean isOffline) {
        Device device = dataManager.buildDevice();
        RequestGpsTaskDetailBean taskDetailBean = new RequestGpsTaskDetailBean();
        taskDetailBean.setUid(uid);
        taskDetailBean.setTaskId(taskId);
        taskDetailBean.setSubTaskId(subId);
        taskDetailBean.setRange(range);
        // Alongside the ids and range, the request carries the current time from CountdownUtils.
        taskDetailBean.setCurrentTime(CountdownUtils.getCurrentTime());
        BaseRequestBean<RequestGpsTaskDetailBean> bean= new BaseRequestBean<RequestGpsTaskDetailBean>();
        bean.setDevice(device);
        bean.setReqobj(taskDetailBean);
        int type = isOffline ? 17 : 20;
        // The subscription is handed to addDisposable from BasePresenter. The call runs on IO
        // schedulers, and the base response is unwrapped before onNext receives a RetStatus.
        addDisposable(dataManager.fetchGpsCheck(bean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, type) {
                    @Override
                    public void onNext(RetStatus ret) {
                        handleStatus(ret);
                    }

                    public void handleStatus(RetStatus retStatus) {
                        // The view may have detached by the time the response arrives, so it is
                        // checked for null. The RetStatus itself is not read.
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyGpsOrAvailCheck();
                        }
                    }
                }));

    }
    /**
     * Sends an order request with book type 1.
     */
    @Override
    public void orderTask(String subTaskId, String uid, double costReward, String gps) {
        // Each call builds a new Device and request; nothing is reused between calls.
        Device device = dataManager.buildDevice();
        RequestOrderOrCancelBean bean = new RequestOrderOrCancelBean();
        bean.setSubTaskId(subTaskId);
        bean.setUid(uid);
        bean.setCostReword(costReward);
        bean.setGps(gps);
        bean.setBookType(1);
        BaseRequestBean<RequestOrderOrCancelBean> request= new BaseRequestBean<RequestOrderOrCancelBean>();
        request.setDevice(device);
        request.setReqobj(bean);

        // Uses the same transformer chain as checkAvailable, but onNext ignores the RetStatus
        // because handleStatus is empty.
        addDisposable(dataManager.fetchOrderOrCancelTask(request)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 18) {
                    @Override
                    public void onNext(RetStatus ret) {
                        handleStatus(ret);
                    }

                    public void handleStatus(RetStatus retStatus) {

                    }
                }));

    }

}
