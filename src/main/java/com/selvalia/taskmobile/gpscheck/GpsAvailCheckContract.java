package com.selvalia.taskmobile.gpscheck;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;

/**
 * GPS and availability checks share one callback, so the view cannot tell from it which check
 * finished.
 */
public interface GpsAvailCheckContract {

    interface Presenter extends MvpPresenter<View> {

        void checkGpsLocation(String subTaskId, String uid, double costReward, String gps);

        void checkAvailable(String uid, String taskId, String subTaskId, String range, boolean isOffline);
    }

    interface View extends BaseView {

        void notifyGpsOrAvailCheck();
    }
}
