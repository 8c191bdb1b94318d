/*
 * Loads notify center data for a user and hands it to the view. loadNotifyDetail puts the uid and
 * flag in a request, wraps it with a Device from the ApiWrapper, and maps the flag to a request
 * code. It then subscribes to fetchNotifyCenter through the two RxTransformers steps and registers
 * the subscription with addDisposable. The request code picks which view callback gets the result,
 * and the same code travels with it.
 */
package com.selvalia.taskmobile.presenter.notify;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.notify.NotifyCenterContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;
import com.selvalia.taskmobile.model.bean.RequestNotifyCenterBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class NotifyCenterPresenter extends BasePresenter<NotifyCenterContract.View>
        implements NotifyCenterContract.Presenter {
    /**
     * Injected ApiWrapper that both builds the Device and issues the request; it is set once in
     * the constructor.
     */
    private ApiWrapper dataManager;

    @Inject
    public NotifyCenterPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadNotifyDetail(String uid, int flag) {
        Device device = dataManager.buildDevice();

        RequestNotifyCenterBean notifyCenterBean = new RequestNotifyCenterBean();
        notifyCenterBean.setUid(uid);
        notifyCenterBean.setFlag(flag);

        BaseRequestBean<RequestNotifyCenterBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(notifyCenterBean);

        // Only flag 1 yields 16; flag 0 and every other value yield 14, so flag 5 is sent to the
        // server as 5 yet reported under code 14.
        final int requestCode ;
        switch (flag) {
            case 0 :
                requestCode = 14;
                break;
            case 1 :
                requestCode = 16;
                break;
            default:
                requestCode = 14;
                break;
        }

        addDisposable(dataManager.fetchNotifyCenter(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<NotifyCenterBean>(mView, requestCode) {

                    @Override
                    public void onNext(NotifyCenterBean notifyCenterBean) {
                        showNotifyCenter(notifyCenterBean);
                    }
                    public void showNotifyCenter(NotifyCenterBean notifyCenterBean) {
                        if (NotifyCenterPresenter.this.mView != null) {
                            // Code 14 goes to notifyNotifyList and 16 to notifyNotifyDetail. With
                            // the mapping above, only flag 1 reaches the detail callback, and a
                            // null mView drops the result.
                            if (requestCode == 14){
                                NotifyCenterPresenter.this.mView.notifyNotifyList(notifyCenterBean, requestCode);
                            }else {
                                NotifyCenterPresenter.this.mView.notifyNotifyDetail(notifyCenterBean, requestCode);
                            }

                        }
                    }
                }));
    }
}
