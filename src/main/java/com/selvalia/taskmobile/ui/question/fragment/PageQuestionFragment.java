/*
 * Shows one page of survey questions, either a page's own question list or, when a category index
 * is given, the question list of one category, and keeps each question's view in step with a
 * shared answer cache. initValues builds a QuestionViewBuilder for each supported question and
 * adds entries to four parallel lists that share one index: the question bean, its builder, its
 * image paths and its stitch layout. Once the page is visible, bindListeners fills the views from
 * the AnswerDetailBean singleton and attaches text and recording listeners. Edit callbacks record
 * currentIndex and launch a camera, picker, stitch editor or recorder, and onActivityResult and
 * the selection callbacks apply the results to that index and save them through AnswerCache.
 * getLimitedTips checks the required questions against the stored answers and the image lists.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;

import com.baidu.location.BDLocation;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.listener.QuestionEditListener;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.integrate.upload.FileUploader;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.RecordAudioBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.ui.camera.normal.PPZCameraActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionStitchDetailActivity;
import com.selvalia.taskmobile.utils.AudioPartFiles;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.ImagePickUtils;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.utils.LocationHelper;
import com.selvalia.taskmobile.utils.StorageUtils;
import com.selvalia.taskmobile.utils.UriUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives the edit callbacks of every QuestionViewBuilder it creates, the detail screen's
 * listener calls and location updates for door photos. Several methods cast mActivity or mContext
 * to QuestionDetailActivity, so the fragment has to be hosted by that activity.
 */
public class PageQuestionFragment extends BackHandleFragment implements QuestionEditListener,
        QuestionDetailActivity.QuestionDetailListener, LocationHelper.LocationCallback {

    /**
     * Holds the question views top to bottom, in the same order as the four parallel lists below.
     */
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Bean passed to newInstance. It carries the page list or the category lists to load, and its
     * own mustAnswer flag decides whether getValidationError checks anything at all.
     */
    private QuestionDetailBean.QuestionListBean currentQuestion;
    /**
     * Notified from onBackPressed; stays null until setCallback is called, in which case back
     * presses notify nobody.
     */
    private PageCallback callback;
    /**
     * Builders of the displayed questions. Index i here matches index i in questionBeans,
     * photoPaths and stitchImages, because the load methods add to all four lists in the same
     * step.
     */
    private List<QuestionViewBuilder> questionViews;
    /**
     * Position of the question that last opened a camera, picker, stitch editor or recorder.
     * Results that arrive later through onActivityResult or the selection callbacks are written to
     * this position, so it must be set before anything is launched.
     */
    private int currentIndex;
    /**
     * Image paths for each question, kept newest first; saveImagePaths reverses a copy into
     * oldest-first order before it stores file names.
     */
    private List<ArrayList<String>> photoPaths;
    /**
     * Questions actually displayed, converted to QuestionListBean. Types 8 and 9 and questions
     * without a layout are left out, so these indexes are display positions rather than positions
     * in the source list.
     */
    private List<QuestionDetailBean.QuestionListBean> questionBeans;
    /**
     * Stitch layouts for each question, used when a type 3 question has option value 8; these are
     * the beans handed to the stitch editor.
     */
    private List<List<StitchImgBean>> stitchImages;
    /**
     * Index of the category this page shows, or -1 when it shows a plain page list. Every answer
     * lookup branches on it: category answers sit under getCategoryList().get(categoryIndex), and
     * page answers under getPageAnswerList().
     */
    private int categoryIndex = -1;
    /**
     * Index of this question in the AnswerDetailBean answer list. A value of -1 makes every answer
     * read return nothing and stops image and location saves.
     */
    private int questionPosition;
    /**
     * Whether the page should bind its listeners. Category pages set it in initValues; page lists
     * get it from setUserVisibleHint.
     */
    private boolean userVisible;
    private String taskId;
    private String subTaskId;

    /**
     * The request codes start the camera and the stitch editor, and the result codes are what
     * those screens return. onActivityResult acts only when both codes of a pair match, so a plain
     * RESULT_OK from either screen is ignored.
     */
    private static final int REQUEST_PHOTO = 16, RESULT_PHOTO = 17;
    private static final int REQUEST_STITCH = 18, RESULT_STITCH = 19;
    /**
     * Request code for the system audio picker, whose result is checked against Activity.RESULT_OK
     * instead of a custom result code.
     */
    private static final int REQUEST_AUDIO = 20;


    /**
     * Stores the question bean and both positions under the keys initValues reads. Passing -1 as
     * categoryAnswerPosition selects the page list; any other value selects that category's list.
     */
    public static PageQuestionFragment newInstance(QuestionDetailBean.QuestionListBean beans, int currentPosition, int categoryAnswerPosition) {
        Bundle args = new Bundle();
        args.putSerializable("intent_question_detail", beans);
        args.putInt("intent_page_question_category", categoryAnswerPosition);
        args.putInt("intent_current_question_position", currentPosition);

        PageQuestionFragment fragment = new PageQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCategoryClick(int position) {

    }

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

    private boolean initialized = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initValues() {
        // The task and subtask IDs are copied here once and then used in every recording tag this
        // fragment builds, while the save calls read QuestionCommonBean again each time.
        QuestionCommonBean commonBean = QuestionCommonBean.getInstance();
        taskId = commonBean.getTaskId();
        subTaskId = commonBean.getSubTaskId();

        // The lists are created before the arguments are read, so callbacks and validation find
        // empty lists instead of null even when no question loads.
        questionViews = new ArrayList<>();
        photoPaths = new ArrayList<>();
        stitchImages = new ArrayList<>();
        questionBeans = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing position falls back to -1, which turns off every answer lookup and save
            // keyed by questionPosition.
            questionPosition = arguments.getInt("intent_current_question_position", -1);
            // newInstance always stores this key; a bundle without it would read 0, which would be
            // taken as the first category rather than page mode.
            categoryIndex = arguments.getInt("intent_page_question_category");

            // Questions are added only once the container has been bound. Category pages mark
            // themselves visible here so that bindListener binds their listeners.
            if (layoutContainer != null) {
                if (categoryIndex != -1) {
                    userVisible = true;
                    currentQuestion = (QuestionDetailBean.QuestionListBean) arguments.getSerializable("intent_question_detail");
                    if (currentQuestion != null) {
                        loadCategoryQuestions();
                    }

                } else {
                    currentQuestion = (QuestionDetailBean.QuestionListBean) arguments.getSerializable("intent_question_detail");
                    if (currentQuestion != null) {
                        loadPageQuestions();
                    }
                }
            }
        }
    }

    /**
     * Builds the views for a plain page from currentQuestion.getQuestionList(). Each accepted item
     * is converted, given a builder wired back to this fragment, added to the container and
     * appended to all four parallel lists. A null list loads nothing.
     */
    private void loadPageQuestions() {
        List<QuestionDetailBean.QuestionListBean.PageListBean> pageQuestions = currentQuestion.getQuestionList();
        if (pageQuestions != null) {
            for (int index = 0; index < pageQuestions.size(); index++) {
                QuestionDetailBean.QuestionListBean.PageListBean beans = pageQuestions.get(index);
                // Types 8 and 9 get no view and no list entry, so later items move up. With source
                // types [0, 8, 3], for example, the type 3 question ends up at position 1.
                if (beans != null && beans.getType() != 9 && beans.getType() != 8) {
                    QuestionDetailBean.QuestionListBean bean = convertPageQuestion(beans);
                    // The builder receives the hosting activity's perform and modify flags, which
                    // is one of the places that needs a QuestionDetailActivity host.
                    QuestionViewBuilder questionViewBuilder = new QuestionViewBuilder(mActivity, bean, ((QuestionDetailActivity) mActivity).isOperaPerform(), ((QuestionDetailActivity) mActivity).isModifyPerform());
                    questionViewBuilder.setQuestionControlListener(PageQuestionFragment.this);

                    // questionViews.size() is read before any list grows, so the index handed to
                    // the builder is the position this question will hold in all four lists.
                    View layout = questionViewBuilder.getQuestionTypeView(questionViews.size());
                    // When the builder returns no view, the question is dropped completely, which
                    // keeps the four lists the same length.
                    if (layout != null) {
                        // 添加布局式，设定起始位置间隔
                        if (questionViews.size() >= 1) {
                            // Every question after the first gets 80 pixels of top padding to
                            // separate it from the one above; the first keeps its own padding.
                            layout.setPadding(0, 80, 0, 0);
                        }
                        layoutContainer.addView(layout);

                        questionBeans.add(bean);
                        questionViews.add(questionViewBuilder);

                        // Each question gets its own empty image and stitch lists even if it never
                        // uses images, so the lists stay aligned by position.
                        photoPaths.add(new ArrayList<>());
                        stitchImages.add(new ArrayList<>());
                    }
                }
            }
        }
    }

    /**
     * Works like loadPageQuestions but takes its items from the category at categoryIndex. Neither
     * getCategoryQuestionList() nor the index is range-checked here, so a category index outside
     * the list throws.
     */
    private void loadCategoryQuestions() {
        List<QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean> categoryQuestions = currentQuestion.getCategoryQuestionList().get(categoryIndex).getQuestionList();
        if (categoryQuestions != null) {
            for (int index = 0; index < categoryQuestions.size(); index++) {
                QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean beans = categoryQuestions.get(index);
                if (beans != null && beans.getType() != 9 && beans.getType() != 8) {
                    QuestionDetailBean.QuestionListBean bean = convertCategoryQuestion(beans);
                    QuestionViewBuilder questionViewBuilder = new QuestionViewBuilder(mActivity, bean, ((QuestionDetailActivity) mActivity).isOperaPerform(), ((QuestionDetailActivity) mActivity).isModifyPerform());
                    questionViewBuilder.setQuestionControlListener(PageQuestionFragment.this);

                    View layout = questionViewBuilder.getQuestionTypeView(questionViews.size());
                    if (layout != null) {
                        // 添加布局式，设定起始位置间隔
                        if (questionViews.size() >= 1) {
                            layout.setPadding(0, 80, 0, 0);
                        }
                        layoutContainer.addView(layout);

                        questionBeans.add(bean);
                        questionViews.add(questionViewBuilder);

                        photoPaths.add(new ArrayList<>());
                        stitchImages.add(new ArrayList<>());
                    }
                }
            }
        }
    }

    /**
     * Copies a category item's fields into a new QuestionListBean, so the builder, validation and
     * media handling deal with one bean type in both modes.
     */
    private QuestionDetailBean.QuestionListBean convertCategoryQuestion(QuestionDetailBean.QuestionListBean.CategoryListBean.QuestionCategoryListBean bean) {
        QuestionDetailBean.QuestionListBean beans = new QuestionDetailBean.QuestionListBean();
        beans.setId(bean.getId());
        beans.setTitle(bean.getTitle());
        beans.setType(bean.getType());
        beans.setMustAnswer(bean.isMustAnswer());
        beans.setMinValue(bean.getMinValue());
        beans.setMaxValue(bean.getMaxValue());
        beans.setOptionValue(bean.getOptionValue());
        beans.setChoiceList(bean.getChoiceList());
        beans.setUploadNum(bean.getUploadNum());
        beans.setInputNum(bean.getInputNum());
        beans.setMultiText(bean.isMultiText());
        beans.setExplainMedia(bean.getExplainMedia());
        beans.setQuestionNum(bean.getQuestionNum());
        beans.setLogic(bean.getLogic());
        beans.setVariables(bean.getVariables());
        beans.setEndCondition(bean.getEndCondition());
        beans.setImageType(bean.getImageType());
        beans.setFillMode(bean.getFillMode());
        beans.setCheckFuzzy(bean.isCheckFuzzy());
        beans.setUploadNumMax(bean.getUploadNumMax());
        beans.setCheckStitch(bean.isCheckStitch());
        beans.setRecordSetting(bean.getRecordSetting());
        beans.setTitleMedia(bean.getTitleMedia());
        beans.setCheckOblique(bean.isCheckOblique());
        return beans;
    }

    /**
     * Same field-by-field copy as convertCategoryQuestion, for items of a plain page list.
     */
    private QuestionDetailBean.QuestionListBean convertPageQuestion(QuestionDetailBean.QuestionListBean.PageListBean bean) {
        QuestionDetailBean.QuestionListBean beans = new QuestionDetailBean.QuestionListBean();
        beans.setId(bean.getId());
        beans.setTitle(bean.getTitle());
        beans.setType(bean.getType());
        beans.setMustAnswer(bean.isMustAnswer());
        beans.setMinValue(bean.getMinValue());
        beans.setMaxValue(bean.getMaxValue());
        beans.setOptionValue(bean.getOptionValue());
        beans.setChoiceList(bean.getChoiceList());
        beans.setUploadNum(bean.getUploadNum());
        beans.setInputNum(bean.getInputNum());
        beans.setMultiText(bean.isMultiText());
        beans.setExplainMedia(bean.getExplainMedia());
        beans.setQuestionNum(bean.getQuestionNum());
        beans.setLogic(bean.getLogic());
        beans.setVariables(bean.getVariables());
        beans.setEndCondition(bean.getEndCondition());
        beans.setImageType(bean.getImageType());
        beans.setFillMode(bean.getFillMode());
        beans.setCheckFuzzy(bean.isCheckFuzzy());
        beans.setUploadNumMax(bean.getUploadNumMax());
        beans.setCheckStitch(bean.isCheckStitch());
        beans.setRecordSetting(bean.getRecordSetting());
        beans.setTitleMedia(bean.getTitleMedia());
        beans.setCheckOblique(bean.isCheckOblique());
        return beans;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onWholeRecordClick() {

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

    /**
     * For an audio-file question: with no saved answer it opens the system audio picker, whose
     * result is handled under REQUEST_AUDIO; with a saved answer it asks first whether to discard
     * it and pick again.
     */
    @Override
    public void onAudioFileClick(int position) {
        currentIndex = position;
        // The recording tag joins the task ID, subtask ID, question position, the word page and
        // the question index. Task "t1", subtask "s2", position 3 and index 0 give "t1s23page0";
        // the recording listener in bindListeners matches keys against this same form.
        String tag = TextUtils.concat(taskId, subTaskId, String.valueOf(questionPosition), "page", String.valueOf(position)).toString();
        QuestionDetailBean.QuestionListBean beans = getQuestionBean(position);
        if (beans != null) {
            RecordAudioBean recordAudioBean = beans.getRecordSetting();
            String audioName = getAudioPath(position);
            if (TextUtils.isEmpty(audioName)) {
                // With no record settings, or a negative maximum recording time, the click does
                // nothing.
                if (recordAudioBean != null && recordAudioBean.getMaxRecordTime() >= 0) {
                    Intent intent = new Intent();
                    intent.setType("audio/*"); //选择音频
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_AUDIO);
                }
            } else {
                // Passing true makes the confirm button of the dialog reopen the audio picker
                // instead of the recorder.
                showRecordRestartDialog(position, tag, recordAudioBean, true);
            }
        }
    }


    /**
     * Opens the preview for a single sample image and ignores empty paths or a detached fragment.
     */
    @Override
    public void onDemoImageClick(String mediaPath) {
        if (!TextUtils.isEmpty(mediaPath) && mActivity != null) {
            ArrayList<String> params = new ArrayList<>();
            params.add(mediaPath);
            ImagePreviewUtils.openPreview(mActivity, params, 0, 119);
        }
    }

    /**
     * Opens the host activity's recording dialog for the question, handing it the full path of the
     * saved audio so it can be played back.
     */
    @Override
    public void onPlayRecordClick(int position) {
        currentIndex = position;
        String tag = TextUtils.concat(taskId, subTaskId, String.valueOf(questionPosition), "page", String.valueOf(position)).toString();
        QuestionDetailBean.QuestionListBean beans = getQuestionBean(position);
        String audioName = getAudioPath(position);
        if (mActivity != null && beans != null) {
            RecordAudioBean recordAudioBean = beans.getRecordSetting();
            ((QuestionDetailActivity) mActivity).recordDialogShow(tag, recordAudioBean.isLastRecording(), (int) recordAudioBean.getMaxRecordTime(), recordAudioBean.isCanStop(),
                    AudioPartFiles.getFullAudioPath(mContext, audioName));
        }
    }

    /**
     * Stores only the file name part of the audio path as the question's text answer;
     * clearRecording passes an empty string to wipe the stored answer.
     */
    @Override
    public void onAnswerChanged(int position, String audioName) {
        AnswerCache.getInstance(mContext.getApplicationContext()).saveAnswerText(QuestionCommonBean.getInstance().getTaskId(),
                QuestionCommonBean.getInstance().getSubTaskId(), AudioPartFiles.getFileName(audioName), questionPosition, categoryIndex, position);
    }

    /**
     * For a recording question: with no saved audio it opens the recorder under this question's
     * tag; with saved audio it asks first whether to delete it and record again.
     */
    @Override
    public void onRecordClick(int position) {
        currentIndex = position;
        QuestionDetailBean.QuestionListBean beans = getQuestionBean(position);
        String tag = TextUtils.concat(taskId, subTaskId, String.valueOf(questionPosition), "page", String.valueOf(position)).toString();
        if (beans != null) {
            RecordAudioBean recordAudioBean = beans.getRecordSetting();
            String audioName = getAudioPath(position);
            if (TextUtils.isEmpty(audioName)) {
                if (recordAudioBean != null) {
                    ((QuestionDetailActivity) mActivity).recordDialogShow(tag, recordAudioBean.isLastRecording(), (int) recordAudioBean.getMaxRecordTime(), recordAudioBean.isCanStop(),
                            AudioPartFiles.getFullAudioPath(mContext, audioName));
                }
            } else {
                showRecordRestartDialog(position, tag, recordAudioBean, false);
            }
        }
    }

    /**
     * No bounds check, so a position outside questionBeans throws IndexOutOfBoundsException.
     */
    private QuestionDetailBean.QuestionListBean getQuestionBean(int position) {
        return questionBeans.get(position);
    }

    /**
     * Option values: 0 asks camera or album, 1 and 2 open the camera (1 also starts a location
     * request), 3 asks camera or album with the album limited to the task picture directory, and 8
     * opens the stitch editor. currentIndex is set first because the activity results are applied
     * to it.
     */
    @Override
    public void onCameraClick(int position, int optionValue) {
        this.currentIndex = position;
        if (optionValue == 0) {
            showImageSourceDialog(false, position);

        } else if (optionValue == 1) {
            openCamera(position);
            requestDoorLocation(position);

        } else if (optionValue == 2) {
            openCamera(position);

        } else if (optionValue == 3) {
            showImageSourceDialog(true, position);

        } else if (optionValue == 8) {
            openStitchEditor(position);
        }
    }

    /**
     * Asks for confirmation before replacing an existing recording. The dialog cannot be dismissed
     * by tapping outside, so the user must press confirm or cancel, and cancel leaves everything
     * as it was.
     */
    private void showRecordRestartDialog(int position, String tag, RecordAudioBean recordAudioBean, boolean isAudio) {
        new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.string_suggestion))
                .setMessage(getResources().getString(R.string.string_record_audio_restart))
                .setPositiveButton(getResources().getString(R.string.string_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old recording is deleted and the answer cleared before anything new
                        // is captured, so an abandoned new capture leaves the question empty
                        // rather than holding the old audio.
                        clearRecording(position);
                        if (isAudio) {
                            Intent intent = new Intent();
                            intent.setType("audio/*"); //选择音频
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, REQUEST_AUDIO);
                        } else {
                            ((QuestionDetailActivity) mActivity).recordDialogShow(tag, recordAudioBean.isLastRecording(), (int) recordAudioBean.getMaxRecordTime(), recordAudioBean.isCanStop(),
                                    AudioPartFiles.getFullAudioPath(mContext, tag));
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
     * Deletes the audio files stored under this question's tag, clears the cached answer and
     * resets the play view. The tag is built exactly as in the click handlers, so it reaches the
     * same files.
     */
    private void clearRecording(int position) {
        String tag = TextUtils.concat(taskId, subTaskId, String.valueOf(questionPosition), "page", String.valueOf(position)).toString();
        AudioPartFiles.deleteAudioFiles(mContext, tag);
        onAnswerChanged(position, "");
        // Passing "0" resets the builder's playback view after the files are gone.
        questionViews.get(position).notifyPlayRecordAudioView(String.valueOf(0));
    }

    /**
     * Starts a location request only when the question's image type is "door", passing this
     * fragment as the callback; the fix arrives in updateLocation.
     */
    private void requestDoorLocation(int position) {
        if (questionBeans != null && position < questionBeans.size()) {
            QuestionDetailBean.QuestionListBean question = questionBeans.get(position);
            if (question != null && TextUtils.equals(question.getImageType(), "door")) {
                LocationHelper.getInstance().startLocation(this);
            }
        }
    }

    /**
     * Opens the in-app camera with the question's current paths, so the camera can show the
     * existing shots and enforce the maximum count. The paths it returns come back under
     * RESULT_PHOTO.
     */
    private void openCamera(int position) {
        if (questionBeans != null && position < questionBeans.size()) {
            QuestionDetailBean.QuestionListBean question = questionBeans.get(position);
            if (photoPaths != null && photoPaths.size() > position) {
                ArrayList<String> paths = photoPaths.get(position);
                if (mActivity != null && question != null) {
                    Intent intent = new Intent(mActivity, PPZCameraActivity.class);
                    intent.putStringArrayListExtra("intent_pic_data", paths);
                    intent.putExtra("intent_pic_max_num", question.getUploadNumMax());
                    intent.putExtra("intent_fuzzy_check", question.isCheckFuzzy());
                    intent.putExtra("intent_oblique_check", question.isCheckOblique());
                    // Option value 2 asks the camera for single-shot mode; validation for that
                    // option also needs only one image.
                    intent.putExtra("intent_camera_single", question.getOptionValue() == 2);
                    startActivityForResult(intent, REQUEST_PHOTO);
                }
            }
        }
    }

    /**
     * Opens the stitch editor with the question, page and category positions and the current
     * stitch layout. The edited layout comes back under RESULT_STITCH and is applied to
     * currentIndex.
     */
    private void openStitchEditor(int position) {
        if (stitchImages != null && position < stitchImages.size()) {
            List<StitchImgBean> beans = stitchImages.get(position);
            if (mActivity != null && beans != null) {
                Intent intent = new Intent(mActivity, QuestionStitchDetailActivity.class);
                intent.putExtra("intent_question_pos_stitch", questionPosition);
                intent.putExtra("intent_question_page_pos_stitch", position);
                intent.putExtra("intent_question_category_pos_stitch", categoryIndex);
                Bundle bundle = new Bundle();
                // The cast relies on the stored list being serializable; the lists created in the
                // load methods are ArrayLists, which are.
                bundle.putSerializable("intent_save_stitch_data", (Serializable) beans);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_STITCH);
            }
        }
    }

    /**
     * Lets the user choose the source: the start action opens the camera and the stop action opens
     * the album picker, limited to the task directory when hasFileName is true.
     */
    private void showImageSourceDialog(boolean hasFileName, int position) {
        DialogUtils.showConfirmDialog(mContext, true, getString(R.string.string_img_type_camera),
                getString(R.string.string_img_type_album), "", getString(R.string.string_img_chose), new StartStopListener() {
                    @Override
                    public void onStart() {
                        openCamera(position);
                    }

                    @Override
                    public void onStop() {
                        pickImages(hasFileName, position);
                    }
                });
    }

    // hasFileName 为 true 时，从任务（或关联任务）对应的图片目录中选择
    private void pickImages(boolean hasFileName, int position) {
        // Opens the album picker for as many images as the question still has room for. The picked
        // images are delivered to onImagesSelected or onLocalMediaSelected, which apply them to
        // currentIndex.
        if (questionBeans != null && position < questionBeans.size()) {
            QuestionDetailBean.QuestionListBean beans = questionBeans.get(position);
            if (photoPaths != null && photoPaths.size() > position) {
                ArrayList<String> paths = photoPaths.get(position);
                if (beans != null && paths != null && mActivity != null) {
                    if (hasFileName) {
                        String dir = null;
                        String correlatedID = QuestionCommonBean.getInstance().getCorrelatedTaskIds();
                        if (TextUtils.isEmpty(correlatedID)) {
                            dir = StorageUtils.getSpecialPictureDir(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId());
                        } else {
                            // A correlated ID is expected in the form "task_subtask". "A_B"
                            // selects the directory of task A, subtask B; any other number of
                            // parts, or an empty directory result, falls back to the current
                            // task's directory.
                            String[] correlated = correlatedID.split("_");
                            if (correlated.length == 2) {
                                dir = StorageUtils.getSpecialPictureDir(correlated[0], correlated[1]);
                            }
                            if (TextUtils.isEmpty(dir)) {
                                dir = StorageUtils.getSpecialPictureDir(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId());
                            }
                        }
                        // The limit is the remaining room: with an upload maximum of 5 and 2
                        // images already held, the picker allows 3 more.
                        ImagePickUtils.selectImages(mActivity, beans.getUploadNumMax() - paths.size(), dir);

                    } else {
                        ImagePickUtils.selectImages(mActivity, beans.getUploadNumMax() - paths.size());
                    }
                }
            }
        }
    }


    /**
     * Opens a preview of the question's current images. Stitch questions (option value 8) are
     * skipped, since their images are shown through the stitch layout.
     */
    @Override
    public void onPhotoPreviewClick(int position) {
        this.currentIndex = position;
        if (questionBeans != null && position < questionBeans.size()) {
            QuestionDetailBean.QuestionListBean beans = questionBeans.get(position);
            if (photoPaths != null && photoPaths.size() > position) {
                ArrayList<String> paths = photoPaths.get(position);
                if (beans != null && beans.getOptionValue() != 8 && mActivity != null) {
                    ImagePreviewUtils.openPreview(mActivity, paths, 2);
                }
            }
        }
    }

    /**
     * Lifecycle hook from the base fragment; it binds only when the page is already marked
     * visible, which initValues does for category pages.
     */
    @Override
    protected void bindListener() {
        if (userVisible) {
            bindListeners();
        }
    }


    /**
     * Page lists bind their listeners when they become visible. mActivity must be set first,
     * because bindListeners casts it and fills views from the cache.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible && mActivity != null) {
            bindListeners();
        }
    }

    /**
     * Fills every view from the stored answers first, then attaches a text watcher to each type 0
     * question and registers one recording-status listener with the host activity. It runs each
     * time the page becomes visible or is bound.
     */
    private void bindListeners() {
        fillAnswers(categoryIndex);
        for (int position = 0; position < questionBeans.size(); position++) {
            QuestionDetailBean.QuestionListBean bean = questionBeans.get(position);
            QuestionViewBuilder question = questionViews.get(position);
            // Only type 0 questions get a watcher, which writes each edit straight to the cache.
            if (bean.getType() == 0) {
                // The loop index is copied to a local so each watcher saves into its own question
                // rather than the final loop value.
                int watchedPosition = position;
                question.addEditTextListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Saves the full text after every change, so the cache follows each
                        // keystroke.
                        onInputChanged(watchedPosition, s.toString());
                    }
                });
            }
        }

        ((QuestionDetailActivity) mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {
            @Override
            public void onStatusChange(String key, int status, long duration, String path, boolean finished) {
                // Only the final part of a recording is saved. The key picks the matching
                // question, and an empty path leaves the answer unchanged.
                if (finished) {
                    ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key, path);
                    // Finds the question whose tag equals the key and updates only that one. The
                    // tag uses the task IDs captured in initValues, so a key built from other IDs
                    // matches no question here.
                    for (int index = 0; index < questionBeans.size(); index++) {
                        QuestionViewBuilder questionBuilder = questionViews.get(index);
                        String currentTag = TextUtils.concat(taskId, subTaskId, String.valueOf(questionPosition), "page", String.valueOf(index)).toString();
                        // A finished status with an empty path matches nothing, so the view and
                        // the cached file name keep their previous values.
                        if (TextUtils.equals(currentTag, key) && !TextUtils.isEmpty(path)) {
                            onAnswerChanged(index, path);  //文件回显
                            questionBuilder.notifyPlayRecordAudioView(path);
                        }
                    }
                }
            }
        });
    }

    /**
     * Converts the checked choices into answer choice beans and saves them for this question. An
     * empty selection saves an empty list, which validation reports as unanswered.
     */
    @Override
    public void onChoicesChecked(int position, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choices) {
        List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceListBeans = new ArrayList<>();
        for (QuestionDetailBean.QuestionListBean.ChoiceListBean bean : choices) {
            AnswerDetailBean.AnswerListBean.ChoiceListBean answer = new AnswerDetailBean.AnswerListBean.ChoiceListBean();
            answer.setOption(bean.getOption());
            answer.setImageName(bean.getImageName());
            answer.setOptionIndex(bean.getOptionIndex());
            // Every converted choice is marked selected, because the callback passes only the
            // checked choices.
            answer.setSelected(true);
            answer.setOtherAnswer(bean.isOtherAnswer());
            choiceListBeans.add(answer);
        }

        AnswerCache.getInstance(mContext.getApplicationContext()).saveChoices(QuestionCommonBean.getInstance().getTaskId(),
                QuestionCommonBean.getInstance().getSubTaskId(), choiceListBeans, questionPosition, categoryIndex, position);
    }

    /**
     * Reads the saved choices for a question from the answer singleton. It returns an empty list
     * when the position is unset or out of range, but whatever the stored bean holds, null
     * included, when it is found.
     */
    private List<AnswerDetailBean.AnswerListBean.ChoiceListBean> getChoiceAnswers(int position) {
        List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceListBeans = new ArrayList<>();
        if (questionPosition == -1) {
            return choiceListBeans;
        }
        List<AnswerDetailBean.AnswerListBean> answerListBeans = AnswerDetailBean.getInstance().getAnswerList();
        if (answerListBeans != null && questionPosition < answerListBeans.size()) {
            AnswerDetailBean.AnswerListBean answerBean = answerListBeans.get(questionPosition);
            if (answerBean != null && currentQuestion != null) {
                if (categoryIndex != -1) {
                    // The category path goes answer at questionPosition, then category at
                    // categoryIndex, then answer at the question's position; the page path skips
                    // the category level.
                    choiceListBeans = answerBean.getCategoryList().get(categoryIndex).getCategoryAnswerList().get(position).getChoiceList();

                } else {
                    choiceListBeans = answerBean.getPageAnswerList().get(position).getChoiceList();
                }
            }
        }
        return choiceListBeans;
    }

    /**
     * Writes the current text to the cache under the task, subtask, question, category and item
     * positions, the same key order the other save calls use.
     */
    @Override
    public void onInputChanged(int position, String input) {
        AnswerCache.getInstance(mContext.getApplicationContext()).saveAnswerText(QuestionCommonBean.getInstance().getTaskId(),
                QuestionCommonBean.getInstance().getSubTaskId(), input, questionPosition, categoryIndex, position);
    }

    /**
     * Returns the saved text answer for a question, or null when the position is unset, out of
     * range or has no stored answer bean.
     */
    private String getTextAnswer(int position) {
        if (questionPosition == -1) {
            return null;
        }
        List<AnswerDetailBean.AnswerListBean> answerListBeans = AnswerDetailBean.getInstance().getAnswerList();
        if (answerListBeans != null && questionPosition < answerListBeans.size()) {
            AnswerDetailBean.AnswerListBean answerBean = answerListBeans.get(questionPosition);
            if (answerBean != null && currentQuestion != null) {
                return categoryIndex != -1 ? answerBean.getCategoryList().get(categoryIndex).getCategoryAnswerList().get(position).getAnswer()
                        : answerBean.getPageAnswerList().get(position).getAnswer();
            }
        }
        return null;
    }

    /**
     * Audio answers are kept in the same text field as written answers (onAnswerChanged saves file
     * names through saveAnswerText), so this uses the same lookup as getTextAnswer and returns the
     * stored file name.
     */
    private String getAudioPath(int position) {
        if (questionPosition == -1) {
            return null;
        }
        List<AnswerDetailBean.AnswerListBean> answerListBeans = AnswerDetailBean.getInstance().getAnswerList();
        if (answerListBeans != null && questionPosition < answerListBeans.size()) {
            AnswerDetailBean.AnswerListBean answerBean = answerListBeans.get(questionPosition);
            if (answerBean != null && currentQuestion != null) {
                return categoryIndex != -1 ? answerBean.getCategoryList().get(categoryIndex).getCategoryAnswerList().get(position).getAnswer()
                        : answerBean.getPageAnswerList().get(position).getAnswer();
            }
        }
        return null;
    }

    /**
     * Notifies the page callback, if any, and returns false whether or not a callback is set.
     */
    @Override
    public boolean onBackPressed() {
        if (callback != null) {
            callback.onCallback();
        }
        return false;
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the first message the host should show before leaving the page, or null when it
     * passes.
     */
    @Override
    public String getLimitedTips() {
        return getValidationError();
    }

    /**
     * Checks nothing unless the page or category bean itself is marked must-answer; otherwise it
     * returns null.
     */
    private String getValidationError() {
        String tips = null;
        if (currentQuestion != null && currentQuestion.isMustAnswer()) {
            tips = validateQuestions(questionBeans);
        }
        return tips;
    }

    /**
     * Checks each required question and returns one message. Every failing question overwrites the
     * previous message, so the one reported is the last failing question on the page, and null
     * means all passed.
     */
    private String validateQuestions(List<QuestionDetailBean.QuestionListBean> beans) {
        AnswerDetailBean answerBean;
        AnswerDetailBean.AnswerListBean detailBean;
        String tips = null;
        for (int position = 0; position < beans.size(); position++) {
            QuestionDetailBean.QuestionListBean bean = beans.get(position);
            // The answer singleton is read again for each question, so answers saved during the
            // loop are seen by later questions.
            answerBean = AnswerDetailBean.getInstance();
            if (bean != null && bean.isMustAnswer()) {
                int type = bean.getType();
                if (type == 0) {
                    String text = null;
                    if (answerBean != null && answerBean.getAnswerList() != null && questionPosition < answerBean.getAnswerList().size()) {
                        detailBean = answerBean.getAnswerList().get(questionPosition);
                        if (detailBean != null) {
                            text = (categoryIndex != -1) ? detailBean.getCategoryList().get(categoryIndex).getCategoryAnswerList().get(position).getAnswer() :
                                    detailBean.getPageAnswerList().get(position).getAnswer();
                        }
                    }
                    String error = validateAnswer(bean, text);
                    if (!TextUtils.isEmpty(error)) {
                        // An empty error from validateAnswer leaves the message of an earlier
                        // failing question in place.
                        tips = error;
                    }

                } else if (type == 1 || type == 2) {
                    List<AnswerDetailBean.AnswerListBean.ChoiceListBean> listBeans = null;
                    if (answerBean != null && answerBean.getAnswerList() != null && questionPosition < answerBean.getAnswerList().size()) {
                        detailBean = answerBean.getAnswerList().get(questionPosition);
                        if (detailBean != null) {
                            if (categoryIndex != -1) {
                                listBeans = detailBean.getCategoryList().get(categoryIndex).getCategoryAnswerList().get(position).getChoiceList();
                            } else {
                                listBeans = detailBean.getPageAnswerList().get(position).getChoiceList();
                            }
                        }
                    }
                    // No stored choices, or an empty list, fails both single and multiple choice
                    // with the general required message.
                    if (listBeans == null || listBeans.size() == 0) {
                        tips = mContext.getResources().getString(R.string.string_question_validate_tips);
                    } else {
                        if (bean.getType() == 2) {
                            int max = (int) bean.getMaxValue();
                            int min = (int) bean.getMinValue();
                            // Minimum and maximum both zero means no count limit, and the message
                            // is set to null, which also clears a message left by an earlier
                            // question.
                            if (max == 0 && min == 0) {
                                tips = null;
                            } else if (listBeans.size() > max || listBeans.size() < min) {
                                if (listBeans.size() > max) {
                                    tips = String.format(mContext.getResources().getString(R.string.string_choice_validate_max_tips), max);
                                }
                                if (listBeans.size() < min) {
                                    tips = String.format(mContext.getResources().getString(R.string.string_choice_validate_min_tips), min);
                                }
                            }
                        }
                    }

                } else if (type == 3) {
                    List<String> imagePaths = null;
                    int optionValue = bean.getOptionValue();
                    if (photoPaths != null && photoPaths.size() > position) {
                        imagePaths = photoPaths.get(position);
                        if (imagePaths != null) {
                            // Stitch (8) and single-shot (2) questions need at least one image,
                            // whatever the upload limits say.
                            if (optionValue == 8 || optionValue == 2) {
                                if (imagePaths.size() < 1) {
                                    tips = getString(R.string.string_question_validate_tips);
                                }

                            } else {
                                // Other image questions need between uploadNum and uploadNumMax
                                // images. With min 2 and max 5, no image gives the required
                                // message and one image gives the image-not-passed message.
                                int max = bean.getUploadNumMax();
                                int min = bean.getUploadNum();
                                if (imagePaths.size() < min || imagePaths.size() > max) {
                                    tips = imagePaths.size() == 0 ?
                                            getString(R.string.string_question_validate_tips)
                                            : getString(R.string.string_validate_not_pass_img);
                                }
                            }
                        }
                    }
                }
            }
        }
        return tips;
    }

    /**
     * Checks one text answer by its input format code. Multi-line text needs only to be non-empty;
     * single-line text is checked according to inputNum.
     */
    private String validateAnswer(QuestionDetailBean.QuestionListBean bean, String input) {
        String tips = null;
        if (bean.isMustAnswer()) {
            if (bean.isMultiText()) {
                if (TextUtils.isEmpty(input)) {
                    tips = mContext.getResources().getString(R.string.string_question_validate_tips);
                }
            } else {
                String inputNum = bean.getInputNum();
                // Codes 10, 11, 12 and any unknown code need only non-empty input; 90, 91 and 92
                // are numbers with 0, 1 and 2 decimal places; 2 and 3 are checked as mobile number
                // and email.
                switch (inputNum) {
                    case "10":
                    case "11":
                    case "12":
                        if (TextUtils.isEmpty(input)) {
                            tips = mContext.getResources().getString(R.string.string_question_validate_tips);
                        }
                        break;
                    case "90":  //整数
                    case "91":  //一位小数
                    case "92":  //两位小数
                    {
                        double maxValue = bean.getMaxValue();
                        double minValue = bean.getMinValue();

                        // Minimum and maximum both zero means no range, so a number passes as long
                        // as it is not empty, and no format check is made.
                        if (maxValue == 0 && minValue == 0) {
                            if (TextUtils.isEmpty(input)) {
                                tips = mContext.getResources().getString(R.string.string_question_validate_tips);
                            }
                            break;
                        }
                        // The number format is checked before the range, and each format failure
                        // breaks out with its own message, so the range message appears only for
                        // well-formed input.
                        if (TextUtils.equals(inputNum, "90")) {
                            if (!ValidateUtils.isInteger(input)) {
                                tips = mContext.getResources().getString(R.string.string_text_validate_int_tips);
                                break;
                            }
                        } else if (TextUtils.equals(inputNum, "91")) {
                            if (!ValidateUtils.hasDecimalPlaces(input, 1)) {
                                tips = mContext.getResources().getString(R.string.string_text_validate_one_tips);
                                break;
                            }
                        } else if (TextUtils.equals(inputNum, "92") && !ValidateUtils.hasDecimalPlaces(input, 2)) {
                            tips = mContext.getResources().getString(R.string.string_text_validate_two_tips);
                            break;
                        }
                        // The range message is formatted with the maximum first and the minimum
                        // second.
                        if (!ValidateUtils.isInRange(minValue, maxValue, input)) {
                            tips = String.format(mContext.getResources().getString(
                                    R.string.string_text_validate_between_tips), String.valueOf(maxValue), String.valueOf(minValue));
                        }
                        break;
                    }
                    // Only the mobile format check runs here, with no separate empty check.
                    case "2":   //手机

                        if (!ValidateUtils.isMobile(input)) {
                            tips = mContext.getResources().getString(R.string.string_text_validate_mobile_tips);
                        }
                        break;
                    case "3":   //邮箱
                        if (!ValidateUtils.isEmail(input)) {
                            tips = mContext.getResources().getString(R.string.string_text_validate_email_tips);
                        }
                        break;
                    // Unlisted format codes fall back to the plain non-empty rule.
                    default:
                        if (TextUtils.isEmpty(input)) {
                            tips = mContext.getResources().getString(R.string.string_question_validate_tips);
                        }
                        break;
                }
            }
        }
        return tips;
    }

    @Override
    public void backLogin() {

    }

    /**
     * Receives the fix requested by requestDoorLocation and saves the formatted coordinates with
     * the address for the question at questionPosition, not for a single item.
     */
    @Override
    public void updateLocation(BDLocation location) {
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // A fix is skipped when the decimal text of either coordinate equals this fixed value.
            if (!TextUtils.equals("" + longitude, "4.9E-324")
                    && !TextUtils.equals("" + latitude, "4.9E-324")) {
                // The stored value is "latitude,longitude", each part passed through
                // CoordinateUtils.formatCoordinate.
                String formatLocation = CoordinateUtils.formatCoordinate(latitude) + ","
                        + CoordinateUtils.formatCoordinate(longitude);
                String locationStr = location.getAddrStr();
                // Nothing is saved while detached or when no question position was given.
                if (mContext != null && questionPosition != -1) {
                    AnswerCache.getInstance(mContext.getApplicationContext()).saveDoorLocation(QuestionCommonBean.getInstance().getTaskId(),
                            QuestionCommonBean.getInstance().getSubTaskId(), formatLocation, locationStr, questionPosition);
                }
            }
        }
    }

    /**
     * Puts the stored answers of this page or category into the views: text, choices and audio go
     * to their builders, and images or stitch layouts are loaded into the parallel lists first and
     * then shown.
     */
    private void fillAnswers(int category) {
        if (questionPosition == -1) {
            return;
        }
        List<AnswerDetailBean.AnswerListBean> answerListBeans = AnswerDetailBean.getInstance().getAnswerList();
        if (answerListBeans != null && questionPosition < answerListBeans.size()) {
            AnswerDetailBean.AnswerListBean answerBean = answerListBeans.get(questionPosition);
            if (answerBean != null && questionBeans != null) {
                // Category mode walks that category's answer list; page mode, further down, walks
                // the page answer list. Both stop at whichever is shorter, the answer list or the
                // loaded questions.
                if (category != -1) {
                    List<AnswerDetailBean.AnswerListBean.CategoryAnswerListBean> categoryAnswerList = answerBean.getCategoryList();
                    if (categoryAnswerList != null && category < categoryAnswerList.size()) {
                        AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerListBean = categoryAnswerList.get(category);
                        if (categoryAnswerListBean != null) {
                            List<AnswerDetailBean.AnswerListBean> pageBeans = categoryAnswerListBean.getCategoryAnswerList();
                            if (pageBeans != null) {
                                for (int position = 0; position < pageBeans.size(); position++) {
                                    // Extra stored answers beyond the loaded questions are ignored
                                    // rather than read past the end of the lists.
                                    if (questionBeans.size() > position) {
                                        QuestionDetailBean.QuestionListBean bean = questionBeans.get(position);
                                        QuestionViewBuilder questionBuilder = questionViews.get(position);
                                        AnswerDetailBean.AnswerListBean pageAnswers = pageBeans.get(position);
                                        // A missing answer or question bean skips just that
                                        // position.
                                        if (pageAnswers == null || bean == null) {
                                            continue;
                                        }
                                        switch (bean.getType()) {
                                            case 0:
                                                questionBuilder.notifyTextQuestionView(getTextAnswer(position));
                                                break;

                                            case 1:
                                            case 2:
                                                questionBuilder.notifyChoiceQuestionView(getChoiceAnswers(position));
                                                break;

                                            case 3:
                                                // Stitch questions restore the layout, which also
                                                // rebuilds their image paths; other image questions
                                                // restore the image names. An empty stored list
                                                // leaves the current images in place.
                                                if (bean.getOptionValue() == 8) {
                                                    List<StitchImgBean> stitchImgBeans = pageAnswers.getStitchImageList();
                                                    if (stitchImgBeans != null && stitchImgBeans.size() > 0) {
                                                        applyStitchImages(stitchImgBeans, position);
                                                        refreshPhotoView(position);
                                                    }
                                                } else {
                                                    List<AnswerDetailBean.AnswerListBean.ImageListBean> imageListBeans = pageAnswers.getImageList();
                                                    if (imageListBeans != null && imageListBeans.size() > 0) {
                                                        applyImageAnswers(imageListBeans, position, bean);
                                                        refreshPhotoView(position);
                                                    }
                                                }
                                                break;

                                            case 5:
                                                // Type 5 questions show the stored audio file name
                                                // in their playback view.
                                                questionBuilder.notifyPlayRecordAudioView(getAudioPath(position));
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Page answers fill the views the same way as category answers, with the page
                    // answer bean taking the place of the category item.
                    List<AnswerDetailBean.AnswerListBean.PageAnswerListBean> pageAnswerList = answerBean.getPageAnswerList();
                    if (pageAnswerList != null) {
                        for (int position = 0; position < pageAnswerList.size(); position++) {
                            if (questionBeans.size() > position) {
                                QuestionDetailBean.QuestionListBean bean = questionBeans.get(position);
                                QuestionViewBuilder questionBuilder = questionViews.get(position);
                                AnswerDetailBean.AnswerListBean.PageAnswerListBean pageAnswerListBean = pageAnswerList.get(position);
                                if (bean != null && pageAnswerListBean != null) {
                                    switch (bean.getType()) {
                                        case 0:
                                            questionBuilder.notifyTextQuestionView(getTextAnswer(position));
                                            break;

                                        case 1:
                                        case 2:
                                            questionBuilder.notifyChoiceQuestionView(getChoiceAnswers(position));
                                            break;

                                        case 5:
                                            questionBuilder.notifyPlayRecordAudioView(getAudioPath(position));
                                            break;

                                        case 3:
                                            if (bean.getOptionValue() == 8) {
                                                List<StitchImgBean> stitchImgBeans = pageAnswerListBean.getStitchImageList();
                                                if (stitchImgBeans != null && stitchImgBeans.size() > 0) {
                                                    applyStitchImages(stitchImgBeans, position);
                                                    refreshPhotoView(position);
                                                }
                                            } else {
                                                List<AnswerDetailBean.AnswerListBean.ImageListBean> imageListBeans = pageAnswerListBean.getImageList();
                                                if (imageListBeans != null && imageListBeans.size() > 0) {
                                                    applyImageAnswers(imageListBeans, position, bean);
                                                    refreshPhotoView(position);
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces a question's stitch layout and image paths with a copy of the stored layout. Bare
     * file names become paths in the user's cut-picture directory, the copy keeps those full
     * paths, and the image list ends up newest first, as elsewhere.
     */
    private void applyStitchImages(List<StitchImgBean> beans, int position) {
        if (photoPaths != null && position < photoPaths.size()) {
            ArrayList<String> imagePath = photoPaths.get(position);
            if (stitchImages != null && stitchImages.size() > position) {
                List<StitchImgBean> stitchImgBeans = stitchImages.get(position);
                // The stored beans are copied so that rewriting image paths below does not change
                // the beans in the answer singleton.
                List<StitchImgBean> backupImgBeans = copyStitchImages(beans);
                if (backupImgBeans != null && imagePath != null) {
                    imagePath.clear();
                    for (int pos = 0; pos < backupImgBeans.size(); pos++) {
                        StitchImgBean bean = backupImgBeans.get(pos);
                        if (bean == null) {
                            continue;
                        }
                        List<StitchImgBean.ImagesBean> imagesBeans = bean.getImages();
                        if (imagesBeans != null) {
                            for (int cur = 0; cur < imagesBeans.size(); cur++) {
                                StitchImgBean.ImagesBean imageBean = imagesBeans.get(cur);
                                if (imageBean == null) {
                                    continue;
                                }
                                String path = imageBean.getImage();
                                if (!TextUtils.isEmpty(path)) {
                                    // A name without "/" is taken as relative to the cut-picture
                                    // directory of the current user's phone; values that already
                                    // contain a path are kept as they are.
                                    if (!path.contains("/") && mContext != null) {
                                        path = StorageUtils.getCutPicturesDir(mContext.getApplicationContext(),
                                                GlobalUserInfoBean.getInstance().getPhone()) + "/" + path;
                                    }
                                    imageBean.setImage(path);
                                    imagePath.add(path);
                                }
                            }
                        }
                    }
                    // The list object in stitchImages is reused, not replaced, so any reference
                    // already handed out sees the new layout.
                    stitchImgBeans.clear();
                    stitchImgBeans.addAll(backupImgBeans);
                    // Paths were gathered in layout order; reversing puts them newest first, the
                    // order photoPaths uses.
                    Collections.reverse(imagePath);
                }
            }
        }
    }

    /**
     * Builds new StitchImgBean and ImagesBean objects field by field. Null entries become empty
     * beans so the copy has the same length and positions as the source.
     */
    private List<StitchImgBean> copyStitchImages(List<StitchImgBean> stitchImgBeans) {
        List<StitchImgBean> beans = new ArrayList<>();
        if (stitchImgBeans != null) {
            for (int position = 0; position < stitchImgBeans.size(); position++) {
                StitchImgBean stitchImgBean = stitchImgBeans.get(position);
                StitchImgBean imgBean = new StitchImgBean();
                if (stitchImgBean != null) {
                    List<StitchImgBean.ImagesBean> imagesBeans = stitchImgBean.getImages();
                    List<StitchImgBean.ImagesBean> copyBeans = new ArrayList<>();
                    if (imagesBeans != null) {
                        for (int index = 0; index < imagesBeans.size(); index++) {
                            StitchImgBean.ImagesBean bean = imagesBeans.get(index);
                            StitchImgBean.ImagesBean imagesBean = new StitchImgBean.ImagesBean();
                            if (bean != null) {
                                imagesBean.setImage(bean.getImage());
                                imagesBean.setColumn(bean.getColumn());
                                imagesBean.setRow(bean.getRow());
                                imagesBean.setStatus(bean.getStatus());
                            }
                            copyBeans.add(imagesBean);
                        }
                    }
                    imgBean.setImages(copyBeans);
                    imgBean.setCanClick(stitchImgBean.isCanClick());
                    imgBean.setColumn(stitchImgBean.getColumn());
                    imgBean.setOrientation(stitchImgBean.getOrientation());
                    imgBean.setVirtualRows(stitchImgBean.getVirtualRows());
                }
                beans.add(imgBean);
            }
        }
        return beans;
    }

    /**
     * Rebuilds a question's image paths from stored file names, inserting each at the front, so
     * stored [a, b] becomes [dir/b, dir/a]; saveImagePaths later reverses this back to [a, b].
     */
    private void applyImageAnswers(List<AnswerDetailBean.AnswerListBean.ImageListBean> imageListBeans, int position, QuestionDetailBean.QuestionListBean bean) {
        if (photoPaths != null && position < photoPaths.size()) {
            ArrayList<String> paths = photoPaths.get(position);
            if (imageListBeans != null && paths != null && bean != null) {
                paths.clear();
                for (int index = 0; index < imageListBeans.size(); index++) {
                    if (imageListBeans.get(index) != null && !TextUtils.isEmpty(imageListBeans.get(index).getImage())) {
                        // Single-shot camera questions (option 2) keep their files in the task
                        // picture directory, using the correlated "task_subtask" IDs when present;
                        // every other option uses the user's cut-picture directory.
                        if (bean.getOptionValue() != 2) {
                            String phone = GlobalUserInfoBean.getInstance().getPhone();
                            paths.add(0, StorageUtils.getCutPicturesDir(mContext.getApplicationContext(), phone) + "/" + imageListBeans.get(index).getImage());
                        } else {
                            String taskID = QuestionCommonBean.getInstance().getTaskId();
                            String subTaskID = QuestionCommonBean.getInstance().getSubTaskId();
                            String correlatedID = QuestionCommonBean.getInstance().getCorrelatedTaskIds();
                            if (!TextUtils.isEmpty(correlatedID)) {
                                String[] ids = correlatedID.split("_");
                                if (ids.length == 2) {
                                    taskID = ids[0];
                                    subTaskID = ids[1];
                                }
                            }
                            paths.add(0, StorageUtils.getSpecialPictureDir(taskID, subTaskID) + "/" + imageListBeans.get(index).getImage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the question's images, or hides the image area when the list is empty.
     */
    private void refreshPhotoView(int position) {
        if (questionViews != null && position < questionViews.size()) {
            QuestionViewBuilder questionBuilder = questionViews.get(position);
            if (photoPaths != null && photoPaths.size() > position) {
                ArrayList<String> images = photoPaths.get(position);
                if (questionBuilder != null && images != null) {
                    if (images.size() > 0) {
                        questionBuilder.notifyChangePhoto(images);

                    } else {
                        questionBuilder.notifyHidePhoto();
                    }
                }
            }
        }
    }

    /**
     * Replaces the images of the question at currentIndex with the picked originals, shows them
     * and saves them.
     */
    public void onImagesSelected(List<ImageInfo> images) {
        if (photoPaths != null && currentIndex < photoPaths.size()) {
            ArrayList<String> paths = photoPaths.get(currentIndex);
            if (paths != null) {
                paths.clear();
                for (int index = 0; index < images.size(); index++) {
                    paths.add(images.get(index).getOriginUrl());
                }
                refreshPhotoView(currentIndex);
                // A copy is saved because saveImagePaths reverses the list it receives, which
                // would otherwise flip the displayed order.
                saveImagePaths(new ArrayList<>(paths));
            }
        }
    }

    /**
     * Adds picked images to the question at currentIndex. Each pick is first looked up among the
     * pending uploads for this question; an earlier entry with the same file name is removed, and
     * the pick is inserted at the front.
     */
    public void onLocalMediaSelected(List<LocalMedia> images) {
        if (photoPaths != null && currentIndex < photoPaths.size()) {
            ArrayList<String> paths = photoPaths.get(currentIndex);
            if (paths != null) {
                for (int index = 0; index < images.size(); index++) {
                    if (images.get(index) != null && !TextUtils.isEmpty(images.get(index).getPath()) && mContext != null) {
                        // 查找路径是否存在于待上传的图片队列中
                        String path = FileUploader.getInstance(mContext.getApplicationContext()).resolveFilePath(
                                images.get(index).getPath(), AnswerDetailBean.getInstance().getResponseId(), questionPosition,
                                categoryIndex, currentIndex);
                        // When the lookup finds nothing, the picked path itself is used and passed
                        // to the uploader's addAudio.
                        if (TextUtils.isEmpty(path)) {
                            path = images.get(index).getPath();
                            FileUploader.getInstance(mContext.getApplicationContext()).addAudio(path);
                        }

                        // The list is walked from the end so removing an entry does not shift
                        // positions still to be visited. For example, "/x/a.jpg" is removed when a
                        // new pick's resolved or original name is "a.jpg".
                        for (int pos = paths.size() - 1; pos >= 0; pos--) {
                            String pathName = paths.get(pos);
                            if (!TextUtils.isEmpty(pathName)) {
                                if (pathName.contains(path.substring(path.lastIndexOf("/") + 1))) {
                                    paths.remove(pathName);
                                }
                                if (pathName.contains(images.get(index).getPath().substring(images.get(index).getPath().lastIndexOf("/") + 1))) {
                                    paths.remove(pathName);
                                }
                            }
                        }
                        // New picks go to the front, keeping the newest-first order.
                        paths.add(0, path);
                    }
                }
                refreshPhotoView(currentIndex);
                saveImagePaths(new ArrayList<>(paths));
            }
        }
    }

    /**
     * Saves a question's images as bare file names: the list is reversed in place to oldest first,
     * and for each path only the text after the last "/" is kept. Paths without "/" are dropped,
     * so "/a/b/x.jpg" is stored as "x.jpg".
     */
    private void saveImagePaths(ArrayList<String> paths) {
        if (questionPosition != -1 && paths != null) {
            Collections.reverse(paths);
            List<AnswerDetailBean.AnswerListBean.ImageListBean> listBeans = new ArrayList<>();
            for (int index = 0; index < paths.size(); index++) {
                String path = paths.get(index);
                if (!TextUtils.isEmpty(path) && path.contains("/")) {
                    AnswerDetailBean.AnswerListBean.ImageListBean bean = new AnswerDetailBean.AnswerListBean.ImageListBean();
                    bean.setImage(path.substring(path.lastIndexOf("/") + 1));
                    listBeans.add(bean);
                }
            }
            if (mContext != null) {
                AnswerCache.getInstance(mContext.getApplicationContext()).saveImages(QuestionCommonBean.getInstance().getTaskId(),
                        QuestionCommonBean.getInstance().getSubTaskId(), listBeans, questionPosition, categoryIndex, currentIndex);
            }
        }
    }

    /**
     * Applies camera, stitch and audio-picker results to the question at currentIndex. A null data
     * intent returns at once, so any result without data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Photo and stitch results use this screen's own result codes. The audio picker result
        // uses Activity.RESULT_OK.
        if (resultCode == RESULT_PHOTO && requestCode == REQUEST_PHOTO) {
            ArrayList<String> paths = data.getStringArrayListExtra("intent_pic_data");
            if (photoPaths != null && photoPaths.size() > currentIndex) {
                ArrayList<String> images = photoPaths.get(currentIndex);
                if (paths != null && images != null) {
                    images.clear();
                    // The question's list gets its own copy of the returned paths, so reversing
                    // the returned list in saveImagePaths does not change what is displayed.
                    images.addAll(paths);
                    refreshPhotoView(currentIndex);
                    saveImagePaths(paths);
                }
            }

        } else if (resultCode == RESULT_STITCH && requestCode == REQUEST_STITCH) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The stitch editor returns the edited layout; its image paths are resolved the
                // same way applyStitchImages resolves them and replace both the path list and the
                // stored layout.
                List<StitchImgBean> stitchImgBeans = (List<StitchImgBean>) bundle.getSerializable("intent_pic_stitch_data");
                if (photoPaths != null && photoPaths.size() > currentIndex && stitchImages != null && stitchImages.size() > currentIndex) {
                    ArrayList<String> paths = photoPaths.get(currentIndex);
                    List<StitchImgBean> backupImgBeans = stitchImages.get(currentIndex);
                    if (stitchImgBeans != null && paths != null && backupImgBeans != null) {
                        paths.clear();
                        for (int position = 0; position < stitchImgBeans.size(); position++) {
                            StitchImgBean bean = stitchImgBeans.get(position);
                            if (bean == null) {
                                continue;
                            }
                            List<StitchImgBean.ImagesBean> imagesBeans = bean.getImages();
                            if (imagesBeans != null) {
                                for (int cur = 0; cur < imagesBeans.size(); cur++) {
                                    StitchImgBean.ImagesBean imageBean = imagesBeans.get(cur);
                                    if (imageBean == null) {
                                        continue;
                                    }
                                    String path = imageBean.getImage();
                                    if (!TextUtils.isEmpty(path)) {
                                        if (!path.contains("/") && mContext != null) {
                                            path = StorageUtils.getCutPicturesDir(mContext.getApplicationContext(),
                                                    GlobalUserInfoBean.getInstance().getPhone()) + "/" + path;
                                        }
                                        imageBean.setImage(path);
                                        paths.add(path);
                                    }
                                }
                            }
                        }
                        backupImgBeans.clear();
                        backupImgBeans.addAll(stitchImgBeans);
                        // Reversing makes the path list newest first, the order photoPaths keeps.
                        Collections.reverse(paths);
                        refreshPhotoView(currentIndex);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_AUDIO) {
            if (data != null) {
                Uri uri = data.getData();
                // The picked audio URI is turned into a file path, which is URL-decoded as UTF-8
                // before it is used.
                String thePath = UriUtils.getFilePath(mContext, uri);
                try {
                    if (!TextUtils.isEmpty(thePath)) {
                        String audio = URLDecoder.decode(thePath, "UTF-8");
                        // The file is copied into the user's audio directory and only its file
                        // name is saved as the answer, which matches how getAudioPath reads
                        // answers back.
                        AudioPartFiles.copyFileToUserDir(audio, mContext);
                        String audioName = AudioPartFiles.getFileName(audio);
                        AnswerCache.getInstance(mContext.getApplicationContext()).saveAnswer(QuestionCommonBean.getInstance().getTaskId(),
                                QuestionCommonBean.getInstance().getSubTaskId(), audioName, questionPosition, categoryIndex, currentIndex);
                        // The view is given the full decoded path, while the cache holds just the
                        // file name.
                        questionViews.get(currentIndex).notifyPlayRecordAudioView(audio);
                    }
                } catch (Exception e) {
                    // Decoding and copy failures are only printed, leaving the answer and the view
                    // unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The shared location helper's callback is cleared before the fragment goes away, so a
        // late fix does not reach a destroyed fragment.
        LocationHelper.getInstance().clearCallback();
        super.onDestroy();
    }

    /**
     * Implemented by the owner of the page to hear about back presses through onBackPressed.
     */
    public interface PageCallback {
        void onCallback();
    }
}
