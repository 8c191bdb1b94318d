/*
 * Loads a user's profile and modifies one field at a time. modifyType chooses the field, and the
 * success callback returns the value with a type.
 */
package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonInfoBean;

public interface PersonInfoContract {

    interface Presenter extends MvpPresenter<View> {

        void loadPersonInfo(String userId);

        void modifyUserInfo(String modifyValue, int modifyType);
    }

    interface View extends BaseView {

        void notifyPersonInfo(PersonInfoBean data, int type);

        void notifyUserInfoModifySuccess(String data, int type);
    }
}
