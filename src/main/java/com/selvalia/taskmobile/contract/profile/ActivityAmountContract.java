/*
 * Pairs a presenter that loads activity amounts for a user id with a view that receives them as
 * one ActivityAmountBean plus a requestId.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.ActivityAmountBean;

public interface ActivityAmountContract {
    interface View extends BaseView {

        void notifyActivityAmountList(ActivityAmountBean activityAmountBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadActivityAmount(String userId);
    }
}
