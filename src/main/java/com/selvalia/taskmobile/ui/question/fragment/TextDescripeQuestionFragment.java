/*
 * Shows a question that takes no answer of its own, built from the question and index passed to
 * newInstance. While the page is visible, it subscribes to the activity's recorder status, so
 * finished recordings are still handed to the activity and the overall recording view stays
 * current. Its only other actions open the overall recording dialog and preview a demo image. The
 * other callbacks do nothing, and getLimitedTips returns null.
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
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextDescripeQuestionFragment extends BaseFragment implements QuestionEditListener,QuestionDetailActivity.QuestionDetailListener {

    private QuestionViewBuilder questionView;
    /**
     * -1 until initValues reads the arguments.
     */
    private int position = -1;
    private QuestionDetailBean.QuestionListBean question;
    /**
     * Last value passed to setUserVisibleHint; bindListener registers the recorder listener only
     * while it is true.
     */
    private boolean visible;
    private String answerKey;
    private ArrayList<String> answerList;
    private String taskId;
    private String subTaskId;

    /**
     * Uses the same argument keys as RecordAudioQuestionFragment, which initValues reads back.
     */
    public static Fragment newInstance(QuestionDetailBean.QuestionListBean question,int position){
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_question_detail", question);
        bundle.putInt("intent_current_question_position" ,position);
        TextDescripeQuestionFragment textDescripeQuestionFragment = new TextDescripeQuestionFragment();
        textDescripeQuestionFragment.setArguments(bundle);
        return textDescripeQuestionFragment;
    }

    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initValues() {
        QuestionCommonBean questionCommonBean = QuestionCommonBean.getInstance();
        taskId = questionCommonBean.getTaskId();
        subTaskId = questionCommonBean.getSubTaskId();
        answerList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (null != bundle){
            question = (QuestionDetailBean.QuestionListBean) bundle.getSerializable("intent_question_detail");
            // The default -1 marks a missing index.
            position = bundle.getInt("intent_current_question_position" ,-1);
            // Returns before the view is built when the question, the container or the activity is
            // missing, so questionView stays null.
            if (null == question || null == layoutContainer || null == mActivity) return;
            // The host must be QuestionDetailActivity; its isOperaPerform and isModifyPerform
            // flags are passed to the builder.
            questionView = new QuestionViewBuilder(mActivity,question,((QuestionDetailActivity)mActivity).isOperaPerform(),((QuestionDetailActivity)mActivity).isModifyPerform());
            questionView.setQuestionControlListener(this);
            View view = questionView.getQuestionTypeView(0);
            layoutContainer.addView(view);

        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the activity's overall recording dialog, as RecordAudioQuestionFragment does.
     */
    @Override
    public void onWholeRecordClick() {
      ((QuestionDetailActivity)mActivity).wholeRecordDialogShow();
    }

    @Override
    public void onDemoImageClick(String mediaPath) {
        // An empty path or a detached fragment skips the preview; otherwise a single image is
        // shown starting at index 0.
        if(!TextUtils.isEmpty(mediaPath) && null != mActivity){
            ArrayList<String> list = new ArrayList<>();
            list.add(mediaPath);
            ImagePreviewUtils.previewImages(mActivity,list,0, 119);
        }
    }


    /**
     * The hint can arrive before or after the views are bound. bindListener repeats the
     * registration when the hint came first, and the mActivity check skips it before the fragment
     * is attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if(visible && mActivity!=null)
            registerRecordListener();
    }
    @Override
    protected void bindListener() {
        if(visible)
            registerRecordListener();
    }

    /**
     * Each call gives the activity a new listener. It passes each finished recording to
     * setRecordAudioAnswer with its key, whichever question it belongs to.
     */
    private void registerRecordListener() {
        ((QuestionDetailActivity)mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {
            @Override
            public void onStatusChange(String key, int status, long duration, String path, boolean finished) {
                if(finished){
                    ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key,path);
                }
                // Runs for every status and key, finished or not, because this page compares
                // against no key of its own.
                questionView.notifyWholeRecordAudioView(status, duration);
            }
        });
        ((QuestionDetailActivity)mActivity).syncRecorderStatus();
    }

    @Override
    public void onPlayRecordClick(int position) {

    }

    @Override
    public void onAudioFileClick(int position) {

    }

    @Override
    public void onRecordClick(int position) {

    }

    @Override
    public void onInputChanged(int questionPosition, String inputContent) {

    }

    @Override
    public String getLimitedTips() {
        // Null means there is no validation tip for this question.
        return null;
    }

    @Override
    public void onCategoryClick(int position) {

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
    public void onAnswerChanged(int position, String answer) {

    }

    @Override
    public void onChoicesChecked(int questionPostiion, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceList) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void showLoading() {

    }

}
