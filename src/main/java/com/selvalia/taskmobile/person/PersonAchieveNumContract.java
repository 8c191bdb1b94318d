/*
 * Loads one user's achievement counts. The view gets the bean and a type code.
 */
package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonAchieveNumBean;

public interface PersonAchieveNumContract {

    interface Presenter extends MvpPresenter<View> {

        void loadPersonAchieveNum(String userId);
    }

    interface View extends BaseView {

        void notifyPersonAchieveNum(PersonAchieveNumBean data, int type);
    }
}
