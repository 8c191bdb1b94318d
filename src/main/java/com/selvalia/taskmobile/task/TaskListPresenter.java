/*
 * Feeds the map screen in three ways: it loads task markers around a location, loads the filter
 * options for a province, and books a sub-task. Each method builds a BaseRequestBean of device
 * descriptor plus request object and runs the ApiWrapper call through applyIoSchedulers and then
 * unwrapBaseResponse. Each subscribes with a ViewSubscriber that carries a request tag of 12, 13
 * or 15. The marker and filter loads pass their cast bean to the view only while mView is
 * non-null.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.map.MapContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestMainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestOrderOrCancelBean;
import com.selvalia.taskmobile.model.bean.RequestTaskFilterBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class TaskListPresenter extends BasePresenter<MapContract.View>
        implements MapContract.Presenter{

    private ApiWrapper dataModel;

    @Inject
    public TaskListPresenter(ApiWrapper dataModel) {
        this.dataModel = dataModel;
    }


    /**
     * Five parameters go straight into the request. searchAddress is always set to an empty string
     * here, whatever the caller wants. pageNum is not adjusted, so paging is driven entirely by
     * the caller.
     */
    @Override
    public void loadMapMarks(String uid, String gps, String range, int pageNum, String taskIds, String listBy) {
        Device device = dataModel.buildDevice();
        RequestMainTaskBean data = new RequestMainTaskBean();
        data.setUid(uid);
        data.setUserGps(gps);
        data.setRange(range);
        data.setPageNum(pageNum);
        data.setListBy(listBy);
        data.setTaskIds(taskIds);
        data.setSearchAddress("");

        BaseRequestBean<RequestMainTaskBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.fetchTaskOrSearch(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 12) {
                    @Override
                    public void onNext(Object result) {
                        // fetchTaskOrSearch must yield a MainTaskBean after unwrapping, or this
                        // cast throws ClassCastException. Tag 12 here must match the one given to
                        // ViewSubscriber.
                        MainTaskBean model = (MainTaskBean) result;
                        handleMainTask(model);
                    }

                    public void handleMainTask(MainTaskBean model) {
                        if(TaskListPresenter.this.mView != null) TaskListPresenter.this.mView.notifyMapMark(model, 12);
                    }
                }));
    }


    /**
     * Only uid and province are sent. The resulting TaskFilterBean goes to notifyTaskFilterData
     * with tag 13, which matches the subscriber's tag.
     */
    @Override
    public void loadTaskFilter(String uid, String province) {
        Device device = dataModel.buildDevice();
        RequestTaskFilterBean data = new RequestTaskFilterBean();
        data.setUid(uid);
        data.setProvince(province);

        BaseRequestBean<RequestTaskFilterBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.fetchTaskFilter(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 13) {
                    @Override
                    public void onNext(Object result) {
                        TaskFilterBean model = (TaskFilterBean) result;
                        handleTaskFilter(model);
                    }

                    public void handleTaskFilter(TaskFilterBean model) {
                        if(TaskListPresenter.this.mView != null) TaskListPresenter.this.mView.notifyTaskFilterData(model, 13);
                    }
                }));
    }


    /**
     * bookType is fixed at 1, and costReward is sent as a double through setCostReword.
     * cancelBookTask in BookTaskPresenter, by contrast, passes bookType and cost as strings
     * supplied by the caller.
     */
    @Override
    public void orderTask(String subTaskId, String uid, double costReward, String gps, int position) {
        Device device = dataModel.buildDevice();
        RequestOrderOrCancelBean data = new RequestOrderOrCancelBean();
        data.setSubTaskId(subTaskId);
        data.setUid(uid);
        data.setCostReword(costReward);
        data.setGps(gps);
        data.setBookType(1);

        BaseRequestBean<RequestOrderOrCancelBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        // position and subTaskId go to the subscriber along with code 15. position is not part of
        // the request itself.
        addDisposable(dataModel.fetchOrderOrCancelTask(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 15, position, subTaskId) {
                    @Override
                    public void onNext(Object result) {
                        RetStatus model = (RetStatus) result;
                        handleResult(model);
                    }

                    public void handleResult(RetStatus model) {
                    }
                }));
    }
}
