/*
 * Shows one question split into categories of sub-questions, and works out which required
 * categories still lack an answer. initValues reads the question and its index from the arguments
 * and builds the view through QuestionViewBuilder. initViews and each later refresh mark every
 * category complete or not, then redraw the category list. Completion is judged against the saved
 * answers in the AnswerDetailBean singleton, looked up by question position, then category index,
 * then sub-question index. Tapping a category opens a PageQuestionFragment in the activity's
 * container; that fragment receives picked images or media and calls back here to trigger a
 * refresh.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.integrate.listener.QuestionEditListener;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.FragmentUtil;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.dialog.PPZDialog;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CategoryQuestionFragment extends BaseFragment implements QuestionEditListener,
        QuestionDetailActivity.QuestionDetailListener {

    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Built only in initValues, and only when the question, the bound container and the activity
     * are all present.
     */
    private QuestionViewBuilder questionView;

    /**
     * Index of this question in the saved answer list. At -1, isQuestionUnanswered finds no saved
     * answer and returns false for every sub-question.
     */
    private int position = -1;

    private String taskId, subTaskId;

    private ArrayList<String> textList;

    /**
     * The question from the arguments. Its category objects are changed in place:
     * getUnansweredCategories stores their index and markCompleteCategories sets their complete
     * flag.
     */
    private QuestionDetailBean.QuestionListBean questionBean;

    /**
     * Page fragment from the latest category tap. It stays null until the first tap, which is why
     * the selection forwarding methods check it.
     */
    private PageQuestionFragment pageFragment;

    /**
     * Last value from setUserVisibleHint. bindListener reads it to repeat a refresh that came
     * before binding.
     */
    private boolean userVisible = false;


    /**
     * These argument keys must match the ones read in initValues; a missing position is read back
     * as -1.
     */
    public static Fragment newInstance(QuestionDetailBean.QuestionListBean questionBean, int currentQuestion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_question_detail", questionBean);
        bundle.putInt("intent_current_question_position",currentQuestion);
        Fragment fragment = new CategoryQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The host must be a QuestionDetailActivity, because mActivity is cast to read the operate and
     * modify flags. Only the view for index 0 is added to the container.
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
            position = bundle.getInt("intent_current_question_position",-1);
            // Returning here leaves questionView unset, while initViews and
            // refreshAndSyncRecorder use it directly, so they rely on this path having built it.
            if (null == questionBean || null == layoutContainer || null == mActivity) {
                return;
            }
            questionView = new QuestionViewBuilder(mActivity, questionBean,(((QuestionDetailActivity) mActivity).isOperaPerform()),(((QuestionDetailActivity) mActivity).isModifyPerform()));
            questionView.setQuestionControlListener(this);
            View questionTypeView = questionView.getQuestionTypeView(0);
            layoutContainer.addView(questionTypeView);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Completion flags are set on the shared category objects before the builder is notified,
        // so the redraw sees the current state.
        markCompleteCategories();
        questionView.notifyCategoryView();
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

    @Override
    public void onChoicesChecked(int questionIndex, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choices) {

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
    public void onCategoryClick(int categoryIndex) {
        // Swaps the activity's question container to a page fragment for this question and category.
        // The callback recomputes completion when that page reports back.
        pageFragment = PageQuestionFragment.newInstance(questionBean,position,categoryIndex);
        FragmentUtil.replaceFragment(getActivity().getSupportFragmentManager(),pageFragment,R.id.activity_question_detail_fragment_container,false,true);
        pageFragment.setCallback(new PageQuestionFragment.PageCallback() {
            @Override
            public void onCallback() {
                refreshAndSyncRecorder();
            }
        });
    }

    /**
     * 获取未答题目
     */
    public List<QuestionDetailBean.QuestionListBean.CategoryListBean> getUnansweredCategories() {
        List<QuestionDetailBean.QuestionListBean.CategoryListBean> undoList = new ArrayList<>();
        if(questionBean == null){
            return undoList;
        }
        List<QuestionDetailBean.QuestionListBean.CategoryListBean> categoryList = questionBean.getCategoryQuestionList();
        if (questionBean.isMustAnswer() && null != categoryList) {
            for (int i = 0; i < categoryList.size(); i++) {
                QuestionDetailBean.QuestionListBean.CategoryListBean category = categoryList.get(i);
                if (null == category) {
                    continue;
                }
                // Stores the loop index on the category, so getLimitedTips can find the matching
                // saved answers from the category object alone. This runs for optional categories
                // too.
                category.setPosition(i);

                if (category.isMustAnswer()) {
                    List<QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean> subQuestionList = category.getQuestionList();
                    if (null == subQuestionList) {
                        continue;
                    }
                    for (int j = 0; j < subQuestionList.size(); j++) {
                        QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean categoryQuestion = subQuestionList.get(j);
                        if (null == categoryQuestion) {
                            continue;
                        }
                        // break adds each category at most once.
                        if (isQuestionUnanswered(categoryQuestion,i,j)) {
                            undoList.add(category);
                            break;
                        }
                    }
                }
            }
        }
        return undoList;
    }


    /**
     * 判断必答子题是否尚未完成作答，未完成时返回 true
     */
    private boolean isQuestionUnanswered(QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean categoryQuestion, int categoryPosition, int subPosition) {
        boolean unanswered = false;
        List<AnswerDetailBean.AnswerListBean> localAnswers = AnswerDetailBean.getInstance().getAnswerList();
        AnswerDetailBean.AnswerListBean.CategoryAnswerListBean cateBeans = null;
        String fillContent = null;
        int choiceSelectType = 0;
        int uploadNum = 0;

        //获取本地保存信息，进而对比内容
        if (localAnswers != null && localAnswers.size() > position && position != -1) {
            AnswerDetailBean.AnswerListBean answerBean = localAnswers.get(position);
            // categoryPosition indexes the saved category list in the same order as the question's
            // category list.
            cateBeans = answerBean.getCategoryList().get(categoryPosition);

            if(cateBeans == null){
                return false;
            }

            List<AnswerDetailBean.AnswerListBean> subAnswers = cateBeans.getCategoryAnswerList();
            if(subAnswers == null || subAnswers.size() <= subPosition){
                return false;
            }

            AnswerDetailBean.AnswerListBean subAnswer = subAnswers.get(subPosition);
            if (null == subAnswer) {
                return false;
            }
            List<AnswerDetailBean.AnswerListBean.ImageListBean> imageList = subAnswer.getImageList();
            List<StitchImgBean> stitchImageList = subAnswer.getStitchImageList();
            List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceList = subAnswer.getChoiceList();
            fillContent = subAnswer.getAnswer();


            // An optional sub-question always counts as answered, whatever is saved.
            if (categoryQuestion.isMustAnswer()) {
                int type = categoryQuestion.getType();
                switch (type) {
                    case 0://单行文本
                        // Text counts as unanswered whenever getValidateTip returns a message. A
                        // badly formed phone number or an out-of-range number therefore blocks
                        // completion just as empty text does.
                        String tip = getValidateTip(categoryQuestion, fillContent);
                        if (TextUtils.isEmpty(tip)) {
                            unanswered = false;
                        } else {
                            unanswered = true;
                        }
                        break;
                    case 1://单选题
                        if (null == choiceList || choiceList.size() == 0) {
                            unanswered = true;
                        } else {
                            unanswered = false;
                        }
                        break;
                    case 2://多选题
                        int maxChoiceNum = (int) categoryQuestion.getMaxValue();
                        int minChoiceNum = (int) categoryQuestion.getMinValue();
                        if (null == choiceList || choiceList.size() == 0) {
                            unanswered = true;
                        } else {
                            // When both limits are zero, there is no count limit. Otherwise the
                            // count must lie within [min, max]: for example, min 2 and max 3 with
                            // one saved choice is unanswered. The limits are doubles truncated to
                            // int.
                            if (!(maxChoiceNum == 0 && minChoiceNum == 0)) {
                                if (choiceList.size() > maxChoiceNum || choiceList.size() < minChoiceNum) {
                                    unanswered = true;
                                }
                            }
                        }
                        break;
                    case 3://图片题
                        choiceSelectType = categoryQuestion.getOptionValue();

                        // Option value 8 is judged by the stitched image list, which needs at
                        // least one entry.
                        if (choiceSelectType == 8) {
                            if (null != stitchImageList && stitchImageList.size() < 1) {
                                unanswered = true;
                            } else {
                                unanswered = false;
                            }
                        }else {
                            // Otherwise the needed count comes from getUploadNum and is lowered to
                            // 1 when the option value is 2. For example, uploadNum 3 with two
                            // saved images is unanswered, but with option value 2 the same two
                            // images are enough.
                            uploadNum = categoryQuestion.getUploadNum();
                            if (null != imageList) {
                                if (choiceSelectType == 2) {
                                    uploadNum = 1;
                                }
                                if (imageList.size() < uploadNum) {
                                    unanswered = true;
                                } else {
                                    unanswered = false;
                                }
                            }
                        }
                        break;
                    // Type 5 needs only non-empty saved answer text.
                    case 5:
                        if (TextUtils.isEmpty(fillContent)) {
                            unanswered = true;
                        } else {
                            unanswered = false;
                        }
                        break;
                }
            } else {
                unanswered = false;
            }

        }
        return unanswered;
    }


    /**
     * Returns null when the text is acceptable, or otherwise a localized message; the only caller
     * tests just whether it is empty. Optional questions always pass, and multi-line text needs
     * only to be non-empty. Single-line text is checked according to the code from getInputNum.
     */
    private String getValidateTip(QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean categoryQuestion, String text) {

        String tip = null;
        if (categoryQuestion.isMustAnswer() == false) {
            return tip;
        }
        if (categoryQuestion.isMultiText()) {
            if (TextUtils.isEmpty(text)) {
                tip = mContext.getResources().getString(R.string.string_question_validate_tips);
            }
            return tip;
        }
        String inputNum = categoryQuestion.getInputNum();
        // getInputNum must not return null here, since a switch on a null String throws
        // NullPointerException. Codes 2 and 3 check a mobile number and an email address through
        // ValidateUtils.
        switch (inputNum) {
            case "2":
                if (!ValidateUtils.isMobile(text)) {
                    tip = mContext.getResources().getString(R.string.string_text_validate_mobile_tips);
                }
                break;
            case "3":
                if (!ValidateUtils.isEmail(text)) {
                    tip = mContext.getResources().getString(R.string.string_text_validate_email_tips);
                }
                break;
            case "10":
            case "11":
            case "12":
                if (TextUtils.isEmpty(text)) {
                    tip = mContext.getResources().getString(R.string.string_question_validate_tips);
                }
                break;
            case "90":
            case "91":
            case "92":
                double maxValue = categoryQuestion.getMaxValue();
                double minValue = categoryQuestion.getMinValue();

                // With both limits zero, the numeric codes need only non-empty text, and the
                // format and range checks are skipped.
                if (maxValue == 0 && minValue == 0) {
                    if (TextUtils.isEmpty(text)) {
                        tip = mContext.getResources().getString(R.string.string_question_validate_tips);
                        return tip;
                    } else {
                        return tip;
                    }
                }

                // A format failure breaks out with its own message, so the range check runs only
                // on text that passed. Code 90 requires an integer, and codes 91 and 92 call
                // ValidateUtils.isDecimalPlaces with 1 and 2 places.
                if (TextUtils.equals(inputNum, "90")) {
                    if (!ValidateUtils.isInteger(text)) {
                        tip = mContext.getResources().getString(R.string.string_text_validate_int_tips);
                        break;
                    }
                } else if (TextUtils.equals(inputNum, "91")) {
                    if (!ValidateUtils.isDecimalPlaces(text, 1)) {
                        tip = mContext.getResources().getString(R.string.string_text_validate_one_tips);
                        break;
                    }
                } else if (TextUtils.equals(inputNum, "92")) {
                    if (!ValidateUtils.isDecimalPlaces(text, 2)) {
                        tip = mContext.getResources().getString(R.string.string_text_validate_two_tips);
                        break;
                    }
                }

                if (!ValidateUtils.isInRange(minValue, maxValue, text)) {
                    String max = String.valueOf(maxValue);
                    String min = String.valueOf(minValue);
                    // The range message is formatted with max first and min second, so the
                    // placeholders in the string resource must follow that order.
                    tip = String.format(mContext.getResources().getString(R.string.string_text_validate_between_tips), max, min);
                }
                break;
            // Any other code needs only non-empty text.
            default:
                if (TextUtils.isEmpty(text)) {
                    tip = mContext.getResources().getString(R.string.string_question_validate_tips);
                }
                break;
        }

        return tip;
    }

    /**
     * Marks each category complete unless an unanswered category has the same id. For example,
     * with ids a and b where only b is unfinished, a becomes complete and b incomplete. It needs
     * questionBean, a non-null category list and non-null entries.
     */
    private void markCompleteCategories() {
        List<QuestionDetailBean.QuestionListBean.CategoryListBean> undoList = getUnansweredCategories();
        for (QuestionDetailBean.QuestionListBean.CategoryListBean category : questionBean.getCategoryQuestionList()) {
            category.setComplete(true);
            for (QuestionDetailBean.QuestionListBean.CategoryListBean item : undoList) {
                if (TextUtils.equals(item.getId(), category.getId())) {
                    category.setComplete(false);
                }
            }
        }
    }

    @Override
    public void backLogin() {

    }

    /**
     * Opens a one-image preview of the demo media. An empty path or a detached fragment is
     * ignored.
     */
    @Override
    public void onDemoImageClick(String mediaPath) {
        if (TextUtils.isEmpty(mediaPath) == true || mActivity == null) {
            return;
        }
        ArrayList<String> mImageList = new ArrayList<>();
        mImageList.add(mediaPath);
        ImagePreviewUtils.previewImages(mActivity, mImageList, 0, 119);
    }

    /**
     * This may be called before the views exist; bindListener repeats the refresh once binding
     * happens if the fragment was already visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser == true && mActivity != null) {
            refreshAndSyncRecorder();
        }
    }

    @Override
    protected void bindListener() {
        if (userVisible) {
            refreshAndSyncRecorder();
        }
    }

    /**
     * Recomputes completion and redraws the categories. It then registers a new recorder listener
     * with the activity and asks the activity to sync, so the whole-record view matches the
     * recorder's current state. It runs when the fragment becomes visible and after each page
     * fragment callback.
     */
    private void refreshAndSyncRecorder() {
        markCompleteCategories();
        questionView.notifyCategoryView();
        ((QuestionDetailActivity) mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {
            @Override
            public void onStatusChange(String key, int status, long duration, String path, boolean finished) {
                // Only a finished recording is saved as an answer under its key, which needs
                // mContext to be the QuestionDetailActivity. Every status change, finished or not,
                // updates the whole-record view.
                if (finished) {
                    ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key, path);
                }
                questionView.notifyWholeRecordAudioView(status, duration);
            }
        });
        ((QuestionDetailActivity) mActivity).syncRecorderStatus();
    }

    /**
     * Selections are forwarded only after onCategoryClick has created the page fragment; earlier
     * ones are dropped.
     */
    public void onImagesSelected(List<ImageInfo> imageList) {
        if (null != pageFragment) {
            pageFragment.onImagesSelected(imageList);
        }
    }

    public void onMediaSelected(List<LocalMedia> mediaList) {
        if (null != pageFragment) {
            pageFragment.onLocalMediaSelected(mediaList);
        }
    }

    /**
     * Returns null when no required category is missing. Otherwise it builds an HTML message with
     * one line per unfinished category: the category name, then the 1-based numbers of its
     * unanswered sub-questions in red, joined with 、. For example, sub-questions 0 and 2 become
     * 1、3. The message is shown in a dialog.
     */
    @Override
    public String getLimitedTips() {
        StringBuffer tipBuffer = new StringBuffer();
        List<QuestionDetailBean.QuestionListBean.CategoryListBean> undoList = getUnansweredCategories();
        if (undoList == null || undoList.size() == 0) {
            return null;
        }
        for (int i = 0; i < undoList.size(); i++) {
            QuestionDetailBean.QuestionListBean.CategoryListBean category = undoList.get(i);
            StringBuffer categoryTip = new StringBuffer();
            categoryTip.append("<font>");
            categoryTip.append(category.getName());
            categoryTip.append("-");
            categoryTip.append("第<font color='red'>");
            List<QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean> subCategories = category.getQuestionList();
            if (subCategories != null) {
                List<String> undoSubPosition = new ArrayList<>();
                for (int j = 0; j < subCategories.size(); j++) {
                    QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean undoQuestion = subCategories.get(j);
                    if (undoQuestion == null) {
                        continue;
                    }

                    // Uses the position that getUnansweredCategories set on this category during
                    // the same call above.
                    if(isQuestionUnanswered(undoQuestion,category.getPosition(),j)){
                        // j + 1 turns the zero-based index into the number shown to the user.
                        undoSubPosition.add(String.valueOf(j + 1));
                    }


                }
                Object[] undoArr = undoSubPosition.toArray();
                if (undoArr != null && undoArr.length != 0) {
                    String str = TextUtils.join("、", undoArr);
                    categoryTip.append(str);
                }
            }
            categoryTip.append("</font>题<br/>");
            tipBuffer.append(categoryTip);
        }
        String title = mContext.getString(R.string.string_category_unanswer_title);
        PPZDialog.newInstance().setTitle(title)
                .setMessage(tipBuffer.toString())
                .setOnDialogConfirmListener(new PPZDialog.OnConfirmClickListener(){
                    @Override
                    public void onClick(){

                    }
                })
                .setOutCancel(true)
                .setShowBottom(false)
                .setMargin(DensityUtils.dip2px(mActivity,15))
                .show(getFragmentManager());
        // The caller gets the generic required-answer text, not the detailed list shown in the
        // dialog.
        return mContext.getResources().getString(R.string.string_question_validate_tips);
    }
}
