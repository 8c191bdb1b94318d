/*
 * Pairs a presenter that fetches notices and checks the app version with a view that receives a
 * NoticeBean or a CheckVersionBean, each with a requestId.
 */
package com.selvalia.taskmobile.contract.home;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.CheckVersionBean;
import com.selvalia.taskmobile.model.bean.NoticeBean;

/**
 * 通知及版本更新相关
 */
public interface VersionNoticeContract {
    interface View extends BaseView {
        void notifyCheckVersion(CheckVersionBean checkVersionBean, int requestId);

        void notifyNotice(NoticeBean noticeBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadNotice(String uid);

        /**
         * versionCode is passed as a String.
         */
        void checkVersion(String packageName, String osType, String versionCode);
    }
}
