/*
 * Loads the paged withdrawal history and returns it as a WithdrawRecordBean.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.WithdrawRecordBean;

/**
 * 提现记录
 */
public interface WithdrawRecordContract {
    interface View extends BaseView {
        void notifyWithdrawRecordView(WithdrawRecordBean withdrawRecordBean, boolean refresh, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Takes a loadMore flag while the view callback takes refresh, so the two booleans are
         * named for opposite cases.
         */
        void loadWithdrawRecord(String uid, int pageNum, boolean loadMore);
    }
}
