/*
 * Contract for answering a question. It loads a fresh question by task and subtask, or a previous
 * answer by responseId for changes. It also submits now or later, or submits a modified answer.
 */
package com.selvalia.taskmobile.questiondetail;

import com.selvalia.taskmobile.base.BaseView;
import com.selvalia.taskmobile.base.MvpPresenter;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.SubmitLaterTimeBean;

public interface QuestionDetailContract {

    interface Presenter extends MvpPresenter<View> {

        void loadModifyQuestionDetail(String uid, String responseId);

        void loadQuestionDetail(String uid, String range, String taskId, String subTaskId);

        /**
         * isLater chooses between a later submission, reported by notifySubmitLaterSuccess, and an
         * immediate one, reported by notifySubmitSuccess.
         */
        void submitAnswer(boolean isLater);

        void submitModifiedAnswer();
    }

    interface View extends BaseView {

        void notifyQuestionDetail(QuestionDetailBean questionDetailBean, int type);

        void notifySubmitLaterSuccess(SubmitLaterTimeBean data, int type);

        /**
         * The success callback tells the view whether the submission was a modified answer.
         */
        void notifySubmitSuccess(boolean isModify);
    }
}
