/*
 * Pairs a presenter that loads one withdrawal by user id and withdrawal id with a view that
 * receives its WithdrawDetailBean and a requestId.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.WithdrawDetailBean;

/**
 * 提现详情
 */
public interface WithdrawDetailContract {
    interface View extends BaseView {

        void notifyWithdrawDetailView(WithdrawDetailBean withdrawDetailBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadWithdrawDetail(String userId, String withdrawId);
    }
}
