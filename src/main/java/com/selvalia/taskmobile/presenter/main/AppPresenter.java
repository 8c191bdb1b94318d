/*
 * Runs two independent requests for the app: a version check built from the package name, OS type
 * and current version code, and a notice fetch for a uid. Both follow the same order. They take
 * the device from ApiWrapper, wrap the request bean in a BaseRequestBean, send it through the
 * matching ApiWrapper call and apply the two RxTransformers steps. They then register the
 * subscription with addDisposable. Neither call reads the other's result or any shared field
 * besides dataManager and the view, so they may be issued in either order.
 */
package com.selvalia.taskmobile.presenter.main;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.home.VersionNoticeContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.CheckVersionBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.NoticeBean;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.RequestNewVersionBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

/**
 * checkVersion reports through notifyCheckVersion and loadNotice through notifyNotice.
 */
public class AppPresenter extends BasePresenter<VersionNoticeContract.View> implements VersionNoticeContract.Presenter {

    /**
     * Set by the injected constructor. Both methods get their Device and their network call from
     * it.
     */
    private ApiWrapper dataManager;

    @Inject
    public AppPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void checkVersion(String packageName, String osType, String versionCode) {
        Device device = dataManager.buildDevice();

        // versionCode is stored as the currentAppCode field unchanged, as a string, so any
        // comparison with the latest version happens outside this method.
        RequestNewVersionBean requestNewVersionBean = new RequestNewVersionBean();
        requestNewVersionBean.setPackageName(packageName);
        requestNewVersionBean.setOsType(osType);
        requestNewVersionBean.setCurrentAppCode(versionCode);

        BaseRequestBean<RequestNewVersionBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestNewVersionBean);

        // Number 54 goes to the ViewSubscriber and is repeated in notifyCheckVersion, so both
        // paths report the same number.
        addDisposable(dataManager.checkVersion(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<CheckVersionBean>(mView, 54) {
                    @Override
                    public void onNext(CheckVersionBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(CheckVersionBean bean) {
                        if (AppPresenter.this.mView != null) {
                            AppPresenter.this.mView.notifyCheckVersion(bean, 54);
                        }
                    }
                }));
    }

    @Override
    public void loadNotice(String uid) {
        Device device = dataManager.buildDevice();
        // The notice request carries only the uid besides the device; no paging or filter fields
        // are set here.
        RequestCommonBean requestCommonBean = new RequestCommonBean();
        requestCommonBean.setUid(uid);

        BaseRequestBean<RequestCommonBean> requestBaseBean = new BaseRequestBean<>();
        requestBaseBean.setDevice(device);
        requestBaseBean.setReqobj(requestCommonBean);

        // Number 60 is given to the ViewSubscriber and echoed to notifyNotice.
        addDisposable(dataManager.fetchNotice(requestBaseBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<NoticeBean>(mView, 60) {
                    @Override
                    public void onNext(NoticeBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(NoticeBean bean) {
                        if (AppPresenter.this.mView != null) {
                            AppPresenter.this.mView.notifyNotice(bean, 60);
                        }
                    }
                }));
    }
}
