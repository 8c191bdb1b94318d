/*
 * Shows one text-entry question inside a QuestionDetailActivity and writes its answer to
 * AnswerCache as the user types. newInstance stores the question and its position as arguments;
 * initValues reads them back and builds the question view with QuestionViewBuilder into
 * layoutContainer, and initViews, which needs that view, fills it with the saved answer or, in
 * modify mode, the original one. Text and whole-recording listeners are attached once the page is
 * visible, from either setUserVisibleHint or bindListener. validateAnswer turns an answer into a
 * tip string that getLimitedTips reports; null means the answer is acceptable.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextQuestionFragment extends BaseFragment implements QuestionEditListener, QuestionDetailActivity.QuestionDetailListener {

    /**
     * Argument keys written by newInstance and read back in initValues.
     */
    private static final String KEY_CURRENT_QUESTION_INSTANCE = "intent_question_detail";
    private static final String KEY_CURRENT_QUESTION_POSITION = "intent_current_question_position";

    /**
     * 当前问题示例
     */
    private QuestionDetailBean.QuestionListBean questionBean;
    /**
     * 当前问题在所有问题中位置
     */
    private int position = -1;
    /**
     * 问题视图构建对象
     */
    private QuestionViewBuilder questionView;

    private ArrayList<String> stringList;

    /**
     *当前对象是否可见
     */
    private boolean userVisible;


    /**
     * 问题展示容器
     */
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * 构建当前对象的一个实例
     *
     * @param questionBean  问题示例
     * @param position 在所有问题中位置
     * @return Fragment对象
     */
    public static Fragment newInstance(QuestionDetailBean.QuestionListBean questionBean, int position) {
        // The question and position go into the arguments Bundle rather than fields, so Android
        // can hand them back when it re-creates the fragment; the question must therefore be
        // Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CURRENT_QUESTION_INSTANCE, questionBean);
        bundle.putInt(KEY_CURRENT_QUESTION_POSITION, position);

        TextQuestionFragment questionFragment = new TextQuestionFragment();
        questionFragment.setArguments(bundle);

        return questionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {

        stringList = new ArrayList<>();
        Bundle mBundle = getArguments();
        if (mBundle != null) {

            questionBean = (QuestionDetailBean.QuestionListBean) mBundle.getSerializable(KEY_CURRENT_QUESTION_INSTANCE);
            // Falls back to -1 when the key is absent; getSavedAnswer treats -1 as having no saved
            // answer.
            position = mBundle.getInt(KEY_CURRENT_QUESTION_POSITION, -1);

            // The view is only built when the question, the bound container and the host activity
            // are all present. The host is cast to QuestionDetailActivity here and in the other
            // methods, so hosting this fragment in any other activity throws ClassCastException.
            if (questionBean != null && layoutContainer != null && mActivity != null) {

                questionView = new QuestionViewBuilder(mActivity, questionBean,
                        ((QuestionDetailActivity) mActivity).isOperaPerform(),
                        ((QuestionDetailActivity) mActivity).isModifyPerform());
                // Registering this fragment as the control listener routes the view's callbacks,
                // such as onInputChanged and onDemoImageClick, back into the methods below.
                questionView.setQuestionControlListener(this);
                View questionTypeView = questionView.getQuestionTypeView(0);
                layoutContainer.addView(questionTypeView);
            }

        }
    }

    @Override
    protected void initViews() {

        // The normal source is the answer already stored at this question's position in
        // AnswerDetailBean.
        String answer = getSavedAnswer();
        // In modify mode the question's original answer wins, but only the first time: it is also
        // written to AnswerCache, and alreadyModify is set so later re-creations of the view show
        // the saved answer instead of overwriting the user's edits.
        if (((QuestionDetailActivity) mActivity).isModifyPerform() &&
                !questionBean.isAlreadyModify()) {

            answer = questionBean.getAnswer();
            AnswerCache.getInstance(mContext.getApplicationContext())
                    .saveAnswerText(QuestionCommonBean.getInstance().getTaskId(),
                            QuestionCommonBean.getInstance().getSubTaskId(), answer, position, -1, -1);

            questionBean.setAlreadyModify(true);
        }

        // Pushes the chosen answer into the text view; a null answer comes from getSavedAnswer
        // when nothing is stored.
        questionView.notifyTextQuestionView(answer);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {

        // Covers the case where the page became visible before the views were ready; otherwise
        // setUserVisibleHint does the registering.
        if (userVisible)
            registerListeners();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable errorMsg, boolean isApiError, int type) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    /**
     * The whole-recording dialog is owned by the activity, so this fragment only asks it to show.
     */
    @Override
    public void onWholeRecordClick() {

        ((QuestionDetailActivity) mActivity).wholeRecordDialogShow();
    }

    @Override
    public void backLogin() {

    }

    @Override
    public void onPhotoPreviewClick(int position) {

    }

    @Override
    public void onCameraClick(int position, int optionValue) {

    }

    @Override
    public void onAnswerChanged(int questionPosition, String answer) {

    }

    @Override
    public void onChoicesChecked(int questionPosition, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> arrayList) {

    }

    @Override
    public void onRecordClick(int position) {

    }

    @Override
    public void onCategoryClick(int position) {

    }

    @Override
    public void onPlayRecordClick(int position) {

    }

    @Override
    public void onAudioFileClick(int position) {

    }

    /**
     * Subscribes to the activity's recorder, then asks it to sync so the whole-recording view
     * reflects the current recorder state immediately, not only at the next status change. Also
     * hooks the question's edit text so every edit reaches onInputChanged.
     */
    private void registerListeners() {

        ((QuestionDetailActivity) mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {

            @Override
            public void onStatusChange(String key, int status, long duration, String path, boolean finished) {

                // Only a finished recording is stored as an answer, under the key and file path
                // the recorder reports; intermediate updates just refresh the display below.
                if (finished)
                    ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key, path);

                questionView.notifyWholeRecordAudioView(status, duration);
            }
        });
        ((QuestionDetailActivity) mActivity).syncRecorderStatus();

        questionView.addEditTextListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // afterTextChanged is used so the full, final text is passed on; -1 fills the int
                // parameter.
                onInputChanged(-1, s.toString());
            }
        });
    }

    /**
     * Every change is stored right away under the current task id, sub-task id and this question's
     * position, so the answer is still there if the fragment is re-created.
     */
    @Override
    public void onInputChanged(int t, String text) {

        validateAnswer(text);

        AnswerCache.getInstance(mContext.getApplicationContext())
                .saveAnswerText(QuestionCommonBean.getInstance().getTaskId(),
                        QuestionCommonBean.getInstance().getSubTaskId(), text, position, -1, -1);
    }

    @Override
    public void onDemoImageClick(String mediaPath) {
        // Previews only a non-empty path while the fragment is attached; the single path is
        // wrapped in a one-item list and shown from index 0.
        if (!TextUtils.isEmpty(mediaPath) && mActivity!=null) {
            ArrayList<String> data = new ArrayList<>();
            data.add(mediaPath);
            ImagePreviewUtils.openPreview(mActivity,data,0,119);
        }
    }

    /**
     * Returns null when the answer passes, or when there is nothing to check because the question
     * is missing or not required; otherwise returns the string resource text describing the first
     * rule the answer breaks.
     */
    private String validateAnswer(String answer) {

        String limitedTips = null;

        if (questionBean == null)
            return limitedTips;

        if (questionBean.isMustAnswer()) {

            // Multi-line text answers of a required question are only checked for being non-empty;
            // the input-type rules below apply to single-line answers.
            if (questionBean.isMultiText()) {

                if (TextUtils.isEmpty(answer))
                    limitedTips = mContext.getResources().getString(R.string.string_question_validate_tips);
            } else {

                String inputNum = questionBean.getInputNum();
                // inputNum selects the rule: 2 checks a mobile number, 3 an email, 90, 91 and 92
                // numeric values, and 10, 11, 12 or any other code only require a non-empty
                // answer.
                switch (inputNum) {

                    case "2":
                        if (!ValidateUtils.isMobile(answer))
                            limitedTips = mContext.getResources().getString(R.string.string_text_validate_mobile_tips);
                        break;
                    case "3":
                        if (!ValidateUtils.isEmail(answer))
                            limitedTips = mContext.getResources().getString(R.string.string_text_validate_email_tips);
                        break;
                    case "90":
                    case "91":
                    case "92":

                        double maxValue = questionBean.getMaxValue();
                        double minValue = questionBean.getMinValue();

                        // Max and min both 0 mean no numeric limits are set, so the answer only
                        // needs to be non-empty; for example, with min 0 and max 100 the format
                        // check and the range check below both run.
                        if (maxValue == 0 && minValue == 0) {
                            if (TextUtils.isEmpty(answer))
                                limitedTips = mContext.getResources().getString(R.string.string_question_validate_tips);
                            break;
                        }

                        // Each format failure breaks out of the switch at once, so the format tip
                        // is returned and the range check is skipped. For example, with inputNum
                        // 91 an answer rejected by isDecimal(answer, 1) gets the one-decimal tip,
                        // never the range tip.
                        if (TextUtils.equals(inputNum, "90")) {
                            if (!ValidateUtils.isInteger(answer)) {
                                limitedTips = mContext.getResources().getString(R.string.string_text_validate_int_tips);
                                break;
                            }
                        } else if (TextUtils.equals(inputNum, "91")) {
                            if (!ValidateUtils.isDecimal(answer, 1)) {
                                limitedTips = mContext.getResources().getString(R.string.string_text_validate_one_tips);
                                break;
                            }
                        } else if (TextUtils.equals(inputNum, "92")) {
                            if (!ValidateUtils.isDecimal(answer, 2)) {
                                limitedTips = mContext.getResources().getString(R.string.string_text_validate_two_tips);
                                break;
                            }
                        }
                        // Reached only after the format check passes; the tip is filled from the
                        // format string with maxValue first, then minValue.
                        if (!ValidateUtils.isInRange(minValue, maxValue, answer))
                            limitedTips = String.format(mContext.getResources().getString(R.string.string_text_validate_between_tips),
                                    String.valueOf(maxValue), String.valueOf(minValue));
                        break;
                    case "10":
                    case "11":
                    case "12":
                        if (TextUtils.isEmpty(answer))
                            limitedTips = mContext.getResources().getString(R.string.string_question_validate_tips);
                        break;
                    default:
                        if (TextUtils.isEmpty(answer))
                            limitedTips = mContext.getResources().getString(R.string.string_question_validate_tips);
                        break;
                }
            }
        }

        return limitedTips;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Remembered so bindListener can attach listeners if the views are bound after the page
        // became visible.
        userVisible = isVisibleToUser;

        // Before the fragment is attached mActivity is null, and attaching is left to
        // bindListener.
        if (userVisible && mActivity != null)
            registerListeners();
    }

    /**
     * Reads the stored answer for this position from the shared AnswerDetailBean list. Returns
     * null when the position is -1 or past the end of the list, when the entry is null, or when no
     * question was loaded.
     */
    private String getSavedAnswer() {

        if (position != -1) {

            List<AnswerDetailBean.AnswerListBean> answerList = AnswerDetailBean.getInstance().getAnswerList();
            if (answerList != null && position < answerList.size()) {

                AnswerDetailBean.AnswerListBean answerListBean = answerList.get(position);

                if (answerListBean != null && questionBean != null) {

                    return answerListBean.getAnswer();
                }
            }
        }

        return null;
    }

    /**
     * Validates the stored answer, not the text currently in the view; since onInputChanged saves
     * to AnswerCache rather than to this list, the two can differ. A null result means the answer
     * is acceptable.
     */
    @Override
    public String getLimitedTips() {

        String answer = getSavedAnswer();

        return validateAnswer(answer);
    }
}
