/*
 * Connects the main task list to its presenter: searching loads pages of tasks, and ordering books
 * a subtask.
 */
package com.selvalia.taskmobile.maintask;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.MainTaskBean;

/**
 * Main task list contract.
 */
public interface MainTaskContract {

    interface Presenter extends MvpPresenter<View> {

        /**
         * position has no part in the request itself; it is there so a failure can be reported
         * through notifyOrderError by list position along with subTaskId.
         */
        void orderTask(String subTaskId, String uid, double costReward, String gps, int position);

        void searchMainTask(String uid, String gps, String  range, int pageNum, String  taskIds, String search, boolean  loadMore);
    }

    interface View extends BaseView {

        /**
         * The results come back with the loadMore flag the caller gave and a requestId.
         */
        void notifySearchData(MainTaskBean mainTaskBean, boolean isLoadMore, int requestId);

        void notifyOrderError(int position ,String subTaskId);

    }
}
