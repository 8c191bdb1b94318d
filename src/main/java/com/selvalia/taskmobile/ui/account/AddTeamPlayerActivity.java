/*
 * Lets a user add team members by photographing the front and back of each member's ID card,
 * reading the card with an OCR SDK, uploading the photo and collecting the fields it reads. A
 * click on a capture image opens the SDK camera screen, and the result comes back through
 * onActivityResult to recIDCard, which recognizes the card, uploads the photo and then passes the
 * result to setIDCardInfo. setIDCardInfo fills the newest local entry in idCardInfoForOthersList
 * and opens a new entry and row through addLinearLayout once the previous one is complete, up to
 * ten cards counting those already on the server. Submit sends the list to the presenter, and
 * notifyAddTeamIDCard either reports cards that failed or finishes with RESULT_OK.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.log.DebugLog;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.TeamIDCardContract;
import com.selvalia.taskmobile.integrate.upload.PhotoUploader;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.TeamIDCardBean;
import com.selvalia.taskmobile.model.bean.TeamIDCardBean.TeamIDCardListBean;
import com.selvalia.taskmobile.presenter.TeamIDCardPresenter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTeamPlayerActivity extends BaseActivity<TeamIDCardPresenter> implements TeamIDCardContract.View {

    /**
     * Request code for the SDK camera screen; the side that was captured is told apart by the
     * contentType extra in the result, not by this code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request codes for picking a front or back image from a gallery; onActivityResult turns the
     * picked Uri into a file path.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Prefixes for keys in stringImageViewMap. The entry index is appended, so entry 0 keeps its
     * front view under the front prefix followed by 0.
     */
    private static final String MAP_KEY_IDCARD_FRONT = "map_key_id_card_front";
    private static final String MAP_KEY_IDCARD_BACK = "map_key_id_card_back";

    @BindView(R.id.activity_add_team_player_idcard_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.iv_image_front)
    ImageView ivImageFront;
    @BindView(R.id.iv_image_back)
    ImageView ivImageBack;
    @BindView(R.id.ll_idcard_list)
    LinearLayout llIdcardList;
    @BindView(R.id.activity_add_team_player_idcard_submit)
    TextView mBtnSubmit;

    /**
     * File names of the pending camera shots. onViewClicked sets them and onActivityResult
     * rebuilds the same paths from them, so they are kept across activity recreation in
     * onSaveInstanceState.
     */
    String idCardFrontName, idCardBackName, uId;

    /**
     * idCardGroup counts the local entries and always equals the size of idCardInfoForOthersList,
     * because only dealWithData changes either. idCardGroupHasAdded is the number of cards the
     * server already returned.
     */
    int idCardGroup = 0, idCardGroupHasAdded = 0;
    /**
     * Maps a prefixed entry index to the front or back ImageView of that entry's row, so a scan
     * result is shown in its own row.
     */
    Map<String, ImageView> stringImageViewMap = new HashMap<>();
    /**
     * Local entries in scan order. The last one, at idCardGroup - 1, is the one being filled, and
     * the whole list is what submit sends.
     */
    List<TeamIDCardListBean> idCardInfoForOthersList = new ArrayList<TeamIDCardListBean>();

    private ProgressDialog mProgressDialog;

    @Override
    protected void initInjector() {
        getActivityComponent().injectAddTeamPlayerActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_team_player_idcard;
    }

    @Override
    protected void initValues() {
        uId = GlobalUserInfoBean.getInstance().getUid();
    }

    @Override
    protected void initViews() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        init();
        // The OCR access token is requested after the camera helper is set up; recognition later
        // runs through the same OCR instance.
        initAccessToken();
    }

    public void init() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Prepares the native part of the SDK camera with the OCR instance's license; onDestroy
        // releases it.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // 本地初始化错误不做处理
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                String.valueOf(errorCode);
                        }
                    }
                });
    }

    private void initAccessToken() {
        // Asks the SDK for an access token in the background. The token is not kept here, and a
        // failure only prints its stack trace.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked gallery image is resolved to a file path and recognized as the front side; the
        // block below does the same for the back.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            recIDCard("front", filePath);
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            recIDCard("back", filePath);
        }

        // For camera shots, the photo was written to the path built from idCardFrontName or
        // idCardBackName before the camera opened, so the same name finds the same file. The
        // contentType extra set in onViewClicked comes back here and selects the side.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String type = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(type)) {
                    if ("IDCardFront".equals(type)) {
                        String filePath = getExternalStorageFile(idCardFrontName).getAbsolutePath();
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(type)) {
                        String filePath = getExternalStorageFile(idCardBackName).getAbsolutePath();
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    /**
     * Adds one row holding a front and a back card view. A null argument creates a new local entry
     * whose views are registered in stringImageViewMap. A server entry only shows its marks and
     * remote photos and is not added to the local list or counter.
     */
    public void addLinearLayout(TeamIDCardListBean idCardInfo) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout lin = new LinearLayout(this);
        llIdcardList.addView(lin, linearParams);

        // With attachToRoot true, each inflate returns the new row itself, so the lookups below
        // search the whole row and find views from both layouts.
        View frontView = LayoutInflater.from(this).inflate(R.layout.view_activity_team_add_player_front, lin, true);
        View backView = LayoutInflater.from(this).inflate(R.layout.view_activity_team_add_player_back, lin, true);

        ImageView frontImageView = (ImageView) frontView.findViewById(R.id.view_activity_team_add_player_front_img);
        ImageView backImageView = (ImageView) backView.findViewById(R.id.view_activity_team_add_player_back_img);
        TextView frontTextView = (TextView) frontView.findViewById(R.id.view_activity_team_add_player_front_mark);
        TextView backTextView = (TextView) backView.findViewById(R.id.view_activity_add_team_player_back_marker);

        if (idCardInfo == null) {
            // Keys use the current idCardGroup before dealWithData increments it, so the new row's
            // views sit at the same index as the entry dealWithData appends.
            stringImageViewMap.put(MAP_KEY_IDCARD_FRONT + idCardGroup, frontImageView);
            stringImageViewMap.put(MAP_KEY_IDCARD_BACK + idCardGroup, backImageView);
            dealWithData();
        } else {
            frontTextView.setVisibility(View.VISIBLE);
            backTextView.setVisibility(View.VISIBLE);
            ImageLoader.load(this, idCardInfo.getCardPhoto(), frontImageView);
            ImageLoader.load(this, idCardInfo.getCardPhotoBak(), backImageView);
        }
    }

    /**
     * Appends an empty entry and advances idCardGroup together, which keeps the counter equal to
     * the list size.
     */
    public void dealWithData() {
        TeamIDCardListBean idCardInfoForOthers = new TeamIDCardListBean();
        idCardInfoForOthersList.add(idCardInfoForOthers);
        idCardGroup++;
    }

    private void recIDCard(final String idCardSide, final String filePath) {
        // The dialog is closed in the upload callbacks or in the recognition onError.
        mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading));
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);
        // 开启风险类型检测
        param.setDetectRisk(true);

        // The photo is uploaded only after recognition returns a result, and the fields it read
        // are applied only after the upload reports at least one uploaded file. The direction and
        // risk detection requested above are checked in setIDCardInfo.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                DebugLog.d("====" + idCardSide + "=====" + filePath);
                if (result != null) {
                    PhotoUploader.getInstance(AddTeamPlayerActivity.this)
                            .setPaths(Arrays.asList(filePath))
                            .setCallback(new PhotoUploader.UploadCallback() {
                                @Override
                                public void onProgress(long bytesWritten, long totalSize) {
                                    DebugLog.d(bytesWritten + "====" + totalSize);
                                }

                                @Override
                                public void onSuccess(List<String> uploaded) {
                                    dismissProgress();
                                    // A null or empty uploaded list counts as a failed upload, and
                                    // the recognized fields are not applied.
                                    if (uploaded != null) {
                                        if (uploaded.size() == 0) {
                                            ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                                        } else {
                                            setIDCardInfo(idCardSide, filePath, result);
                                        }
                                    } else {
                                        ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    dismissProgress();
                                    ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                                }
                            })
                            .start();
                }
            }

            @Override
            public void onError(OCRError error) {
                dismissProgress();
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
            }
        });
    }

    /**
     * Reads the _data column of the first row returned for the content Uri; if the resolver
     * returns no cursor, the Uri's own path is used.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("_data");
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }

    /**
     * Checks the recognized fields for the given side, then writes them into the newest local
     * entry and shows the photo in that entry's row. A front photo is rejected unless the name and
     * number were read, the direction, as text, is 0 and the risk type is normal.
     */
    public void setIDCardInfo(String idCardSide, String fPath, IDCardResult result) {
        if ("front".equals(idCardSide)) {
            if (result.getName() == null || TextUtils.isEmpty(result.getName().getWords()) || result.getIdNumber() == null
                    || TextUtils.isEmpty(result.getIdNumber().getWords()) || !"0".equals("" + result.getDirection())
                    || !"normal".equals(result.getRiskType())) {
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
                return;
            }

            // Opens a new entry when none exists or the newest one is complete. If no new entry
            // may be opened and the newest one is already complete, the scan is dropped. For
            // example, with one complete local entry and 3 server cards, 1 + 3 is under 10, so a
            // new row is made at index 1.
            if (canCreateNewGroup()) {
                addLinearLayout(null);
            } else if (isNewestGroupCompleted()) {
                return;
            }
            // After the branch above at least one entry exists, so idCardGroup - 1 is a valid
            // index.
            TeamIDCardListBean idCardInfoForOthers = idCardInfoForOthersList.get(idCardGroup - 1);
            ImageView frontImageView = stringImageViewMap.get(MAP_KEY_IDCARD_FRONT + (idCardGroup - 1));
            ImageLoader.loadLocal(this, "file://" + fPath, frontImageView);
            idCardInfoForOthers.setIdNumber(result.getIdNumber().getWords());
            idCardInfoForOthers.setName(result.getName().getWords());
            idCardInfoForOthers.setUid(uId);
            idCardInfoForOthers.setCardPhoto(getImgFromPath(fPath));
            dealWithSubmitButton();
        } else if ("back".equals(idCardSide)) {
            // The back side needs a non-empty issue date and expiry text, plus the same direction
            // and risk checks as the front.
            if (result.getSignDate() == null || TextUtils.isEmpty(result.getSignDate().getWords()) || TextUtils.isEmpty(result.getExpiryDate().getWords())
                    || !"0".equals("" + result.getDirection()) || !"normal".equals(result.getRiskType())) {
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
                return;
            }

            if (canCreateNewGroup()) {
                addLinearLayout(null);
            } else if (isNewestGroupCompleted()) {
                return;
            }
            TeamIDCardListBean idCardInfoForOthers = idCardInfoForOthersList.get(idCardGroup - 1);
            ImageView backImageView = stringImageViewMap.get(MAP_KEY_IDCARD_BACK + (idCardGroup - 1));
            ImageLoader.loadLocal(this, "file://" + fPath, backImageView);
            idCardInfoForOthers.setCardPhotoBak(getImgFromPath(fPath));
            idCardInfoForOthers.setIdPeriodStart(result.getSignDate().getWords());
            String ending = result.getExpiryDate().getWords();
            // This literal expiry text is replaced by a fixed eight-digit value, so the text
            // itself is never stored as the end value.
            if ("长期".equals(ending)) {
                ending = "21991231";
            }
            idCardInfoForOthers.setIdPeriodEnd(ending);
            dealWithSubmitButton();
        } else {
            ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
        }
    }


    /**
     * Only recolours the submit button to show whether submitting would pass; the click still runs
     * verifySubmitInfo with toasts.
     */
    public void dealWithSubmitButton() {
        if (verifySubmitInfo(false)) {
            mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
        } else {
            mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_gray));
        }
    }

    /**
     * Checks only the newest local entry: front fields first, then back fields. It returns false
     * at the first gap and shows the matching hint when showToast is true, and an empty list fails
     * with its own hint. Earlier entries need no check, because a new entry is opened only once
     * the previous one is complete.
     */
    public boolean verifySubmitInfo(boolean showToast) {
        if (idCardInfoForOthersList != null && idCardInfoForOthersList.size() > 0) {
            TeamIDCardListBean info = idCardInfoForOthersList.get(idCardGroup - 1);
            if (info != null && (TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getIdNumber()))) {
                if (showToast) {
                    ToastUtils.showToast(getString(R.string.string_verified_please_scan_front));
                }
                return false;
            }
            if (info != null && (TextUtils.isEmpty(info.getIdPeriodStart()) || TextUtils.isEmpty(info.getIdPeriodEnd()))) {
                if (showToast) {
                    ToastUtils.showToast(getString(R.string.string_verified_please_scan_back));
                }
                return false;
            }

            return true;
        } else {
            if (showToast) {
                ToastUtils.showToast(getString(R.string.string_verified_please_add_card_info));
            }
        }

        return false;
    }

    /**
     * Returns true when there are no local entries, or when the newest entry is complete and local
     * plus server cards are still under ten. At the limit it shows a toast and hides the front
     * capture image; for example, 8 local and 2 server cards give 10 and block a new entry.
     */
    public boolean canCreateNewGroup() {
        boolean isAllCompleted = true;
        // With an empty list the first test stops evaluation before any index is read; otherwise
        // the size invariant keeps idCardGroup - 1 in range.
        if (idCardInfoForOthersList.size() > 0 && idCardInfoForOthersList.size() > idCardGroup - 1 && idCardInfoForOthersList.get(idCardGroup - 1) != null) {
            TeamIDCardListBean info = idCardInfoForOthersList.get(idCardGroup - 1);
            if (info == null || TextUtils.isEmpty(info.getIdNumber()) || TextUtils.isEmpty(info.getName())
                    || TextUtils.isEmpty(info.getIdPeriodEnd()) || TextUtils.isEmpty(info.getIdPeriodStart())) {
                isAllCompleted = false;
            }

            if ((idCardInfoForOthersList.size() + idCardGroupHasAdded) >= 10) {
                ToastUtils.showToast(getString(R.string.string_add_team_player_limited));
                ivImageFront.setVisibility(View.INVISIBLE);
                isAllCompleted = false;
            }
        }

        return isAllCompleted;
    }

    /**
     * Reached only after canCreateNewGroup returned false, which needs at least one entry, so the
     * index is never -1 here.
     */
    private boolean isNewestGroupCompleted() {
        TeamIDCardListBean info = idCardInfoForOthersList.get(idCardGroup - 1);
        return info != null && !TextUtils.isEmpty(info.getIdNumber()) && !TextUtils.isEmpty(info.getName())
                && !TextUtils.isEmpty(info.getIdPeriodEnd()) && !TextUtils.isEmpty(info.getIdPeriodStart());
    }

    /**
     * Returns the text after the last slash, e.g. /dir/card.jpg gives card.jpg. A path without a
     * slash comes back whole, because lastIndexOf gives -1.
     */
    public static String getImgFromPath(String picPath) {
        int startPosition = picPath.lastIndexOf("/");
        return picPath.substring(startPosition + 1, picPath.length());
    }

    /**
     * Returns a file in the DCIM/Camera folder of external storage, or null when that storage is
     * not mounted; the folder is not created here.
     */
    public File getExternalStorageFile(String name) {
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
            return new File(dir, name);
        }

        return null;
    }

    @Override
    protected void initData() {
        // Loads the cards already on the server for this user; they arrive in
        // notifyTeamIDCardList.
        if (mPresenter != null && !TextUtils.isEmpty(uId)) {
            mPresenter.loadTeamIDCardList(uId);
        }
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
    public void showError(Throwable throwable, boolean isApiError, int type) {
        // Any loading dialog is closed before the shared error handler reports the failure.
        dismissProgress();
        ErrorHandler.handleError(isApiError, type, throwable, getApplicationContext());
    }

    @Override
    public void backLogin() {

    }

    @Override
    public void notifyTeamIDCardList(TeamIDCardBean result, int errorCode) {
        dismissProgress();
        if (result != null) {
            List<TeamIDCardBean.TeamIDCardListBean> list = result.getList();
            if (list != null) {
                // Server cards count toward the ten-card limit checked in canCreateNewGroup.
                idCardGroupHasAdded = list.size();
                for (int i = 0; i < list.size(); i++) {
                    addLinearLayout(list.get(i));
                }

                if(list.size() >= 10){ //已经填写了10个，则不可以让加
                    ivImageFront.setVisibility(View.GONE);
                    ivImageBack.setVisibility(View.GONE);
                }

            } else {
                ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, errorCode));
        }
    }

    @Override
    public void notifyAddTeamIDCard(TeamIDCardBean result, int errorCode) {
        dismissProgress();
        // A null result closes the dialog and shows no message.
        if (result != null) {
            showErrorTips(result.getList());
        }
    }

    /**
     * Collects the ID numbers of returned entries whose status is not 1 and lists them in a
     * dialog, leaving the screen open. If every status is 1, it shows a success toast, sets
     * RESULT_OK and finishes. A null or empty list does nothing beyond the dialog already being
     * closed.
     */
    public void showErrorTips(final List<TeamIDCardBean.TeamIDCardListBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            final List<String> errorIDCardList = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                TeamIDCardBean.TeamIDCardListBean info = resultList.get(i);
                if (!"1".equals(info.getStatus())) {
                    errorIDCardList.add(info.getIdNumber());
                }
            }

            if (errorIDCardList != null && errorIDCardList.size() > 0) {
                // The alert dialog is built and shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(AddTeamPlayerActivity.this)
                                .setTitle(getString(R.string.string_suggestion))
                                .setMessage("身份证号" + TextUtils.join(",", errorIDCardList) + "验证失败")
                                .setPositiveButton(getString(R.string.string_confirm),new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                            }
                                        }).show();
                    }
                });
            } else {
                ToastUtils.showToast(getString(R.string.string_common_tips_submit_successful));
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Each capture click builds a new file name from the user id and the current time, then opens
     * the SDK camera with that output path and content type. Nothing opens when external storage
     * is not mounted.
     */
    @OnClick({R.id.iv_image_front, R.id.iv_image_back, R.id.activity_add_team_player_idcard_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image_front:
            {
                idCardFrontName = uId + "_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) + ".jpg";
                File frontFile = getExternalStorageFile(idCardFrontName);
                if (frontFile == null) break;
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath", frontFile.getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
            break;
            case R.id.iv_image_back:
            {
                idCardBackName = uId + "_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) + ".jpg";
                File backFile = getExternalStorageFile(idCardBackName);
                if (backFile == null) break;
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath", backFile.getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
            break;
            case R.id.activity_add_team_player_idcard_submit:
                // Submit is sent only when the newest entry passes the full check, and a loading
                // dialog stays until the presenter answers.
                if (verifySubmitInfo(true) && mPresenter != null) {
                    mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading));
                    mPresenter.addTeamIDCard(uId, idCardInfoForOthersList);
                }
                break;
        }
    }

    /**
     * The pending file names survive a recreated activity while the camera screen is open, so
     * onActivityResult can still find the photo.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("idCardFrontName", idCardFrontName);
        outState.putString("idCardBackName", idCardBackName);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        idCardFrontName = savedInstanceState.getString("idCardFrontName");
        idCardBackName = savedInstanceState.getString("idCardBackName");
    }

    @Override
    protected void onDestroy() {
        // Releases the camera helper set up in init before the base class tears down.
        CameraNativeHelper.release();
        super.onDestroy();
    }
}
