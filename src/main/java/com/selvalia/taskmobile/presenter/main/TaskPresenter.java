package com.selvalia.taskmobile.presenter.main;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.home.HomeContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BannerBean;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;
import com.selvalia.taskmobile.model.bean.RequestBannerBean;
import com.selvalia.taskmobile.model.bean.RequestMainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestNotifyCenterBean;
import com.selvalia.taskmobile.model.bean.RequestOrderOrCancelBean;
import com.selvalia.taskmobile.model.bean.RequestTaskFilterBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

/**
 * Presenter for the home screen: task list, banner, notify center, task filter and order-or-cancel
 * requests. Each request carries the device data. Each result reaches the view with the same
 * number that was given to its ViewSubscriber.
 */
public class TaskPresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    private ApiWrapper dataManager;

    @Inject
    public TaskPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The int search is sent as the page number and distance as the range. plus is not sent; it
     * only goes back to notifyMainTasks with the result.
     */
    @Override
    public void loadTaskList(String uid, String userGps, String distance, int search, String taskIds,
                             String listBy, boolean plus) {
        Device device = dataManager.buildDevice();

        RequestMainTaskBean requestLoginBean = new RequestMainTaskBean();
        requestLoginBean.setUid(uid);
        requestLoginBean.setUserGps(userGps);
        requestLoginBean.setRange(distance);
        requestLoginBean.setPageNum(search);
        requestLoginBean.setListBy(listBy);
        requestLoginBean.setTaskIds(taskIds);
        // The search address is fixed here and is not taken from a parameter.
        requestLoginBean.setSearchAddress("");

        BaseRequestBean<RequestMainTaskBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestLoginBean);

        // Code 6 is shared with notifyMainTasks.
        requestPermission(dataManager.fetchTaskOrSearch(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<MainTaskBean>(mView, 6) {
                    @Override
                    public void onNext(MainTaskBean mainTaskBean) {
                        handleResult(mainTaskBean);
                    }

                    public void handleResult(MainTaskBean bean) {
                        // plus is the value from this call, captured by the subscriber. mView is
                        // read again at result time, so a cleared view is skipped.
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyMainTasks(bean, plus, 6);
                        }
                    }

                }));

    }

    /**
     * Sends gps and uid to fetchBanner and reports the BannerBean through notifyBanner with code
     * 7.
     */
    @Override
    public void loadBanner(String gps, String uid) {
        Device device = dataManager.buildDevice();
        RequestBannerBean requestCommonBean = new RequestBannerBean();
        requestCommonBean.setGps(gps);
        requestCommonBean.setUid(uid);

        BaseRequestBean<RequestBannerBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestCommonBean);

        requestPermission(dataManager.fetchBanner(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<BannerBean>(mView, 7) {
                    @Override
                    public void onNext(BannerBean bannerBean) {
                        handleResult(bannerBean);
                    }

                    public void handleResult(BannerBean bean) {
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyBanner(bean, 7);
                        }
                    }
                }));
    }

    /**
     * Sends an order-or-cancel request for one subtask. taskId becomes the subtask id, reward goes
     * into the cost field, and the book type is fixed at 1.
     */
    @Override
    public void orderTask(String taskId, String uid, double reward, String gps, int pos) {
        Device device = dataManager.buildDevice();
        RequestOrderOrCancelBean requestLoginBean = new RequestOrderOrCancelBean();
        requestLoginBean.setSubTaskId(taskId);
        requestLoginBean.setUid(uid);
        requestLoginBean.setCostReword(reward);
        requestLoginBean.setGps(gps);
        requestLoginBean.setBookType(1);

        BaseRequestBean<RequestOrderOrCancelBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestLoginBean);

        // pos and taskId go to the ViewSubscriber along with code 8. onNext makes no view call, so
        // on success the view hears nothing from this method.
        requestPermission(dataManager.fetchOrderOrCancelTask(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 8, pos, taskId) {
                    @Override
                    public void onNext(RetStatus retStatus) {
                        handleResult(retStatus);
                    }

                    public void handleResult(RetStatus status) {
                    }

                }));
    }


    @Override
    public void loadTaskFilter(String uid, String gps) {
        Device device = dataManager.buildDevice();
        RequestTaskFilterBean requestLoginBean = new RequestTaskFilterBean();
        requestLoginBean.setUid(uid);
        // The gps argument is sent in the province field.
        requestLoginBean.setProvince(gps);

        BaseRequestBean<RequestTaskFilterBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestLoginBean);

        // Code 11 is shared with notifyTaskFilter.
        requestPermission(dataManager.fetchTaskFilter(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<TaskFilterBean>(mView, 11) {
                    @Override
                    public void onNext(TaskFilterBean taskFilterBean) {
                        handleResult(taskFilterBean);
                    }

                    public void handleResult(TaskFilterBean bean) {
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyTaskFilter(bean, 11);
                        }
                    }
                }));
    }


    /**
     * Sends fetchNotifyCenter a request with flag 2 and reports through notifyNotifyCenter with
     * code 59.
     */
    @Override
    public void loadNotifyCenter(String uid) {
        Device device = dataManager.buildDevice();
        final RequestNotifyCenterBean requestCommonBean = new RequestNotifyCenterBean();
        requestCommonBean.setUid(uid);
        requestCommonBean.setFlag(2);

        BaseRequestBean<RequestNotifyCenterBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestCommonBean);

        // Code 59 is shared with notifyNotifyCenter below. Change both together.
        requestPermission(dataManager.fetchNotifyCenter(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<NotifyCenterBean>(mView, 59) {
                    @Override
                    public void onNext(NotifyCenterBean bannerBean) {
                        handleResult(bannerBean);
                    }

                    public void handleResult(NotifyCenterBean bean) {
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyNotifyCenter(bean, 59);
                        }
                    }
                }));
    }
}
