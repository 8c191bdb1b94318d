/*
 * Shows a single- or multiple-choice question and keeps its selections in step with the saved
 * answers. initValues reads the question and its index from the arguments and adds the view built
 * by QuestionViewBuilder. initViews and each visibility refresh push the saved selections back
 * into that view. Checking choices rebuilds the answer entries and saves them through AnswerCache
 * under the current task, sub-task and question index. getLimitedTips checks the saved selections
 * against the required flag and, for multiple choice, against the min and max counts.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.integrate.listener.QuestionEditListener;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionFragment extends BaseFragment implements QuestionEditListener,
        QuestionDetailActivity.QuestionDetailListener {

    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    private QuestionViewBuilder questionView;

    /**
     * At -1, getSelectedChoices returns an empty list and saves use -1 as the index.
     */
    private int position = -1;

    private String taskId, subTaskId;

    private ArrayList<String> textList;

    private QuestionDetailBean.QuestionListBean questionBean;

    private boolean userVisible = false;

    private List<AnswerDetailBean.AnswerListBean.ChoiceListBean> selectedChoices;

    /**
     * These argument keys must match those read in initValues.
     */
    public static Fragment newInstance(QuestionDetailBean.QuestionListBean questionBean, int currentQuestion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_question_detail", questionBean);
        bundle.putInt("intent_current_question_position", currentQuestion);
        Fragment fragment = new ChoiceQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * The host must be a QuestionDetailActivity, because mActivity is cast for the operate and
     * modify flags. If the question, the bound container or the activity is missing, the method
     * returns early and questionView stays null for the later calls that use it.
     */
    @Override
    protected void initValues() {
        QuestionCommonBean questionCommonBean = QuestionCommonBean.getInstance();
        taskId = questionCommonBean.getTaskId();
        subTaskId = questionCommonBean.getSubTaskId();
        textList = new ArrayList<>();

        Bundle bundle = getArguments();

        if (null != bundle) {
            questionBean = (QuestionDetailBean.QuestionListBean) bundle.getSerializable("intent_question_detail");
            position = bundle.getInt("intent_current_question_position", -1);

            if (null == questionBean || null == layoutContainer || null == mActivity) {
                return;
            }

            questionView = new QuestionViewBuilder(mActivity, questionBean, (((QuestionDetailActivity) mActivity).isOperaPerform()), (((QuestionDetailActivity) mActivity).isModifyPerform()));
            questionView.setQuestionControlListener(this);
            View questionTypeView = questionView.getQuestionTypeView(0);
            layoutContainer.addView(questionTypeView);


        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Starts from the saved selections. In modify mode, on the first visit only, it copies the
     * question's own choices with their selected flags instead. It saves that copy through
     * AnswerCache and sets alreadyModify, so later visits keep the saved edits.
     */
    @Override
    protected void initViews() {
        // A new list is needed because getSelectedChoices can return the saved answer's own list,
        // which choices.clear() would otherwise empty.
        List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choices = new ArrayList<>();
        choices.addAll(getSelectedChoices());

        if (((QuestionDetailActivity) mActivity).isModifyPerform() && !questionBean.isAlreadyModify()) {
            choices.clear();
            for (QuestionDetailBean.QuestionListBean.ChoiceListBean item : questionBean.getChoiceList()) {
                AnswerDetailBean.AnswerListBean.ChoiceListBean entity = new AnswerDetailBean.AnswerListBean.ChoiceListBean();
                entity.setSelected(item.isSelected());
                entity.setOption(item.getOption());
                entity.setImageName(item.getImageName());
                entity.setOptionIndex(item.getOptionIndex());
                entity.setOtherAnswer(item.isOtherAnswer());
                choices.add(entity);
            }
            AnswerCache.getInstance(mContext.getApplicationContext()).saveChoices(QuestionCommonBean.getInstance().getTaskId(),
                    QuestionCommonBean.getInstance().getSubTaskId(), choices, position, -1, -1);
            questionBean.setAlreadyModify(true);
        }
        questionView.notifyChoiceQuestionView(choices);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void onWholeRecordClick() {
        ((QuestionDetailActivity) mActivity).wholeRecordDialogShow();
    }

    @Override
    public void onPhotoPreviewClick(int position) {

    }

    @Override
    public void onCameraClick(int position, int optionValue) {

    }

    @Override
    public void onAnswerChanged(int questionIndex, String answer) {

    }

    /**
     * Receives only the checked choices, so every rebuilt entry is marked selected. The index,
     * option, image name and other-answer flag are copied, and the whole list is saved for this
     * question.
     */
    @Override
    public void onChoicesChecked(int questionIndex, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choices) {
        List<AnswerDetailBean.AnswerListBean.ChoiceListBean> list = new ArrayList<>();
        for (QuestionDetailBean.QuestionListBean.ChoiceListBean item : choices) {
            AnswerDetailBean.AnswerListBean.ChoiceListBean choiceItem = new AnswerDetailBean.AnswerListBean.ChoiceListBean();
            choiceItem.setOptionIndex(item.getOptionIndex());
            choiceItem.setOption(item.getOption());
            choiceItem.setImageName(item.getImageName());
            choiceItem.setSelected(true);
            choiceItem.setOtherAnswer(item.isOtherAnswer());
            list.add(choiceItem);
        }
        selectedChoices = list;
        AnswerCache.getInstance(mContext.getApplicationContext()).saveChoices
                (QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId(), selectedChoices, position, -1, -1);

    }

    @Override
    public void onRecordClick(int position) {

    }

    @Override
    public void onPlayRecordClick(int position) {

    }

    @Override
    public void onAudioFileClick(int position) {

    }

    @Override
    public void onInputChanged(int questionIndex, String input) {

    }

    @Override
    public void onCategoryClick(int position) {

    }

    /**
     * 校验已选选项
     */
    private String validateChoices(List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choices) {
        if (null == questionBean) {
            return null;
        }
        String tip = null;

        if (questionBean.isMustAnswer()) {
            if (choices == null || choices.size() == 0) {
                tip = mContext.getResources().getString(R.string.string_question_validate_tips);
                return tip;
            }

            if (questionBean.getType() == 2) {
                int maxChoiceNum = (int) questionBean.getMaxValue();
                int minChoiceNum = (int) questionBean.getMinValue();
                if (!(maxChoiceNum == 0 && minChoiceNum == 0)) {
                    if (choices.size() > maxChoiceNum || choices.size() < minChoiceNum) {
                        if (choices.size() > maxChoiceNum) {
                            tip = String.format(mContext.getResources().getString(R.string.string_choice_validate_max_tips), maxChoiceNum);
                        }
                        // This test runs second, so if min exceeds max and both fail, the min
                        // message is the one returned.
                        if (choices.size() < minChoiceNum) {
                            tip = String.format(mContext.getResources().getString(R.string.string_choice_validate_min_tips), minChoiceNum);
                        }
                    }
                }
            }
        }
        return tip;
    }

    @Override
    public void onDemoImageClick(String mediaPath) {
        if (TextUtils.isEmpty(mediaPath) == true || mActivity == null) {
            return;
        }
        ArrayList<String> mImageList = new ArrayList<>();
        mImageList.add(mediaPath);
        ImagePreviewUtils.previewImages(mActivity, mImageList, 0, 119);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Refreshes only once the activity is attached; bindListener covers a fragment that was
        // visible before binding.
        if (this.userVisible == true && mActivity != null) {
            syncRecorderAndChoices();
        }
    }

    @Override
    protected void bindListener() {
        if (userVisible) {
            syncRecorderAndChoices();
        }
    }

    /**
     * Registers a new recorder listener with the activity and asks it to sync. It then redraws the
     * choices from the saved answers, so selections saved elsewhere appear when the page becomes
     * visible. Finished recordings are stored as answers by key, and every status change updates
     * the whole-record view.
     */
    private void syncRecorderAndChoices() {
        ((QuestionDetailActivity) mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {

            @Override
            public void onStatusChange(String key, int status, long duration, String path, boolean finished) {
                if (finished) {
                    ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key, path);
                }
                questionView.notifyWholeRecordAudioView(status, duration);
            }
        });
        ((QuestionDetailActivity) mActivity).syncRecorderStatus();
        List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choices = getSelectedChoices();
        questionView.notifyChoiceQuestionView(choices);
    }


    /**
     * 获取已选中选项
     */
    private List<AnswerDetailBean.AnswerListBean.ChoiceListBean> getSelectedChoices() {
        List<AnswerDetailBean.AnswerListBean.ChoiceListBean> list = new ArrayList<>();
        if (position == -1) {
            return list;
        }

        List<AnswerDetailBean.AnswerListBean> localAnswers = AnswerDetailBean.getInstance().getAnswerList();
        if (null != localAnswers && position < localAnswers.size()) {
            AnswerDetailBean.AnswerListBean answerBean = localAnswers.get(position);
            if (null != answerBean && null != this.questionBean && null != answerBean.getChoiceList()) {
                return answerBean.getChoiceList();
            }
        }
        return list;
    }

    /**
     * Checks the selections read from AnswerDetailBean rather than the selectedChoices field. Null
     * means the question passes.
     */
    @Override
    public String getLimitedTips() {
        return validateChoices(getSelectedChoices());
    }

    @Override
    public void backLogin() {

    }
}
