package com.selvalia.taskmobile.taskdetail;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;

/**
 * Read-only achievement detail, looked up by task and status instead of by user.
 */
public interface PersonAchieveDetailSimpleContract {

    interface Presenter extends MvpPresenter<View> {

        void loadAchieveDetail(String taskId, int statusId);
    }

    interface View extends BaseView {

        void notifyAchieveDetail(PersonAchieveDetailBean data, int type);
    }
}
