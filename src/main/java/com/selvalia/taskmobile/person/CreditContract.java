package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PPZCreditBean;

/**
 * Credit data contract. The request is keyed by user and page number.
 */
public interface CreditContract {

    interface Presenter extends MvpPresenter<View> {

        void loadCreditData(String uid, int pageNum);
    }

    interface View extends BaseView {

        void notifyCreditData(PPZCreditBean data, int type);
    }
}
