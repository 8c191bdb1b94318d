package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveFailedBean;

/**
 * Achievement detail contract. Detail, failure info and cancel-review results each have their own
 * callback.
 */
public interface PersonAchieveDetailContract {

    interface Presenter extends MvpPresenter<View> {

        void loadAchieveDetail(String userId, String achieveId);

        /**
         * score, label, size and pass are sent together with the review.
         */
        void submitReview(String userId, String achieveId, int score, int label, int size, boolean pass);

        void cancelReview(String userId, String achieveId);
    }

    interface View extends BaseView {

        void notifyAchieveDetail(PersonAchieveDetailBean data, boolean pass, int type);

        void notifyAchieveFailed(PersonAchieveFailedBean data, int type);

        void notifyCancelReviewSuccess();
    }
}
