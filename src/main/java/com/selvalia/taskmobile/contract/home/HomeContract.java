/*
 * The home screen's presenter loads banners, notification center data, task filters and paged
 * nearby tasks, and accepts task orders. The view receives each result together with an int
 * requestId.
 */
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
         * Its parameters match the position and subTaskId given to orderTask, so the view can
         * match the error to the item it ordered.
         */
        void notifyError(int position,String subTaskId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadNotifyCenter(String uid);

        void loadBanner(String gps, String uid);

        /**
         * distance is passed as a String rather than a number, and isRefresh mirrors the refresh
         * flag that notifyMainTasks receives.
         */
        void loadTaskList(String uid,
                          String userGps,
                          String distance,
                          int pageNum,
                          String taskIds,
                          String listBy,
                          boolean isRefresh);

        void orderTask(String subTaskId, String uid, double reward, String gps, int position);

        void loadTaskFilter(String uid, String province);
    }
}
