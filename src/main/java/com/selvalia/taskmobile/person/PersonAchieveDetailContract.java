/*
 * Contract for an achievement detail screen: one paged detail load, one failure-reason lookup
 * keyed by responseId, and a review cancel. Each has its own view callback.
 */
package com.selvalia.taskmobile.person;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveFailedBean;

public interface PersonAchieveDetailContract {

    interface Presenter extends MvpPresenter<View> {

        void loadFailedReason(String uid, String responseId);

        /**
         * isRefresh is returned to the view in notifyAchieveDetail, so the view knows whether to
         * replace the list or append to it.
         */
        void loadAchieveDetail(String uid, String taskId, int answerStatus, int pageItemCount, int pageNo, boolean isRefresh);

        void cancelReview(String responseId, String uid);
    }

    interface View extends BaseView {

        void notifyAchieveDetail(PersonAchieveDetailBean data, boolean isRefresh, int type);

        void notifyAchieveFailed(PersonAchieveFailedBean data, int type);

        void notifyCancelReviewSuccess();
    }
}
