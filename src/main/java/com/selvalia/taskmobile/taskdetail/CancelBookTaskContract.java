package com.selvalia.taskmobile.taskdetail;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.CancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;

/**
 * Booking contract. Cancel and book report separately; a booking result comes back as a
 * MainTaskBean.
 */
public interface CancelBookTaskContract {

    interface Presenter extends MvpPresenter<View> {

        void cancelBookTask(String uid, String userGps);

        void bookTask(String uid, String subTaskId, String costReward, String bookType, String gps);
    }

    interface View extends BaseView {

        void notifyCancelBookTask(CancelBookTaskBean data, int type);

        void notifyBookTask(MainTaskBean data, int type);

    }
}
