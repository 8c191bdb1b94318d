/*
 * Eleven callbacks for an implementer to handle; nine carry the list position of the affected
 * item, some with an option value, answer or input text, or chosen choice list, while
 * onDemoImageClick passes only a media path and onWholeRecordClick nothing.
 */
package com.selvalia.taskmobile.integrate.listener;

import com.selvalia.taskmobile.model.bean.QuestionDetailBean;

import java.util.List;

public interface QuestionEditListener {

    void onPhotoPreviewClick(int position);

    void onCameraClick(int position, int optionValue);

    void onAnswerChanged(int position, String answer);

    void onChoicesChecked(int position, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceList);

    void onDemoImageClick(String mediaPath);

    void onRecordClick(int position);

    void onInputChanged(int position, String input);

    void onPlayRecordClick(int position);

    void onAudioFileClick(int position);

    void onCategoryClick(int position);

    void onWholeRecordClick();
}
