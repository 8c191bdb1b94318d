/*
 * Backs the home screen with five independent requests: a paged task list, banners, ordering a
 * subtask, the task filter options for a province and the notification center for a uid. Each
 * method builds the device from ApiWrapper, fills a request bean and wraps both in a
 * BaseRequestBean. It then sends the request through the matching ApiWrapper call, applies the two
 * RxTransformers steps and registers the subscription with addDisposable. Each success is
 * forwarded to a view notify method with the same number given to its ViewSubscriber, after
 * checking that mView is still set. orderTask is the exception and forwards nothing on success.
 * Apart from dataManager and the view, no state is shared between calls, so they can run in any
 * order or overlap.
 */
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

public class TaskPresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Injected once. Every request in this class gets both its Device and its network call from
     * this wrapper.
     */
    private ApiWrapper dataManager;

    @Inject
    public TaskPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * distance is sent as the range. isRefresh is not sent; it only goes back to notifyMainTasks
     * with the result.
     */
    @Override
    public void loadTaskList(String uid, String userGps, String distance, int pageNum, String taskIds,
                             String listBy, boolean isRefresh) {
        Device device = dataManager.buildDevice();

        // pageNum, taskIds and listBy are passed through unchanged. This method does no paging
        // arithmetic, so the caller decides which page and which listing to ask for.
        RequestMainTaskBean requestBean = new RequestMainTaskBean();
        requestBean.setUid(uid);
        requestBean.setUserGps(userGps);
        requestBean.setRange(distance);
        requestBean.setPageNum(pageNum);
        requestBean.setListBy(listBy);
        requestBean.setTaskIds(taskIds);
        // This method always sends an empty search address, so fetchTaskOrSearch is never given an
        // address from here.
        requestBean.setSearchAddress("");

        BaseRequestBean<RequestMainTaskBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestBean);

        // Number 6 goes to the ViewSubscriber and is repeated in notifyMainTasks, so success and
        // the subscriber's own handling carry the same number.
        addDisposable(dataManager.fetchTaskOrSearch(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<MainTaskBean>(mView, 6) {
                    @Override
                    public void onNext(MainTaskBean mainTaskBean) {
                        handleResult(mainTaskBean);
                    }

                    public void handleResult(MainTaskBean bean) {
                        // isRefresh is the value from this call, captured by the subscriber. mView
                        // is read again at result time, so a cleared view is skipped.
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyMainTasks(bean, isRefresh, 6);
                        }
                    }

                }));

    }

    @Override
    public void loadBanner(String gps, String uid) {
        Device device = dataManager.buildDevice();
        // Callers pass gps first and uid second, the reverse of loadTaskList and loadTaskFilter,
        // which take uid first. Swapping the arguments would still compile because both are
        // strings.
        RequestBannerBean requestBean = new RequestBannerBean();
        requestBean.setGps(gps);
        requestBean.setUid(uid);

        BaseRequestBean<RequestBannerBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestBean);

        // Number 7 is given to the ViewSubscriber and echoed to notifyBanner.
        addDisposable(dataManager.fetchBanner(requestBaseBean)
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
     * Sends an order-or-cancel request for one subtask. reward goes into the cost field, and the
     * book type is fixed at 1.
     */
    @Override
    public void orderTask(String subTaskId, String uid, double reward, String gps, int position) {
        Device device = dataManager.buildDevice();
        // Each call builds a new request bean, so two orderTask calls in a row send two separate
        // requests even for the same subTaskId. Nothing here blocks a repeat.
        RequestOrderOrCancelBean requestBean = new RequestOrderOrCancelBean();
        requestBean.setSubTaskId(subTaskId);
        requestBean.setUid(uid);
        // reward is passed to setCostReword unchanged; no rounding or range check is done here, so
        // 0 or a negative value goes out as given.
        requestBean.setCostReword(reward);
        requestBean.setGps(gps);
        requestBean.setBookType(1);

        BaseRequestBean<RequestOrderOrCancelBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestBean);

        // position and subTaskId go to the ViewSubscriber along with code 8. onNext makes no view
        // call, so on success the view hears nothing from this method.
        addDisposable(dataManager.fetchOrderOrCancelTask(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, 8, position, subTaskId) {
                    @Override
                    public void onNext(RetStatus retStatus) {
                        handleResult(retStatus);
                    }

                    public void handleResult(RetStatus status) {
                    }

                }));
    }


    @Override
    public void loadTaskFilter(String uid, String province) {
        Device device = dataManager.buildDevice();
        // Besides the device, the filter request carries only uid and province.
        RequestTaskFilterBean requestBean = new RequestTaskFilterBean();
        requestBean.setUid(uid);
        requestBean.setProvince(province);

        BaseRequestBean<RequestTaskFilterBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestBean);

        // Number 11 goes to the ViewSubscriber and is repeated in notifyTaskFilter.
        addDisposable(dataManager.fetchTaskFilter(requestBaseBean)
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


    @Override
    public void loadNotifyCenter(String uid) {
        Device device = dataManager.buildDevice();
        final RequestNotifyCenterBean requestBean = new RequestNotifyCenterBean();
        requestBean.setUid(uid);
        // Flag 2 is fixed here. Callers of loadNotifyCenter cannot send another value through this
        // method.
        requestBean.setFlag(2);

        BaseRequestBean<RequestNotifyCenterBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestBean);

        // Number 59 is given to the ViewSubscriber and echoed to notifyNotifyCenter, so both paths
        // carry the same number.
        addDisposable(dataManager.fetchNotifyCenter(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<NotifyCenterBean>(mView, 59) {
                    @Override
                    public void onNext(NotifyCenterBean notifyCenterBean) {
                        handleResult(notifyCenterBean);
                    }

                    public void handleResult(NotifyCenterBean bean) {
                        if (TaskPresenter.this.mView != null) {
                            TaskPresenter.this.mView.notifyNotifyCenter(bean, 59);
                        }
                    }
                }));
    }
}
