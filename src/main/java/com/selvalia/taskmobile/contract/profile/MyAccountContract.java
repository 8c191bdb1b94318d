/*
 * Pairs a presenter that loads a user's account by id with a view that receives the MyAccountBean
 * and a requestId.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.MyAccountBean;

/**
 * 我的账户
 */
public interface MyAccountContract {
    interface View extends BaseView{

        void notifyAccountView(MyAccountBean myAccountBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadMyAccount(String userId);
    }
}
