/*
 * Contract for an answer detail screen. It saves an answer and cancels a submission set for later,
 * with the saved bean coming back to the view.
 */
package com.selvalia.taskmobile.taskdetail;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;

/**
 * Answer detail contract. The isMultiple flag travels with the bean in both directions.
 */
public interface AnswerDetailContract {

    interface Presenter extends MvpPresenter<View> {

        void saveAnswerDetail(AnswerDetailBean data, boolean isMultiple);

        void cancelSubmitLater(String uid, String taskId,String subTaskId,
                              String responseId);
    }

    interface View extends BaseView {

        void notifyAnswerDetail(AnswerDetailBean answerDetailBean, boolean isMultiple);
    }
}
