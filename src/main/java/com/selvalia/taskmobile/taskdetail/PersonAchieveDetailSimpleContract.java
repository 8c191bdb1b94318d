package com.selvalia.taskmobile.taskdetail;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;

/**
 * Read-only achievement detail, loaded a page at a time for one user.
 */
public interface PersonAchieveDetailSimpleContract {

    interface Presenter extends MvpPresenter<View> {

        void loadAchieveDetail(String uid, int pageNo);
    }

    interface View extends BaseView {

        void notifyAchieveDetail(PersonAchieveDetailBean data, int type);
    }
}
