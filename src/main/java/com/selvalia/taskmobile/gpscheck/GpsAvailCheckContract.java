package com.selvalia.taskmobile.gpscheck;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;

/**
 * The offline and online availability checks share one callback, so the view cannot tell from
 * it which check finished.
 */
public interface GpsAvailCheckContract {

    interface Presenter extends MvpPresenter<View> {

        void orderTask(String subTaskId, String uid, double costReward, String gps);

        void checkAvailable(String uid, String taskId, String subTaskId, String range, boolean isOffline);
    }

    interface View extends BaseView {

        void notifyGpsOrAvailCheck();
    }
}
