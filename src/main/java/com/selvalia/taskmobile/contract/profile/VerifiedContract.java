/*
 * For real-name verification, the presenter checks an ID number against a name, loads a user's
 * verification info and submits the full verification form. The view gets a RetStatus or a
 * UserVerifiedBean back for each call.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.UserVerifiedBean;

/**
 * 用户实名认证
 */
public interface VerifiedContract {
    interface View extends BaseView {
        void notifyVerifiedCard(RetStatus retStatus, int requestId);

        void notifyVerifiedView(UserVerifiedBean userVerifiedBean, int requestId);

        /**
         * Receives a UserVerifiedBean, the same type that notifyVerifiedView receives.
         */
        void notifySubmitVerifiedView(UserVerifiedBean userVerifiedBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * The matching view callback, notifyVerifiedCard, carries only a RetStatus.
         */
        void submitVerifiedCard(String idNumber, String realName);

        void loadVerifiedInfo(String userId);

        /**
         * All nine arguments are Strings, so a swapped order still compiles.
         */
        void submitVerifiedView(String uid,
                                String realName,
                                String idNumber,
                                String headPhoto,
                                String cardPhoto,
                                String zfbName,
                                String signDate,
                                String expiryDate,
                                String flag);

    }
}
