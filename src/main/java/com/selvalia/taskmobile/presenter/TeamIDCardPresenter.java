/*
 * Presenter for a user's team ID cards: it loads the existing list and submits new cards. Both
 * methods wrap their request object with the ApiWrapper Device in a BaseRequestBean and run the
 * ApiWrapper call through the shared Rx transformers. Each passes the resulting TeamIDCardBean to
 * the view with a fixed tag and registers its subscription with addDisposable.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.base.BasePresenter;
import com.selvalia.taskmobile.contract.profile.TeamIDCardContract;
import com.selvalia.taskmobile.integrate.subscriber.ViewSubscriber;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.RequestAddTeamCardBean;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.TeamIDCardBean;
import com.selvalia.taskmobile.utils.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description : 团队身份证管理
 */
public class TeamIDCardPresenter extends BasePresenter<TeamIDCardContract.View> implements TeamIDCardContract.Presenter {

    private ApiWrapper dataManager;

    @Inject
    public TeamIDCardPresenter(ApiWrapper dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * 加载团队身份证
     * @param uid
     */
    @Override
    public void loadTeamIDCardList(String uid) {
        Device device = dataManager.buildDevice();
        RequestCommonBean reqobj = new RequestCommonBean();
        reqobj.setUid(uid);
        BaseRequestBean<RequestCommonBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);
        // Tag 43 is given both to ViewSubscriber and to notifyTeamIDCardList; change them
        // together.
        Disposable disposable = dataManager.fetchTeamIdCardList(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<TeamIDCardBean>(mView, 43) {
                    @Override
                    public void onNext(TeamIDCardBean bean) {
                        // When mView is null at delivery time, the loaded list is dropped.
                        if (null != mView){
                            mView.notifyTeamIDCardList(bean, 43);
                        }
                    }
                });

        // Without addDisposable, the subscription would be lost and nothing in this class could
        // cancel the load.
        addDisposable(disposable);
    }

    /**
     * 添加团队身份证
     * @param uid
     * @param cardList
     */
    @Override
    public void addTeamIDCard(String uid, List<TeamIDCardBean.TeamIDCardListBean> cardList) {
        Device device = dataManager.buildDevice();
        RequestAddTeamCardBean reqobj = new RequestAddTeamCardBean();
        reqobj.setUid(uid);
        // Copies six fields of each card into a CardInfoBean, keeping input order: name,
        // cardPhoto, cardPhotoBak, idNumber, idPeriodStart and idPeriodEnd. For example, three
        // cards produce a three-element list. A null cardList throws before the request is built;
        // an empty one sends an empty list.
        List<RequestAddTeamCardBean.CardInfoBean> infoList = new ArrayList<>();
        for (int i = 0; i < cardList.size(); i++){
            TeamIDCardBean.TeamIDCardListBean cardListBean = cardList.get(i);
            RequestAddTeamCardBean.CardInfoBean cardInfoBean = new RequestAddTeamCardBean.CardInfoBean();
            cardInfoBean.setName(cardListBean.getName());
            cardInfoBean.setCardPhoto(cardListBean.getCardPhoto());
            cardInfoBean.setCardPhotoBak(cardListBean.getCardPhotoBak());
            cardInfoBean.setIdNumber(cardListBean.getIdNumber());
            cardInfoBean.setIdPeriodStart(cardListBean.getIdPeriodStart());
            cardInfoBean.setIdPeriodEnd(cardListBean.getIdPeriodEnd());

            infoList.add(cardInfoBean);
        }

        reqobj.setList(infoList);

        BaseRequestBean<RequestAddTeamCardBean> requestBaseRequestBean = new BaseRequestBean<>();
        requestBaseRequestBean.setDevice(device);
        requestBaseRequestBean.setReqobj(reqobj);

        // The server's reply is also a TeamIDCardBean. It is handed to notifyAddTeamIDCard with
        // tag 44, matching the ViewSubscriber's, so the view receives card data back rather than
        // just a status.
        Disposable disposable = dataManager.submitAddTeamIdCard(requestBaseRequestBean)
                .compose(RxTransformers.applyIoSchedulers())
                .compose(RxTransformers.unwrapBaseResponse())
                .subscribeWith(new ViewSubscriber<TeamIDCardBean>(mView, 44) {
                    @Override
                    public void onNext(TeamIDCardBean bean) {
                        // When mView is null at delivery time, the returned cards are dropped.
                        if (null != mView){
                            mView.notifyAddTeamIDCard(bean, 44);
                        }
                    }
                });

        // Without addDisposable, the subscription would be lost and nothing in this class could
        // cancel the submission.
        addDisposable(disposable);
    }
}
