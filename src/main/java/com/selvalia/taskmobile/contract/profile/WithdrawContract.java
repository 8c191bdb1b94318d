/*
 * For withdrawals, the presenter loads a user's withdrawal persons, submits a list of ApplyInfos
 * entries, and deletes a person's info by ID number. The view gets a WithdrawPersonBean or a
 * RetStatus back.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.RequestWithdrawApplyBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean;

import java.util.List;

/**
 * 申请提现
 */
public interface WithdrawContract {
    interface View extends BaseView {
        void notifyWithdrawPersonView(WithdrawPersonBean withdrawPersonBean, int requestId);

        void notifySubmitWithdraw(RetStatus requestStatus, int requestId);

        void notifyDeleteWithdrawPersonInfo(RetStatus retStatus, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadWithdrawPerson(String userId);

        /**
         * Each list entry is a RequestWithdrawApplyBean.ApplyInfos, so one call can carry several
         * applications.
         */
        void submitWithdraw(String userId, List<RequestWithdrawApplyBean.ApplyInfos> withdrawBeans);

        void deleteWithdrawPersonInfo(String uid, String idNumber);
    }
}
