/*
 * Loads a user's achievement list by type, page size and page. The view gets the bean with a type
 * code.
 */
package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonAchieveListBean;

public interface PersonAchieveListContract {

    interface Presenter extends MvpPresenter<View> {

        void loadAchieveList(String userId, int type, int pageSize, int page);
    }

    interface View extends BaseView {

        void notifyPersonAchieveList(PersonAchieveListBean data, int type);
    }
}
