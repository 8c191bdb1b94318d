/*
 * For the notification center, the view has callbacks for both a list and a detail, each carrying
 * a NotifyCenterBean. The presenter declares only loadNotifyDetail.
 */
package com.selvalia.taskmobile.contract.notify;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;

/**
 * 通知中心相关
 */
public interface NotifyCenterContract {
    interface View extends BaseView{
        void notifyNotifyList(NotifyCenterBean notifyCenterBean, int requestId);
        void notifyNotifyDetail(NotifyCenterBean notifyCenterBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadNotifyDetail(String uid, int flag);
    }
}
