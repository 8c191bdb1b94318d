/*
 * Changes a password from the old and new values for a uid. Success has its own callback, and
 * failures go through BaseView.
 */
package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;

public interface UpdatePwdContract {

    interface Presenter extends MvpPresenter<View> {

        void updatePassword(String uid, String password, String newPassword);
    }

    interface View extends BaseView {

        void notifyUpdatePwdSuccess();
    }
}
