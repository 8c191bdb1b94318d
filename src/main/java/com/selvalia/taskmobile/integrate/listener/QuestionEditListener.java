package com.selvalia.taskmobile.integrate.listener;

import com.selvalia.taskmobile.model.bean.QuestionDetailBean;

import java.util.List;

public interface QuestionEditListener {

    void onQuestionSelected(int mSelectPosition);

    void onChoiceSelected(int mSelectPosition, int type);

    void onAnswerChanged(int position, String answer);

    void onChoicesLoaded(int position, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceList);

    void onTitleChanged(String title);

    void onQuestionRemoved(int position);

    void onInputChanged(int position, String input);

    void onPageChanged(int position);

    void onScoreChanged(int max);

    void onStatusChanged(int status);

    void onRefresh();
}
