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

        void cancelBookTask(String teamUserId, String taskId);

        void bookTask(String taskId, String taskToken, String userId, String userName, String phone);
    }

    interface View extends BaseView {

        void notifyCancelBookTask(CancelBookTaskBean data, int type);

        void notifyBookTask(MainTaskBean data, int type);

    }
}
