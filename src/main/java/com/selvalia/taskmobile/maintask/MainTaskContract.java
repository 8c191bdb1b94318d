package com.selvalia.taskmobile.maintask;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.MainTaskBean;

/**
 * Main task list contract. Coordinates travel as strings, while distance is a double and page is
 * the page number.
 */
public interface MainTaskContract {

    interface Presenter extends MvpPresenter<View> {

        /**
         * @param longitude 经度
         * @param latitude 纬度
         * @param city 城市
         * @param page 页数
         */
        void searchMainTask(String longitude, String latitude, double distance, String city, int page);

        /**
         * Ordering carries the user's token and name. Failures come back through notifyOrderError
         * with a type code and message.
         */
        void orderTask(String token, String taskId, String  sample, int type, String  referId, String userName, boolean  cross);
    }

    interface View extends BaseView {

        void notifySearchData(MainTaskBean mainTaskBean, boolean isLoadMore, int size);

        void notifyOrderError(int type ,String message);

    }
}
