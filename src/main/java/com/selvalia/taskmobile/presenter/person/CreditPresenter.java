/*
 * Loads one page of the user's credit data and passes it to the view. loadCreditData puts the uid
 * and page number in a RequestPPZCreditBean with a Device from the ApiWrapper. It calls
 * fetchPpzCredit through the two RxTransformers steps with request code 50 and registers the
 * subscription through addDisposable.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.person.CreditContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.PPZCreditBean;
import com.selvalia.taskmobile.model.bean.RequestPPZCreditBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import javax.inject.Inject;

public class CreditPresenter extends BasePresenter<CreditContract.View>
        implements CreditContract.Presenter {
    private ApiWrapper dataManager;

    @Inject
    public CreditPresenter(ApiWrapper dataManager){
        this.dataManager = dataManager;
    }

    @Override
    public void loadCreditData(String uid, int pageNum) {
        Device device = dataManager.buildDevice();

        RequestPPZCreditBean ppzCreditBean = new RequestPPZCreditBean();
        ppzCreditBean.setUid(uid);
        // The page number is sent unchanged. No range check is done here, so values such as 0 or
        // negative numbers reach the server as they are.
        ppzCreditBean.setPageNum(pageNum);

        BaseRequestBean<RequestPPZCreditBean> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setDevice(device);
        baseRequestBean.setReqobj(ppzCreditBean);

        final int requestCode = 50;

        addDisposable(dataManager.fetchPpzCredit(baseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<PPZCreditBean>(mView, requestCode) {

                    @Override
                    public void onNext(PPZCreditBean ppzCreditBean) {
                        showCreditData(ppzCreditBean);
                    }
                    public void showCreditData(PPZCreditBean ppzCreditBean) {
                        // The bean and code 50 go to notifyCreditData only while mView is
                        // non-null.
                        if (CreditPresenter.this.mView != null) {
                            CreditPresenter.this.mView.notifyCreditData(ppzCreditBean, requestCode);
                        }
                    }
                }));
    }
}
