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
        /**
         * Answers submitVerifiedCard with only a RetStatus and no user data.
         */
        void notifyVerifiedCard(RetStatus retStatus, int requestId);

        void notifyVerifiedView(UserVerifiedBean userVerifiedBean, int requestId);

        void notifySubmitVerifiedView(UserVerifiedBean userVerifiedBean, int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void submitVerifiedCard(String userId, String imageUrl);

        void loadVerifiedInfo(String userId);

        /**
         * All nine arguments are Strings and userId is eighth, so a swapped order still compiles.
         */
        void submitVerifiedView(String realname,
                                String idcard,
                                String phone,
                                String addressInfo,
                                String fileUrl1,
                                String fileUrl2,
                                String fileUrl3,
                                String userId,
                                String authCode);

    }
}
