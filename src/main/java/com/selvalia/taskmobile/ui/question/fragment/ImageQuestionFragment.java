/*
 * Shows one image-type question inside QuestionDetailActivity and keeps its answer images in step
 * with the answer cache. A QuestionViewBuilder draws the question. The fragment owns imagePaths,
 * the ordered list of full image paths it shows, and for stitch questions a parallel stitchImages
 * grid. On creation, initValues builds the view and initViews loads the images already saved for
 * this question's position; in modify mode it also adds the question's own images once. Camera,
 * picker and media results each rebuild imagePaths, refresh the view and save the file names
 * through AnswerCache, while stitch-detail results rebuild imagePaths and stitchImages.
 * getLimitedTips reports whether the image count meets the question's rules.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;

import com.baidu.location.BDLocation;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.integrate.listener.QuestionEditListener;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.integrate.upload.FileUploader;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.ui.camera.normal.PPZCameraActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionStitchDetailActivity;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.ImagePickUtils;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.utils.LocationHelper;
import com.selvalia.taskmobile.utils.StorageUtils;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 图片类问题Fragment
 */
public class ImageQuestionFragment extends BaseFragment implements QuestionEditListener,
        QuestionDetailActivity.QuestionDetailListener, LocationHelper.LocationCallback {

    /**
     * Host for the question view; initValues adds to it only when it is already bound.
     */
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Draws the question and its photo strip. It stays null if initValues found no question,
     * container or activity, and then refreshImageView does nothing.
     */
    private QuestionViewBuilder questionView;
    /**
     * Question read from the arguments; while it is null the camera, picker, preview and
     * validation paths do nothing.
     */
    private QuestionDetailBean.QuestionListBean question;
    /**
     * Full paths in display order, newest first. saveImageAnswers stores them reversed, and
     * addAnswerImages inserts each saved name at index 0, so a save and reload keep the order:
     * saved a, b, c loads back as c, b, a.
     */
    private ArrayList<String> imagePaths;
    /**
     * Index of this question's entry in the shared AnswerDetailBean answer list; -1 skips both
     * loading and saving answers.
     */
    private int questionPosition;
    /**
     * Stitch grid for option value 8. It is sent to the stitch detail activity and replaced by
     * that activity's result; its entries hold resolved full image paths.
     */
    private List<StitchImgBean> stitchImages;
    /**
     * Last value passed to setUserVisibleHint, read by bindListener.
     */
    private boolean userVisible;

    /**
     * The camera activity must reply with resultCodeCamera to this request code; onActivityResult
     * ignores any other pairing.
     */
    private static final int requestCodeCamera = 0x10;
    private static final int resultCodeCamera = 0x11;

    /**
     * The stitch detail activity follows the same pairing rule with resultCodeStitch.
     */
    private static final int requestCodeStitch = 0x12;
    private static final int resultCodeStitch = 0x13;

    /**
     * The argument keys must match the ones read back in initValues, or the question and its
     * position come back null and -1.
     */
    public static Fragment newInstance(QuestionDetailBean.QuestionListBean questionListBean, int currentQuestionPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_question_detail", questionListBean);
        bundle.putInt("intent_current_question_position", currentQuestionPosition);

        Fragment fragment = new ImageQuestionFragment();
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
     * Runs before initViews, so the lists exist before loadSavedImages fills them.
     */
    @Override
    protected void initValues() {
        imagePaths = new ArrayList<>();
        stitchImages = new ArrayList<>();

        // With no arguments, question stays null and questionPosition keeps its field default of 0
        // rather than -1.
        Bundle arguments = getArguments();
        if (null != arguments) {
            question = (QuestionDetailBean.QuestionListBean) arguments.getSerializable("intent_question_detail");
            questionPosition = arguments.getInt("intent_current_question_position", -1);

            // The view is built only when the container is bound and the host activity exists. The
            // host must be a QuestionDetailActivity, because it is cast without a check to read
            // the operate and modify flags.
            if (question != null && layoutContainer != null && mActivity != null) {
                questionView = new QuestionViewBuilder(mActivity, question, ((QuestionDetailActivity) mActivity).isOperaPerform(),
                        ((QuestionDetailActivity) mActivity).isModifyPerform());
                // Camera, preview, demo and record clicks from the view come back to this fragment
                // through the listener methods below.
                questionView.setQuestionControlListener(this);

                View detailContainer = questionView.getQuestionTypeView(0);
                layoutContainer.addView(detailContainer);
            }
        }
    }

    @Override
    protected void initViews() {
        loadSavedImages();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {
        if (userVisible) {
            registerRecordListener();
        }
    }

    /**
     * Fills imagePaths from the answer saved at questionPosition, then adds the question's
     * existing images once in modify mode. Stitch questions read the saved stitch grid and all
     * other types read the flat image list. Nothing loads when the position is -1 or past the end
     * of the answer list.
     */
    private void loadSavedImages() {
        List<AnswerDetailBean.AnswerListBean> answerList;
        //初始化原始图片数据
        if (questionPosition != -1) {
            answerList = AnswerDetailBean.getInstance().getAnswerList();
            if (answerList != null) {
                if (questionPosition < answerList.size()) {
                    AnswerDetailBean.AnswerListBean answerListBean = answerList.get(questionPosition);
                    if (answerListBean != null && question != null) {
                        if (question.getOptionValue() == 8) {
                            //拼接题
                            List<StitchImgBean> stitchList = answerListBean.getStitchImageList();
                            if (stitchList != null && stitchList.size() > 0) {
                                showStitchImages(stitchList);
                                refreshImageView();
                            }
                        } else {
                            List<AnswerDetailBean.AnswerListBean.ImageListBean> imageList = answerListBean.getImageList();

                            if (imageList != null && imageList.size() > 0) {
                                addAnswerImages(imageList);
                                refreshImageView();
                            }
                        }
                    }
                }
            }

            //检查修改权限
            if (mActivity != null && ((QuestionDetailActivity) mActivity).isModifyPerform() && question != null) {
                // alreadyModify is set on the shared question object at the end of this block. A
                // recreated fragment for the same question therefore does not add these images a
                // second time.
                if (!question.isAlreadyModify()) {
                    String imageRoot = QuestionCommonBean.getInstance().getBaseImagePath();
                    String createdYear = QuestionCommonBean.getInstance().getResponseCreatedYear();
                    String taskId = QuestionCommonBean.getInstance().getTaskId();
                    String responseId = QuestionCommonBean.getInstance().getResponseId();
                    String questionId = question.getId();

                    List<String> clearImageNames;

                    List<QuestionDetailBean.QuestionListBean.ImageListBean> imageList = question.getImageList();
                    if (imageList != null) {
                        clearImageNames = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            QuestionDetailBean.QuestionListBean.ImageListBean imageListBean = imageList.get(i);
                            if (imageListBean != null) {
                                String imageName = imageListBean.getImageName();
                                if (!TextUtils.isEmpty(imageName)) {
                                    clearImageNames.add(imageName);
                                    // Example: root R, year Y, task T, response P, question Q and
                                    // name n.jpg give R/Y/T/P/Q/n.jpg, joined with the platform
                                    // separator.
                                    String imagePath = imageRoot + File.separator + createdYear + File.separator + taskId + File.separator + responseId
                                            + File.separator + questionId + File.separator + imageName;
                                    if (imagePaths != null) {
                                        imagePaths.add(imagePath);
                                    }
                                }
                            }
                        }
                        // Reverses the whole list, including answer images loaded above, so the
                        // question's images come first: loaded c, b plus x, y becomes y, x, b, c.
                        Collections.reverse(imagePaths);

                        refreshImageView();

                        ((QuestionDetailActivity) mActivity).addModifyOfImg(clearImageNames);
                        // A copy is passed because saveImageAnswers reverses its argument in
                        // place; passing imagePaths itself would flip the displayed order.
                        saveImageAnswers(new ArrayList<String>(imagePaths));
                    }
                    question.setAlreadyModify(true);
                }
            }
        }
    }

    /**
     * 复制拼接数据，补全图片路径并加入图片列表
     */
    private void showStitchImages(List<StitchImgBean> stitchList) {
        // Works on a copy, so rewriting image paths below leaves the beans held by the saved
        // answer untouched.
        List<StitchImgBean> stitchListOfKeep = copyStitchList(stitchList);
        if (stitchListOfKeep != null) {
            for (int i = 0; i < stitchListOfKeep.size(); i++) {
                StitchImgBean stitchImgBean = stitchListOfKeep.get(i);
                if (stitchImgBean != null) {
                    List<StitchImgBean.ImagesBean> imagesBeans = stitchImgBean.getImages();
                    if (imagesBeans != null) {
                        for (int j = 0; j < imagesBeans.size(); j++) {
                            StitchImgBean.ImagesBean imagesBean = imagesBeans.get(j);
                            if (imagesBean != null) {
                                String imageItem = imagesBean.getImage();
                                if (!TextUtils.isEmpty(imageItem)) {
                                    // A value without a slash is a bare file name, and the user's
                                    // cut-pictures directory is put in front of it: a.jpg becomes
                                    // that directory plus /a.jpg. The name stays bare if mContext
                                    // is null.
                                    if (!imageItem.contains("/")) {
                                        if (mContext != null) {
                                            imageItem = StorageUtils.getCutPicturesDir(mContext.getApplicationContext(),
                                                    GlobalUserInfoBean.getInstance().getPhone()) + "/" + imageItem;
                                        }
                                    }

                                    // The copy keeps the resolved path, so the stitch detail
                                    // activity receives full paths.
                                    imagesBean.setImage(imageItem);
                                    imagePaths.add(imageItem);
                                }
                            }
                        }
                    }
                }
            }

            stitchImages.clear();
            stitchImages.addAll(stitchListOfKeep);

            // Paths were appended in grid-list order; reversing puts the last grid image first,
            // matching the newest-first order of imagePaths.
            Collections.reverse(imagePaths);
        }
    }

    /**
     * copy stitchList
     */
    private List<StitchImgBean> copyStitchList(List<StitchImgBean> stitchList) {
        // Builds new StitchImgBean and ImagesBean objects field by field, so later edits to the
        // copy do not reach the source. A null entry or null image becomes an empty bean instead
        // of being skipped, which keeps the copy's length and indices equal to the source.
        List<StitchImgBean> output = new ArrayList<>();
        if (stitchList != null) {
            for (int i = 0; i < stitchList.size(); i++) {
                StitchImgBean item = stitchList.get(i);
                StitchImgBean stitchImgBean = new StitchImgBean();
                if (item != null) {
                    List<StitchImgBean.ImagesBean> itemImages = item.getImages();
                    List<StitchImgBean.ImagesBean> imagesBeans = new ArrayList<>();
                    if (itemImages != null) {
                        for (int j = 0; j < itemImages.size(); j++) {
                            StitchImgBean.ImagesBean stitchImage = itemImages.get(j);

                            StitchImgBean.ImagesBean imagesBean = new StitchImgBean.ImagesBean();
                            if (stitchImage != null) {
                                imagesBean.setImage(stitchImage.getImage());
                                imagesBean.setColumn(stitchImage.getColumn());
                                imagesBean.setRow(stitchImage.getRow());
                                imagesBean.setStatus(stitchImage.getStatus());
                            }

                            imagesBeans.add(imagesBean);
                        }
                    }

                    stitchImgBean.setImages(imagesBeans);
                    stitchImgBean.setCanClick(item.isCanClick());
                    stitchImgBean.setColumn(item.getColumn());
                    stitchImgBean.setOrientation(item.getOrientation());
                    stitchImgBean.setVirtualRows(item.getVirtualRows());
                }

                output.add(stitchImgBean);
            }
        }

        return output;
    }

    /**
     * Turns saved file names into full paths and inserts each at index 0, so the last saved name
     * ends up first. Null entries and empty names are skipped.
     */
    private void addAnswerImages(List<AnswerDetailBean.AnswerListBean.ImageListBean> imageList) {
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i) != null && !TextUtils.isEmpty(imageList.get(i).getImage())) {
                    // Option value 2 keeps its images in the special picture directory for the
                    // task and subtask; other types use the user's cut-pictures directory.
                    if (question.getOptionValue() == 2) {
                        String taskId = QuestionCommonBean.getInstance().getTaskId();
                        String subTaskId = QuestionCommonBean.getInstance().getSubTaskId();

                        String combinedTaskIds = QuestionCommonBean.getInstance().getCorrelatedTaskIds();

                        if (!TextUtils.isEmpty(combinedTaskIds)) {
                            // Correlated ids of the form A_B replace the task and subtask ids, so
                            // 12_34 gives task 12 and subtask 34. Any other count of parts keeps
                            // the current task's ids.
                            String[] ids = combinedTaskIds.split("_");
                            if (ids.length == 2) {
                                taskId = ids[0];
                                subTaskId = ids[1];
                            }
                        }

                        imagePaths.add(0, StorageUtils.getSpecialPictureDir(taskId, subTaskId) + "/" + imageList.get(i).getImage());
                    } else {
                        String phone = GlobalUserInfoBean.getInstance().getPhone();
                        imagePaths.add(0, StorageUtils.getCutPicturesDir(mContext.getApplicationContext(), phone) + "/" + imageList.get(i).getImage());
                    }
                }
            }
        }
    }

    /**
     * Branches on the option value sent by the view. For door photos, value 1 also starts a
     * location fix that arrives in updateLocation. Values other than 0, 1, 2, 3 and 8 do nothing.
     */
    @Override
    public void onCameraClick(int position, int optionValue) {
        if (optionValue == 0) {
            //选择图片来源
            showPictureSourceDialog(false);
        } else if (optionValue == 1) {
            //打开相机
            openCamera();

            if (question != null && TextUtils.equals(question.getImageType(), "door")) {
                LocationHelper.getInstance().startLocation(this);
            }
        } else if (optionValue == 2) {
            //打开相机
            openCamera();
        } else if (optionValue == 3) {
            //选择图片来源（特殊路径）
            showPictureSourceDialog(true);
        } else if (optionValue == 8) {
            //拼接题详情
            openStitchDetail();
        }
    }

    /**
     * 图库选择时，来源选择
     *
     * @param isSpecial 是否为特殊路径
     */
    private void showPictureSourceDialog(final boolean isSpecial) {
        // The listener's onStart opens the camera and its onStop opens the picker, passing
        // isSpecial on.
        DialogUtils.showTitledDialog(mContext, true, getString(R.string.string_img_type_camera),
                getString(R.string.string_img_type_album), "", getString(R.string.string_img_chose), new StartStopListener() {
                    @Override
                    public void onStart() {
                        openCamera();
                    }

                    @Override
                    public void onStop() {
                        openPictureSelector(isSpecial);
                    }
                });
    }

    /**
     * 打开图库选择图片
     */
    private void openPictureSelector(boolean isSpecial) {
        if (question == null || imagePaths == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }

        if (isSpecial) {
            String specialPath = null;

            String combinedTaskIds = QuestionCommonBean.getInstance().getCorrelatedTaskIds();

            // Without correlated ids, the current task's special directory is used. With them, an
            // A_B pair picks that pair's directory, and a value that does not split into two parts
            // falls back to the current task.
            if (TextUtils.isEmpty(combinedTaskIds)) {
                specialPath = StorageUtils.getSpecialPictureDir(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId());
            } else {
                String[] ids = combinedTaskIds.split("_");
                if (ids.length == 2) {
                    specialPath = StorageUtils.getSpecialPictureDir(ids[0], ids[1]);
                }

                if (TextUtils.isEmpty(specialPath)) {
                    specialPath = StorageUtils.getSpecialPictureDir(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId());
                }
            }

            // The picker is limited to the remaining slots: with an upload maximum of 9 and 3
            // images present, it allows 6.
            ImagePickUtils.pickImagesToDir(mActivity, question.getUploadNumMax() - imagePaths.size(),
                    specialPath);
        } else {
            ImagePickUtils.pickImages(mActivity, question.getUploadNumMax() - imagePaths.size());
        }
    }

    @Override
    public void onPhotoPreviewClick(int position) {
        if (question != null && question.getOptionValue() != 8) {
            //预览
            if (mActivity != null) {
                ImagePreviewUtils.previewImages(mActivity, imagePaths, 2);
            }
        }
    }

    /**
     * The text, choice, category and per-item audio callbacks of the listener have no use in an
     * image question and are left empty.
     */
    @Override
    public void onAnswerChanged(int questionPosition, String response) {

    }

    @Override
    public void onInputChanged(int questionPosition, String response) {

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

    @Override
    public void onChoicesChecked(int questionPosition, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceDatas) {

    }

    /**
     * Relies on mContext being the QuestionDetailActivity.
     */
    @Override
    public void onWholeRecordClick() {
        ((QuestionDetailActivity) mContext).wholeRecordDialogShow();
    }

    @Override
    public void onDemoImageClick(String mediaPath) {
        // Shows the single demo image on its own; an empty path or a missing activity does
        // nothing.
        if (!TextUtils.isEmpty(mediaPath)) {
            if (mActivity != null) {
                ArrayList<String> imageStr = new ArrayList<>();
                imageStr.add(mediaPath);

                ImagePreviewUtils.previewImagesAt(mActivity, imageStr, 0, 119);
            }
        }
    }

    @Override
    public void onRecordClick(int position) {

    }

    /**
     * Sends the question position and the current stitch grid. Because the fragment starts the
     * activity, the result returns to this fragment's onActivityResult under requestCodeStitch.
     */
    private void openStitchDetail() {
        if (mActivity != null) {
            Intent stitchIntent = new Intent(mActivity, QuestionStitchDetailActivity.class);
            stitchIntent.putExtra("intent_question_pos_stitch", questionPosition);
            Bundle bundle = new Bundle();
            // The cast works because stitchImages is created as an ArrayList, which is
            // Serializable.
            bundle.putSerializable("intent_save_stitch_data", (Serializable) stitchImages);
            stitchIntent.putExtras(bundle);

            startActivityForResult(stitchIntent, requestCodeStitch);
        }
    }

    private void openCamera() {
        if (mActivity != null && question != null) {
            //打开相机
            Intent cameraIntent = new Intent(mActivity, PPZCameraActivity.class);
            // The camera receives the current list so it can show the existing images and return
            // the whole set.
            cameraIntent.putStringArrayListExtra("intent_pic_data", imagePaths);
            cameraIntent.putExtra("intent_pic_max_num", question.getUploadNumMax());

            cameraIntent.putExtra("intent_fuzzy_check", question.isCheckFuzzy());
            cameraIntent.putExtra("intent_oblique_check", question.isCheckOblique());
            // Single-shot mode follows the question's own option value, not the value passed to
            // onCameraClick.
            cameraIntent.putExtra("intent_camera_single", (question.getOptionValue() == 2));

            startActivityForResult(cameraIntent, requestCodeCamera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, and each branch needs both its request code and its
        // result code to match.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (resultCode == resultCodeCamera) {
                if (requestCode == requestCodeCamera) {
                    ArrayList<String> newImages = data.getStringArrayListExtra("intent_pic_data");
                    if (newImages != null && imagePaths != null) {
                        // Replaces the list instead of appending to it, because the camera was
                        // given the existing paths and returns the full set.
                        imagePaths.clear();
                        imagePaths.addAll(newImages);
                        refreshImageView();
                        // newImages is a list separate from imagePaths, so the in-place reversal
                        // inside saveImageAnswers leaves the display order alone.
                        saveImageAnswers(newImages);
                    }
                }
            } else if (resultCode == resultCodeStitch) {
                if (requestCode == requestCodeStitch) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        List<StitchImgBean> stitchList = (List<StitchImgBean>) bundle.getSerializable("intent_pic_stitch_data");

                        if (stitchList != null && imagePaths != null && stitchImages != null) {
                            // Rebuilds imagePaths from the returned grid, resolving bare names the
                            // same way as showStitchImages, and keeps the returned beans as the
                            // new stitchImages.
                            imagePaths.clear();
                            for (int i = 0; i < stitchList.size(); i++) {
                                StitchImgBean stitchImgBean = stitchList.get(i);
                                if (stitchImgBean != null) {
                                    List<StitchImgBean.ImagesBean> imgList = stitchImgBean.getImages();
                                    if (imgList != null) {
                                        for (int j = 0; j < imgList.size(); j++) {
                                            StitchImgBean.ImagesBean imgItem = imgList.get(j);
                                            if (imgItem != null) {
                                                String itemImage = imgItem.getImage();

                                                if (!TextUtils.isEmpty(itemImage)) {
                                                    if (!itemImage.contains("/")) {
                                                        if (mContext != null) {
                                                            itemImage = StorageUtils.getCutPicturesDir(mContext.getApplicationContext(),
                                                                    GlobalUserInfoBean.getInstance().getPhone()) + "/" + itemImage;
                                                        }
                                                    }

                                                    imgItem.setImage(itemImage);
                                                    imagePaths.add(itemImage);
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            stitchImages.clear();
                            stitchImages.addAll(stitchList);

                            // Applies the same newest-first reversal as the load path.
                            Collections.reverse(imagePaths);
                            refreshImageView();

                        }
                    }
                }
            }
        }

    }

    /**
     * Stores file names, not full paths, for this question in AnswerCache under the current task
     * and subtask. It reverses the list it is given in place, so callers pass a copy of
     * imagePaths. Empty paths and paths without a slash are dropped. Example: /d/b.jpg, /d/a.jpg
     * is saved as a.jpg then b.jpg. Nothing happens when the position is -1 or the list is null.
     */
    private void saveImageAnswers(ArrayList<String> imagePaths) {
        if (questionPosition != -1 && imagePaths != null) {
            Collections.reverse(imagePaths);

            List<AnswerDetailBean.AnswerListBean.ImageListBean> imageAnswers = new ArrayList<>();

            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                if (!TextUtils.isEmpty(imagePath)) {
                    if (imagePath.contains("/")) {
                        AnswerDetailBean.AnswerListBean.ImageListBean imageListBean = new AnswerDetailBean.AnswerListBean.ImageListBean();
                        // Keeps only the text after the last slash: /d/x/123.jpg becomes 123.jpg.
                        imageListBean.setImage(imagePath.substring(imagePath.lastIndexOf("/") + 1));

                        imageAnswers.add(imageListBean);
                    }
                }
            }

            if (mContext != null) {
                AnswerCache.getInstance(mContext.getApplicationContext()).saveImages(QuestionCommonBean.getInstance().getTaskId()
                        , QuestionCommonBean.getInstance().getSubTaskId(), imageAnswers, questionPosition, -1, -1);
            }
        }
    }

    /**
     * An empty list hides the photo area instead of showing an empty strip. Nothing happens until
     * questionView exists.
     */
    private void refreshImageView() {
        if (questionView != null) {
            if (imagePaths.size() > 0) {
                questionView.notifyChangePhoto(imagePaths);
            } else {
                questionView.notifyHidePhoto();
            }
        }
    }

    /**
     * Replaces imagePaths with each result's origin URL in the given order, then refreshes the
     * view and saves a copy.
     */
    public void onImagesSelected(List<ImageInfo> result) {
        if (imagePaths != null) {
            imagePaths.clear();

            for (int i = 0; i < result.size(); i++) {
                imagePaths.add(result.get(i).getOriginUrl());
            }

            refreshImageView();
            saveImageAnswers(new ArrayList<String>(imagePaths));
        }
    }

    /**
     * Every status change updates the whole-record view with its status and duration. After the
     * listener is registered, the activity's syncRecorderStatus is called.
     */
    private void registerRecordListener() {
        ((QuestionDetailActivity) mActivity).registerRecordStatusChangeListener(new RecordAudioLayout.RecordStatusListener() {
            @Override
            public void onStatusChange(String key, int status, long duration, String path, boolean finished) {
                // Only status changes flagged finished register the recording as an answer.
                if (finished) {
                    //添加音频路径
                    ((QuestionDetailActivity) mContext).setRecordAudioAnswer(key, path);
                }
                questionView.notifyWholeRecordAudioView(status, duration);
            }
        });

        ((QuestionDetailActivity) mActivity).syncRecorderStatus();
    }

    /**
     * This also registers the record listener when the page becomes visible after binding.
     * Otherwise bindListener registers it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible && mActivity != null) {
            registerRecordListener();
        }
    }

    /**
     * The base class's view-state callbacks are not used by this fragment.
     */
    @Override
    public void backLogin() {

    }

    @Override
    public void showLoading() {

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
    public void showError(Throwable e, boolean isApiError, int type) {
    }

    /**
     * Returns null when the answer passes or the question is optional; otherwise it returns the
     * message to show.
     */
    private String getValidateMessage() {
        String message = null;
        if (question != null) {
            boolean mustAnswer = question.isMustAnswer();
            int optionValue = question.getOptionValue();

            if (mustAnswer) {
                if (imagePaths != null) {
                    // Stitch and option-2 questions only need at least one image; no upper limit
                    // is checked for them.
                    if (optionValue == 8 || optionValue == 2) {
                        //至少需要一张图片
                        if (imagePaths.size() < 1) {
                            message = getString(R.string.string_question_validate_tips);
                        }
                    } else {
                        int maxCount = question.getUploadNumMax();
                        int minCount = question.getUploadNum();
                        // Other types need a count within uploadNum and uploadNumMax. With 2 and
                        // 5, zero images gives the answer-required tip, while 1 or 6 images give
                        // the image-count failure message.
                        if (imagePaths.size() < minCount || imagePaths.size() > maxCount) {
                            message = imagePaths.size() == 0 ? getString(R.string.string_question_validate_tips)
                                    : getString(R.string.string_validate_not_pass_img);
                        }
                    }
                }
            }
        }
        return message;
    }

    @Override
    public String getLimitedTips() {
        return getValidateMessage();
    }

    /**
     * Adds picked media to the front of imagePaths, replacing entries for the same file, then
     * refreshes and saves a copy. Each path goes through FileUploader.resolveFilePath for this
     * response and position. An empty result falls back to the original path, which is also handed
     * to addAudio. Items are skipped while mContext is null.
     */
    public void onMediaSelected(List<LocalMedia> resultList) {
        if (imagePaths != null) {
            String path;

            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i) != null && !TextUtils.isEmpty(resultList.get(i).getPath())) {

                    if (mContext != null) {
                        path = FileUploader.getInstance(mContext.getApplicationContext()).resolveFilePath(resultList.get(i).getPath()
                                , AnswerDetailBean.getInstance().getResponseId(), questionPosition, -1, -1);

                        if (TextUtils.isEmpty(path)) {
                            path = resultList.get(i).getPath();
                            FileUploader.getInstance(mContext.getApplicationContext()).addAudio(path);
                        }

                        // Walks backward so removals do not shift entries not yet visited. An
                        // entry is dropped when it contains the file name of either the resolved
                        // path or the original path, so picking a.jpg again replaces its old entry
                        // instead of adding a duplicate.
                        for (int j = imagePaths.size() - 1; j >= 0; j--) {
                            String itemPath = imagePaths.get(j);
                            if (!TextUtils.isEmpty(itemPath)) {
                                if (itemPath.contains(path.substring(path.lastIndexOf("/") + 1))) {
                                    imagePaths.remove(itemPath);
                                }

                                if (itemPath.contains(resultList.get(i).getPath().substring(resultList.get(i).getPath().lastIndexOf("/") + 1))) {
                                    imagePaths.remove(itemPath);
                                }
                            }
                        }


                        // Each item goes to index 0, so the last picked media ends up first.
                        imagePaths.add(0, path);
                    }
                }
            }

            refreshImageView();
            saveImageAnswers(new ArrayList<String>(imagePaths));
        }
    }

    @Override
    public void updateLocation(BDLocation location) {
        // Saves the door photo's position for this question when a usable fix arrives.
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();

            // Compares the text of each coordinate with the text of Double.MIN_VALUE; if either
            // matches, the fix counts as having no coordinates and nothing is stored.
            boolean validateLongitude = !TextUtils.equals("" + longitude, Double.MIN_VALUE + "");
            boolean validateLatitude = !TextUtils.equals("" + latitude, Double.MIN_VALUE + "");
            if (!validateLongitude || !validateLatitude) {
                return;
            }

            // Stored as latitude, then longitude, separated by a comma and each formatted by
            // CoordinateUtils, together with the fix's address string.
            String doorLocation = CoordinateUtils.formatCoordinate(latitude) + "," + CoordinateUtils.formatCoordinate(longitude);
            String doorLocationAddress = location.getAddrStr();

            if (mContext != null && questionPosition != -1) {
                //存储
                AnswerCache.getInstance(mContext.getApplicationContext()).saveDoorLocation(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId()
                        , doorLocation, doorLocationAddress, questionPosition);
            }

        }
    }

    @Override
    public void onDestroy() {
        //清除定位回调
        LocationHelper.getInstance().clearCallback();
        // The callback is cleared before teardown, so LocationHelper no longer holds this fragment
        // as its callback once it is destroyed.
        super.onDestroy();
    }
}
