/*
 * Pairs a presenter that loads one user's account by id with a view that receives the resulting
 * UserAccountBean and a requestId.
 */
package com.selvalia.taskmobile.contract.home;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.UserAccountBean;

/**
 * 用户信息刷新
 */
public interface UserAccountContract {
    interface View extends BaseView{

        void notifyUserAccount(UserAccountBean userAccountBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadUserAccount(String userId);
    }
}
