package com.selvalia.taskmobile.taskdetail;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.CancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;

/**
 * Booking contract. Loading the booked tasks and cancelling bookings report separately; the
 * booked tasks come back as a MainTaskBean.
 */
public interface CancelBookTaskContract {

    interface Presenter extends MvpPresenter<View> {

        void loadBookedTasks(String uid, String userGps);

        void cancelBookTask(String uid, String subTaskId, String costReward, String bookType, String gps);
    }

    interface View extends BaseView {

        void notifyCancelBookTask(CancelBookTaskBean data, int type);

        void notifyBookTask(MainTaskBean data, int type);

    }
}
