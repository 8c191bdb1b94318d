/*
 * Handles the main task list: searching or paging tasks, and ordering a single task.
 * searchMainTask builds a RequestMainTaskBean, wraps it with a Device from the ApiWrapper, and
 * calls fetchTaskOrSearch with request code 9. orderTask builds a RequestOrderOrCancelBean and
 * calls fetchOrderOrCancelTask with code 10. Both run through the two RxTransformers steps and are
 * registered with addDisposable.
 */
package com.selvalia.taskmobile.presenter.task;

import android.text.TextUtils;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.maintask.MainTaskContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestMainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestOrderOrCancelBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class MainTaskPresenter extends BasePresenter<MainTaskContract.View>
        implements MainTaskContract.Presenter {
    private ApiWrapper dataManager;

    @Inject
    public MainTaskPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * loadMore is not sent to the server; it is only handed back to notifySearchData with the
     * result.
     */
    @Override
    public void searchMainTask(String uid, String gps, String range, int pageNum, String taskIds
            , String search, final boolean loadMore) {
        Device device = dataManager.buildDevice();

        final RequestMainTaskBean requestMainTaskBean = new RequestMainTaskBean();
        requestMainTaskBean.setUid(uid);
        requestMainTaskBean.setUserGps(gps);
        requestMainTaskBean.setRange(range);
        requestMainTaskBean.setPageNum(pageNum);
        // search is sent as the search address with no empty check, unlike taskIds below.
        requestMainTaskBean.setSearchAddress(search);
        // taskIds starts as the empty string and is replaced only when TextUtils.isEmpty says the
        // argument is non-empty. A null or empty argument is therefore sent as "", while "a" is
        // sent as "a".
        requestMainTaskBean.setTaskIds("");
        // The list order is always the literal "default"; no argument changes it.
        requestMainTaskBean.setListBy("default");
        if (!TextUtils.isEmpty(taskIds)) {
            requestMainTaskBean.setTaskIds(taskIds);
        }

        BaseRequestBean<RequestMainTaskBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(requestMainTaskBean);

        final int requestCode = 9;
        addDisposable(dataManager.fetchTaskOrSearch(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<MainTaskBean>(mView, requestCode) {

                    @Override
                    public void onNext(MainTaskBean mainTaskBean) {
                        showSearchData(mainTaskBean);
                    }
                    public void showSearchData(MainTaskBean mainTaskBean) {
                        if (MainTaskPresenter.this.mView != null) {
                            MainTaskPresenter.this.mView.notifySearchData(mainTaskBean, loadMore, requestCode);
                        }
                    }
                }));
    }

    @Override
    public void orderTask(String subTaskId, String uid, double costReward
            , String gps, final int position) {
        Device device = dataManager.buildDevice();

        RequestOrderOrCancelBean orderOrCancelBean = new RequestOrderOrCancelBean();
        orderOrCancelBean.setSubTaskId(subTaskId);
        orderOrCancelBean.setUid(uid);
        orderOrCancelBean.setCostReword(costReward);
        orderOrCancelBean.setGps(gps);
        // bookType is fixed at 1, so every orderTask call sends the same booking type whatever the
        // arguments.
        orderOrCancelBean.setBookType(1);

        BaseRequestBean<RequestOrderOrCancelBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(orderOrCancelBean);

        final int requestCode = 10;

        // Unlike the other subscribers in this file, this ViewSubscriber also receives the list
        // position and subTaskId at construction.
        addDisposable(dataManager.fetchOrderOrCancelTask(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<RetStatus>(mView, requestCode, position, subTaskId) {

                    @Override
                    public void onNext(RetStatus retStatus) {
                        showOrderResult(retStatus);
                    }
                    public void showOrderResult(RetStatus retStatus) {

                    }
                }));
    }
}
