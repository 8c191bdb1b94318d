/*
 * Lists the tasks a user has booked and cancels a booking, reporting each outcome to the
 * cancel-booking view. Both methods wrap their parameters in a request object next to a device
 * descriptor from ApiWrapper, and run the call through the same two RxTransformers. Each delivers
 * its cast result under a fixed tag: 51 for the list and 52 for a cancellation. Nothing links the
 * two calls, so they can be in flight at the same time.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.taskdetail.CancelBookTaskContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.CancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestCancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.RequestMainTaskBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class BookTaskPresenter extends BasePresenter<CancelBookTaskContract.View>
                                    implements CancelBookTaskContract.Presenter{

    private ApiWrapper dataModel;

    @Inject
    public BookTaskPresenter(ApiWrapper dataModel) {
        this.dataModel = dataModel;
    }


    /**
     * The user's GPS string is sent exactly as given. The unwrapped response must be a
     * MainTaskBean, the same type the map screen's marker load receives.
     */
    @Override
    public void loadBookedTasks(String uid, String userGps) {
        Device device = dataModel.buildDevice();
        RequestMainTaskBean data = new RequestMainTaskBean();
        data.setUid(uid);
        data.setUserGps(userGps);

        BaseRequestBean<RequestMainTaskBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.fetchBookTaskList(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 51) {
                    @Override
                    public void onNext(Object result) {
                        MainTaskBean model = (MainTaskBean) result;
                        handleMainTask(model);
                    }

                    public void handleMainTask(MainTaskBean model) {
                        if(BookTaskPresenter.this.mView != null) BookTaskPresenter.this.mView.notifyBookTask(model, 51);
                    }
                }));
    }


    /**
     * All five values are copied into the request unchanged. costReward goes through setCostReword
     * as a String, while orderTask in TaskListPresenter sends its cost as a double.
     */
    @Override
    public void cancelBookTask(String uid, String subTaskId, String costReward, String bookType, String gps) {
        Device device = dataModel.buildDevice();
        RequestCancelBookTaskBean data = new RequestCancelBookTaskBean();
        data.setUid(uid);
        data.setSubTaskId(subTaskId);
        data.setCostReword(costReward);
        data.setBookType(bookType);
        data.setGps(gps);

        BaseRequestBean<RequestCancelBookTaskBean> requestBean = new BaseRequestBean<>();
        requestBean.setDevice(device);
        requestBean.setReqobj(data);

        addDisposable(dataModel.submitCancelBookTask(requestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<Object>(mView, 52) {
                    @Override
                    public void onNext(Object result) {
                        CancelBookTaskBean model = (CancelBookTaskBean) result;
                        handleCancelBookTask(model);
                    }

                    // 52 is given both to ViewSubscriber and to notifyCancelBookTask, so keep the
                    // two equal when changing either. The null check covers a view that detached
                    // before the response arrived.
                    public void handleCancelBookTask(CancelBookTaskBean model) {
                        if(BookTaskPresenter.this.mView != null) BookTaskPresenter.this.mView.notifyCancelBookTask(model, 52);
                    }
                }));
    }
}
