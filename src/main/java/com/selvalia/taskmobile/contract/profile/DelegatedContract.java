/*
 * For a delegated person, the presenter loads the person by user id and ID number, requests a
 * phone verification code, and submits the delegated details with pictures. Each of these has its
 * own view callback.
 */
package com.selvalia.taskmobile.contract.profile;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.DelegatedPersonBean;

import java.util.List;

public interface DelegatedContract {
    interface View extends BaseView {
        void notifyDelegatedView(DelegatedPersonBean delegatedPersonBean, int requestId);

        /**
         * Carries only a requestId, as does notifySubmitDelegatedInfo.
         */
        void notifyGetValidateCode(int requestId);

        void notifySubmitDelegatedInfo(int requestId);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadDelegatedPerson(String userId, String idNumber);

        void getDelegatedValidateCode(String phone);

        /**
         * applyInfos uses the picture type nested in DelegatedPersonBean, the same bean that
         * notifyDelegatedView receives.
         */
        void submitDelegatedInfo(String uid,
                                 String realName,
                                 String alipayNumber,
                                 String phone,
                                 String valiCode,
                                 String idNumber,
                                 List<DelegatedPersonBean.DelegatedPictureBean> applyInfos);
    }
}
