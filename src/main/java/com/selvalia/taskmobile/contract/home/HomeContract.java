package com.selvalia.taskmobile.contract.home;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.BannerBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;

/**
 * 与首页相关
 */
public interface HomeContract {
    interface View extends BaseView {
        void notifyBanner(BannerBean bannerBean, int requestId);

        void notifyNotifyCenter(NotifyCenterBean notifyCenterBean, int requestId);

        void notifyTaskFilter(TaskFilterBean taskFilterBean, int requestId);

        /**
         * 附近任务列表数据
         * @param refresh 是否是刷新
         */
        void notifyMainTasks(MainTaskBean mainTaskBean, boolean refresh, int requestId);
        /**
         * Takes a type String beside the requestId.
         */
        void notifyError(int requestId,String type);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadBanner(String type);

        /**
         * Order is readState, then readRow, the reverse of VersionNoticeContract.loadNotice.
         */
        void loadNotifyCenter(String readState, String readRow);

        /**
         * Coordinates are passed as Strings, and page is an int.
         */
        void loadTaskList(String keyWord,
                          String status,
                          String sort,
                          int page,
                          String latitude,
                          String longitude,
                          boolean refresh);

        /**
         * 加载附近任务
         */
        void loadMainTasks(String accountId, String vertical, double horizontal, String sort, int page);

        /**
         * Result callback is notifyTaskFilter.
         */
        void loadTaskFilter(String taskId, String type);
    }
}
