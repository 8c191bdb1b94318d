/*
 * On the map screen, the presenter loads task filters and task markers around a GPS point, paged
 * by pageNum, and places orders. The view receives MainTaskBean markers, TaskFilterBean data or an
 * order error.
 */
package com.selvalia.taskmobile.contract.map;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;

/**
 *  MapFragment相关
 */
public interface MapContract {
    interface View extends BaseView {
        /**
         * Its parameters match the position and subTaskId given to orderTask.
         */
        void notifyOrderError(int position,String subTaskId);
        void notifyMapMark(MainTaskBean mainTaskBean, int requestId);
        void notifyTaskFilterData(TaskFilterBean taskFilterBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadTaskFilter(String uid, String province);
        void loadMapMarks(String uid,
                         String gps,
                         String range,
                         int pageNum,
                         String taskIds,
                         String listBy);

        void orderTask(String subTaskId, String uid, double costReward, String gps, int position);
    }
}
