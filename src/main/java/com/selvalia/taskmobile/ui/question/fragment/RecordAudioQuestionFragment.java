/*
 * Shows one audio-answer question and lets the user record an answer, pick an audio file or clear
 * the current one. initValues reads the question and its index from the arguments and builds the
 * question view, initViews shows the saved answer, and registerListener, run once the page is
 * visible, sets answerKey and subscribes to the activity's recorder status. The current answer's
 * file name is kept in answerPath and saved through AnswerCache for this position, while
 * currentAnswer reads the shared AnswerDetailBean list. For isLastRecording questions, part files
 * found under answerKey also count as an answer in validateRecord.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.selvalia.taskmobile.model.bean.RecordAudioBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.AudioPartFiles;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.utils.UriUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class RecordAudioQuestionFragment extends BaseFragment implements QuestionEditListener,QuestionDetailActivity.QuestionDetailListener {

    /**
     * Built in initValues; initViews, registerListener and the click handlers call it without a
     * null check, so initValues must have built it first.
     */
    private QuestionViewBuilder questionView;
    private QuestionDetailBean.QuestionListBean question;
    /**
     * -1 until initValues reads the arguments; currentAnswer returns null while it stays -1.
     */
    private int position = -1;
    /**
     * Last value passed to setUserVisibleHint; bindListener registers the recorder listener only
     * while it is true.
     */
    private boolean visible;
    /**
     * Holds only a file name, as AudioPartFiles.getFileName returns it; it goes through
     * AudioPartFiles.getFullAudioPath before reaching the view or the record dialog.
     */
    private String answerPath;
    /**
     * Stays null until registerListener runs, and showRecordDialog does nothing while it is empty.
     */
    private String answerKey;
    private String taskId;
    private String subTaskId;
    /**
     * Copied from the question in initValues; onRecordClick and showRecordDialog stop early while
     * it is null.
     */
    private RecordAudioBean recordSetting;
    /**
     * Matched in onActivityResult to recognise results from the audio picker.
     */
    private static final int REQUEST_CODE_AUDIO = 1001;


    /**
     * Stores the question and its index under the keys that initValues reads back.
     */
    public static Fragment newInstance(QuestionDetailBean.QuestionListBean question,int position){
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_question_detail", question);
        bundle.putInt("intent_current_question_position" ,position);
        RecordAudioQuestionFragment recordAudioQuestionFragment = new RecordAudioQuestionFragment();
        recordAudioQuestionFragment.setArguments(bundle);
        return recordAudioQuestionFragment;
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
    protected void initValues() {
        // taskId and subTaskId come from the shared QuestionCommonBean and later make up
        // answerKey.
        QuestionCommonBean questionCommonBean = QuestionCommonBean.getInstance();
        taskId = questionCommonBean.getTaskId();
        subTaskId = questionCommonBean.getSubTaskId();
        Bundle bundle = getArguments();
        if (null != bundle){
            question = (QuestionDetailBean.QuestionListBean) bundle.getSerializable("intent_question_detail");
            // The default -1 marks a missing index, which makes currentAnswer return null.
            position = bundle.getInt("intent_current_question_position" ,-1);
            // Returns before the view is built when the question, the bound container or the
            // activity is missing, so recordSetting and questionView stay null.
            if (null == question || null == layoutContainer || null == mActivity) return;
            recordSetting = question.getRecordSetting();
            // mActivity is cast to QuestionDetailActivity, so the host must be that activity; its
            // isOperaPerform and isModifyPerform flags are passed to the builder.
            questionView = new QuestionViewBuilder(mActivity,question, ((QuestionDetailActivity)mActivity).isOperaPerform(),((QuestionDetailActivity)mActivity).isModifyPerform());
            // Sends the question view's QuestionEditListener callbacks to this fragment.
            questionView.setQuestionControlListener(this);
            View view = questionView.getQuestionTypeView(0);
            layoutContainer.addView(view);
        }
    }

    @Override
    protected void bindListener() {
        if(visible)
            registerListener();
    }

    @Override
    protected void initViews() {
        answerPath = currentAnswer();
        // In modify mode, the question's own answer replaces the saved one only the first time.
        // setAlreadyModify(true) keeps later calls from overwriting changes made since then.
        if(((QuestionDetailActivity)mActivity).isModifyPerform() && !question.isAlreadyModify()){
            answerPath = question.getAnswer();
            AnswerCache.getInstance(mContext.getApplicationContext()).saveAnswerText(QuestionCommonBean.getInstance().getTaskId(),QuestionCommonBean.getInstance().getSubTaskId(),answerPath,position, -1,-1);
            question.setAlreadyModify(true);
        }
        // The view is given the full path built from the stored file name.
        questionView.notifyPlayRecordAudioView(AudioPartFiles.getFullAudioPath(mContext,answerPath));
    }


    @Override
    protected void initData() {

    }
    /**
     * The hint can arrive before or after attachment. The mActivity check skips registration while
     * the fragment is detached, and bindListener repeats it when the hint came first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if(visible && mActivity!=null)
            registerListener();
    }
    private void registerListener(){
        // A plain concatenation; for example, taskId "t1", subTaskId "s2" and position 3 give
        // "t1s23". Recorder callbacks and part files are matched against this key.
        answerKey = TextUtils.concat(taskId,subTaskId,String.valueOf(position)).toString();
        // Re-reads the saved answer and refreshes the playback view each time the page becomes
        // visible.
        answerPath = currentAnswer();
        questionView.notifyPlayRecordAudioView(AudioPartFiles.getFullAudioPath(mContext,answerPath));
        ((QuestionDetailActivity)mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {
            @Override
            public void onStatusChange(String key, int status,long duration,String path,boolean finished) {
             // A finished recording is always handed to the activity with its key, even when it
             // belongs to another question.
             if(finished){
                 ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key,path);
                 // Only a recording with this question's key updates answerPath and the playback
                 // view; the full path is kept as a bare file name.
                 if(TextUtils.equals(key,answerKey)){
                     answerPath = AudioPartFiles.getFileName(path);
                     questionView.notifyPlayRecordAudioView(path);
                 }
                 // For isLastRecording questions, the overall recording view is also updated when
                 // a recording finishes.
                 if(question.getRecordSetting().isLastRecording())
                    questionView.notifyWholeRecordAudioView(status, duration);
             }else{
                 // While recording is in progress, validateRecord runs only for this question's
                 // key and only when isLastRecording is set.
                 if(TextUtils.equals(key,answerKey) && question.getRecordSetting().isLastRecording())
                     validateRecord();
                 // Every in-progress status reaches the overall recording view, whatever its key.
                 questionView.notifyWholeRecordAudioView(status, duration);
             }
            }
        });
        ((QuestionDetailActivity)mActivity).syncRecorderStatus();
    }


    /**
     * A playback click opens the same record dialog, which receives the current file's full path.
     */
    @Override
    public void onPlayRecordClick(int position) {
        showRecordDialog();
    }

    public void showRecordDialog(){
        // The dialog needs answerKey from registerListener and recordSetting from initValues, and
        // nothing opens without either. The long maxRecordTime is cast to int for the dialog.
        if(null == mActivity || TextUtils.isEmpty(answerKey) || null == recordSetting) return;
        ((QuestionDetailActivity)mActivity).recordDialogShow(answerKey,recordSetting.isLastRecording(), (int) recordSetting.getMaxRecordTime(), recordSetting.isCanStop(), AudioPartFiles.getFullAudioPath(mContext,answerPath));
    }

    /**
     * With no answer, it opens the audio picker when maxRecordTime is at least 0. With an answer,
     * it first asks for confirmation before clearing it.
     */
    @Override
    public void onAudioFileClick(int position) {
        if(TextUtils.isEmpty(currentAnswer())){
            RecordAudioBean recordSetting = question.getRecordSetting();
            if(null!=recordSetting && recordSetting.getMaxRecordTime()>=0){
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent,REQUEST_CODE_AUDIO);
            }
        }else{
            // true makes the restart dialog open the audio picker after clearing, instead of the
            // recorder.
            showRestartDialog(true);
        }
    }

    /**
     * Shows a notice with the maximum record time that cannot be cancelled; its only button opens
     * the record dialog. For example, maxTime 60 is formatted into string_record_audio_start as
     * the string "60".
     */
    private void showStartDialog(){
        if(null == question) return;
        RecordAudioBean recordSetting = question.getRecordSetting();
        if(null == recordSetting) return;
        long maxTime = recordSetting.getMaxRecordTime();
        String ori = getResources().getString(R.string.string_record_audio_start);
        String tips = String.format(ori,String.valueOf(maxTime));
        new AlertDialog.Builder(mContext)
                .setMessage(tips)
                .setPositiveButton(getResources().getString(R.string.string_i_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showRecordDialog();
                    }
                })
                .setCancelable(false).show();
    }



    /**
     * If an answer exists, it asks before restarting.
     * Otherwise, an isLastRecording question with no answerPath shows the start notice when no
     * part files exist, and opens the recorder directly when they do.
     */
    @Override
    public void onRecordClick(int position) {
        // Nothing happens until initValues has set recordSetting.
        if(null == recordSetting) return;
        String answer = currentAnswer();
        if(!TextUtils.isEmpty(answer)){
            showRestartDialog(false);
        }else{
            RecordAudioBean recordSetting = question.getRecordSetting();
            if(null == recordSetting) return;
            if(recordSetting.isLastRecording()){
                if(!TextUtils.isEmpty(answer)){
                    showRestartDialog(false);
                }else{
                    // Part files are looked up by answerKey, which stays null until
                    // registerListener has run.
                    List<File> partFiles = AudioPartFiles.getPartFiles((QuestionDetailActivity) mActivity,answerKey);
                    if(TextUtils.isEmpty(answerPath)){
                        if(null == partFiles || partFiles.size() == 0)
                            showStartDialog();
                        else
                            showRecordDialog();
                    }else{
                        // With a stored answerPath but no saved answer, the click goes to
                        // onPlayRecordClick, which opens the record dialog.
                        onPlayRecordClick(position);
                    }
                }
            }else{
                // Questions without isLastRecording open the record dialog directly through
                // onPlayRecordClick.
                onPlayRecordClick(position);
            }
        }
    }

    /**
     * Only the confirm button clears the answer, after which isFile chooses between the audio
     * picker and the record dialog. The back key cannot dismiss the dialog, and cancel closes it
     * without changes.
     */
    private void showRestartDialog(final boolean isFile){
       new AlertDialog.Builder(mContext)
               .setTitle(getResources().getString(R.string.string_suggestion))
               .setMessage(getResources().getString(R.string.string_record_audio_restart))
               .setPositiveButton(getResources().getString(R.string.string_dialog_confirm), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       clearRecord();
                       if(isFile){
                           Intent intent = new Intent();
                           intent.setType("audio/*");
                           intent.setAction(Intent.ACTION_GET_CONTENT);
                           startActivityForResult(intent,REQUEST_CODE_AUDIO);
                       }else{
                           showRecordDialog();
                       }
                   }
               })
               .setNegativeButton(getResources().getString(R.string.string_dialog_cancel), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {

                   }
               })
               .setCancelable(false).show();
    }

    /**
     * Deletes the audio files stored under answerKey, saves an empty answer and resets the
     * playback view with the string "0".
     */
    private void clearRecord(){
       AudioPartFiles.deleteAudioFiles(mContext,answerKey);
       // The 0 passed here is ignored, because onAnswerChanged saves under this.position.
       onAnswerChanged(0,"");
        questionView.notifyPlayRecordAudioView(String.valueOf(0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the audio picker that comes with result data is handled.
        if(REQUEST_CODE_AUDIO == requestCode &&  Activity.RESULT_OK == resultCode && null!=data){
            Uri uri = data.getData();
            // UriUtils.getFilePath turns the returned Uri into a file path; an empty result leaves
            // the answer unchanged.
            String path = UriUtils.getFilePath(mContext,uri);
            try {
                if(!TextUtils.isEmpty(path)){
                    // URL-decodes the path as UTF-8 before copying; for example, %20 becomes a
                    // space.
                    String decodeFilePath = URLDecoder.decode(path, "UTF-8");
                    // The file is copied into the user directory, and only its name is saved as
                    // the answer, the same form answerPath has elsewhere.
                    AudioPartFiles.copyFileToUserDir(decodeFilePath,mContext);
                    answerPath = AudioPartFiles.getFileName(decodeFilePath);
                    AnswerCache.getInstance(mContext.getApplicationContext()).saveAnswer(QuestionCommonBean.getInstance().getTaskId(),QuestionCommonBean.getInstance().getSubTaskId(),answerPath,position, -1,-1);
                    questionView.notifyPlayRecordAudioView(decodeFilePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWholeRecordClick() {
        ((QuestionDetailActivity)mActivity).wholeRecordDialogShow();
    }

    @Override
    public void onPhotoPreviewClick(int position) {

    }

    @Override
    public void onCameraClick(int position, int optionValue) {

    }

    @Override
    public void onAnswerChanged(int position, String answer) {
        // Keeps only the file name of answer and saves it under this.position; the position
        // argument is not used.
        answerPath = AudioPartFiles.getFileName(answer);
        AnswerCache.getInstance(mContext.getApplicationContext()).saveAnswer(QuestionCommonBean.getInstance().getTaskId(),QuestionCommonBean.getInstance().getSubTaskId(),answerPath,this.position, -1,-1);
    }

    @Override
    public void onChoicesChecked(int questionPostiion, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceList) {

    }

    @Override
    public void onInputChanged(int questionPosition, String inputContent) {

    }


    @Override
    public void onDemoImageClick(String mediaPath) {
        // Previews a single demo image starting at index 0; an empty path or a detached fragment
        // skips the preview.
        if(!TextUtils.isEmpty(mediaPath) && null != mActivity){
           ArrayList<String> list = new ArrayList<>();
           list.add(mediaPath);
           ImagePreviewUtils.previewImages(mActivity,list,0,119);
        }
    }

    @Override
    public void onCategoryClick(int position) {

    }

    @Override
    public String getLimitedTips() {
        // Returns null when the saved answer passes, otherwise the validation tip text.
        return validateAnswer(currentAnswer());
    }

    private String validateAnswer(String answer){
        if(null == question) return null;
        boolean mustAnswer = question.isMustAnswer();
        String tips = null;
        RecordAudioBean recordAudioBean = question.getRecordSetting();
        // For isLastRecording questions mustAnswer is not consulted, and validateRecord decides
        // alone.
        if(recordAudioBean.isLastRecording()){
            tips = validateRecord();
        }else{
         // Otherwise a tip is returned only when the question is required and the saved answer is
         // empty.
         if(mustAnswer && TextUtils.isEmpty(answer)){
             tips = mContext.getResources().getString(R.string.string_question_validate_tips);
         }
        }
        return tips;
    }

    /**
     * Returns the tip only when answerPath is empty and no part files exist for answerKey; for
     * example, an empty answerPath with two part files passes.
     */
    private String validateRecord(){
        String tips = null;
        if(TextUtils.isEmpty(answerPath)){
            List<File> partFiles =  AudioPartFiles.getPartFiles((QuestionDetailActivity) mActivity,answerKey);
            if(null == partFiles || partFiles.size() == 0)
                tips = mContext.getResources().getString(R.string.string_question_validate_tips);
        }
        return tips;
    }

    /**
     * Returns null when position is -1 or past the end of the shared list, when the entry is null,
     * or when question is missing.
     */
    private String currentAnswer(){
        if(position == -1)
            return null;
        List<AnswerDetailBean.AnswerListBean> answerList = AnswerDetailBean.getInstance().getAnswerList();
        String answer = null;
        if(null != answerList && position<answerList.size()){
            AnswerDetailBean.AnswerListBean answerListBean = answerList.get(position);
            if(null != answerListBean && null != question)
                answer = answerListBean.getAnswer();
        }
        return answer;
    }

    @Override
    public void backLogin() {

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
