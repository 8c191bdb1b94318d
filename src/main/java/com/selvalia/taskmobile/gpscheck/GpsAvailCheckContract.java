package com.selvalia.taskmobile.gpscheck;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;

/**
 * GPS and availability checks share one callback, so the view cannot tell from it which check
 * finished.
 */
public interface GpsAvailCheckContract {

    interface Presenter extends MvpPresenter<View> {

        void checkGpsLocation(String locationType, String mobile, double accuracy, String address);

        void checkAvailable(String locationType, String mobile, String localAddress, String mobileModel, boolean isCheck);
    }

    interface View extends BaseView {

        void notifyGpsOrAvailCheck();
    }
}
