/*
 * Runs the identity-verification screen. It first asks the presenter for the user's current
 * verification state, then either shows the masked, locked record or leaves the form open for
 * submission. Each ID card side is photographed through the OCR camera into a file named from the
 * user ID and the time, recognized by the OCR service, uploaded, and only then copied into
 * mIDCardBean and the form. Submitting checks the validity period, name, ID number and payment
 * account in that order and asks the presenter to check the card; the card-check callback then
 * sends the whole bean with an edited flag. The OCR native helper is set up in initViews and
 * released in onDestroy, and the two photo file names are kept across recreation through the saved
 * instance state.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.selvalia.taskmobile.contract.profile.VerifiedContract;
import com.selvalia.taskmobile.integrate.upload.PhotoUploader;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.IDCardBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.UserVerifiedBean;
import com.selvalia.taskmobile.presenter.VerifiedPresenter;
import com.selvalia.taskmobile.utils.DateUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class VerifiedActivity extends BaseActivity<VerifiedPresenter> implements VerifiedContract.View {
    /**
     * Bare file names, not paths, of the latest front and back shots. The camera result only
     * reports which side was shot, so onActivityResult rebuilds the full path from these names,
     * and they must survive activity recreation (see onSaveInstanceState).
     */
    String idCardFrontName;
    String idCardBackName;

    @BindView(R.id.activity_verified_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_verified_status)
    TextView mVerifiedStatus;
    @BindView(R.id.activity_verified_tips2)
    TextView mTvTips;
    @BindView(R.id.activity_verified_back_watermark)
    TextView mTvBackMark;
    @BindView(R.id.activity_verified_front_watermark)
    TextView mTvFrontMark;
    @BindView(R.id.activity_verified_idcard_name_text)
    EditText mEtIdCardName;
    @BindView(R.id.activity_verified_idcard_account_text)
    EditText mEtIdCardAccount;
    @BindView(R.id.activity_verified_alipay_account_text)
    EditText mEtAlipayAccount;
    @BindView(R.id.activity_verified_front)
    ImageView mIvImageFront;
    @BindView(R.id.activity_verified_back)
    ImageView mIvImageBack;
    @BindView(R.id.activity_verified_submit)
    TextView mBtnSubmit;

    /**
     * Holds recognized and user-edited card data. Created in initViews, filled by setIDCardInfo,
     * verifyAlipay, verifiedIsEdit and verifyIDCardValidityPeriod, and read when
     * notifyVerifiedCard sends the final submission.
     */
    IDCardBean mIDCardBean;
    /**
     * Set in initValues before initData runs; when it is empty, initData skips the initial load.
     */
    private String mUid; //用户ID

    // 拍摄身份证照片
    private static final int REQUEST_CODE_CAMERA = 102;

    //选择正面照片
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    //选择反面照片
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Kept in a field so the OCR and upload callbacks, and showError, can dismiss the dialog that
     * recIDCard opened.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initInjector() {
        getActivityComponent().injectVerifiedActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initValues() {
        mUid = GlobalUserInfoBean.getInstance().getUid();
    }

    @Override
    protected void initViews() {
        mIDCardBean = new IDCardBean();
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mTvTips.setText(Html.fromHtml("*身份证认证后不能自行修改，需要修改请<font color='#3F91FD'>联系客服</font>;"));

        // Name and ID fields stay locked until a front photo passes recognition; setIDCardInfo
        // then enables them.
        mEtIdCardAccount.setEnabled(false);
        mEtIdCardName.setEnabled(false);
        // 初始化本地质量控制模型,释放代码在onDestory中
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
            @Override
            public void onError(int errorCode, Throwable e) {
                String msg;
                // Known init error codes map to fixed log texts and unknown codes are logged as
                // the bare number. A failure is only logged, so the screen carries on.
                switch (errorCode) {
                    case 10:
                        msg = "加载so失败，请确保apk中存在ui部分的so";
                        break;
                    case 11:
                        msg = "授权本地质量控制token获取失败";
                        break;
                    case 12:
                        msg = "本地质量控制";
                        break;
                    default:
                        msg = String.valueOf(errorCode);
                }
                DebugLog.e("本地质量控制初始化错误，错误原因： " + msg);
            }
        });
        initAccessToken();
    }

    @Override
    protected void initData() {
        // The result arrives through notifyVerifiedView.
        if (mPresenter != null && !TextUtils.isEmpty(mUid)) {
            mPresenter.loadVerifiedInfo(mUid);
        }
    }

    private void initAccessToken() {
        // Asynchronous token request on the same OCR singleton that recIDCard later uses for
        // recognition.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                handleAccessToken(accessToken);
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }

            public void handleAccessToken(AccessToken accessToken) {
                String mAccessToken = accessToken.getAccessToken();
            }
        }, getApplicationContext());
    }

    @OnClick({R.id.activity_verified_front, R.id.activity_verified_back, R.id.activity_verified_submit})
    public void onClicked(View v) {
        switch (v.getId()) {
            // Both photo cases follow the same scheme: a file name like <uid>_yyyyMMdd_hhmmss.jpg
            // is stored in a field, the camera writes to that path, and contentType records the
            // side.
            case R.id.activity_verified_front: // 身份证正面拍照
                //user_id_date_time.jpg
                idCardFrontName = mUid + "_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) + ".jpg";
                File frontFile = getExternalStorageSaveFile(getApplication(), idCardFrontName);
                // A null file means external storage is not mounted, so no camera is opened and
                // nothing changes.
                if (frontFile == null) break;
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        frontFile.getAbsolutePath());
                // The camera echoes contentType back in its result, which is how onActivityResult
                // chooses the side and the stored name.
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.activity_verified_back: // 身份证反面拍照
                idCardBackName = mUid + "_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) + ".jpg";
                File backFile = getExternalStorageSaveFile(getApplication(), idCardBackName);
                if (backFile == null) break;
                Intent intent2 = new Intent(this, CameraActivity.class);
                intent2.putExtra("outputFilePath",
                        backFile.getAbsolutePath());
                intent2.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent2, REQUEST_CODE_CAMERA);
                break;
            case R.id.activity_verified_submit: // 提交所有数据
                verifyAllSubmit();// 验证所有表单信息
                break;
            default:
                break;
        }
    }

    // 上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks arrive as content URIs and are turned into file paths before recognition.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            final String filePath = getRealPathFromURI(uri);
            recIDCard("front", filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            final String filePath = getRealPathFromURI(uri);
            recIDCard("back", filePath);
        }

        // For camera results the path is rebuilt from the stored name, not read from the intent,
        // so the front and back names must still be set at this point.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front",
                            getExternalStorageSaveFile(getApplicationContext(), idCardFrontName).getAbsolutePath());
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back",
                            getExternalStorageSaveFile(getApplicationContext(), idCardBackName).getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Preserves the pending file names in case the activity is destroyed while the camera
        // screen is open.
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
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
    }

    /**
     * 识别身份证
     *
     * @param idCardSide 正面或是反面
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // Recognition pipeline: show progress, run OCR on the file, upload the same file, then
        // apply the recognized data. Each failure callback dismisses the dialog and shows a toast.
        mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, getString(R.string.string_loading));
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // 设置风险类型检测
        param.setDetectRisk(true);
        // Direction and risk detection are both requested, which is what setIDCardInfo later
        // checks through getDirection and getRiskType.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Recognized data is applied only after the upload reports files. A failed
                    // upload drops the recognition result, so the user must shoot again.
                    final String[] paths = {filePath};
                    PhotoUploader.getInstance(VerifiedActivity.this)
                            .setPaths(Arrays.asList(paths))
                            .setCallback(new PhotoUploader.UploadCallback() {
                                @Override
                                public void onSuccess(List<String> files) {
                                    dismissProgress();
                                    // A null or empty uploaded list is treated the same as
                                    // onFailure.
                                    if (files == null || files.size() == 0) {
                                        //上传失败
                                        ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                                    } else {
                                        //上传成功，设置身份证信息
                                        setIDCardInfo(idCardSide, filePath, result);
                                    }
                                }

                                @Override
                                public void onProgress(long total, long current) {
                                }

                                @Override
                                public void onFailure() {
                                    dismissProgress();
                                    //上传失败
                                    ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                                }
                            })
                            .start();
                }
            }

            @Override
            public void onError(OCRError error) {
                // Any OCR error is reported as an unqualified photo, not as the raw error.
                dismissProgress();
                //身份证识别失败
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
            }
        });
    }

    private String getRealPathFromURI(Uri contentUri) {
        String result;
        // With a cursor, the DATA column of the first row gives the file path. Without a cursor,
        // the URI's own path component is returned instead.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    // 外部存储已挂载时返回相机目录下的文件，否则返回null
    public File getExternalStorageSaveFile(Context context, String name) {
        File file;
        // Result is <external storage root>/DCIM/Camera/<name>; the file is only described here,
        // not created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/", name);
        } else {
            file = null;
        }
        return file;
    }


    /**
     * 获取文件名
     */
    public static String getImgFromPath(String imgFile) {
        // Keeps the text after the last slash, so "/a/b/c.jpg" gives "c.jpg". With no slash,
        // lastIndexOf returns -1 and the whole string comes back.
        int begin = imgFile.lastIndexOf("/");// 获取路径左斜边位置下标
        return imgFile.substring(begin + 1, imgFile.length());// 截取
    }

    // 将身份证的信息传到对应的实体类中
    public void setIDCardInfo(String idCardSide, String filePath, IDCardResult result) {
        String fileName = getImgFromPath(filePath); // 得到用户存储到本地的图片名称
        // A front is accepted only with a non-empty name and number, a direction whose string form
        // is "0" (a null direction gives "null" and fails), and risk type "normal".
        if ("front".equals(idCardSide)) { // IDCardParams.ID_CARD_SIDE_FRONT
            if (result.getName() != null && !TextUtils.isEmpty(result.getName().getWords())
                    && result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().getWords())
                    && ("0" + "").equals("" + result.getDirection()) && "normal".equals(result.getRiskType())) {
                // Both the "Old" and the current values get the recognized text, so verifiedIsEdit
                // can later tell whether the user changed the name or number. Only the file name
                // is stored for the image.
                mIDCardBean.setIdCardNameOld(result.getName().getWords());
                mIDCardBean.setIdCardName(result.getName().getWords());
                mIDCardBean.setIdCardFrontImageName(fileName);
                mIDCardBean.setIdCardNumberOld(result.getIdNumber().getWords());
                mIDCardBean.setIdCardNumber(result.getIdNumber().getWords());
                mEtIdCardName.setText(result.getName().getWords());
                mEtIdCardAccount.setText(result.getIdNumber().getWords());
                // Editing is allowed only after a successful front scan.
                mEtIdCardName.setEnabled(true);
                mEtIdCardAccount.setEnabled(true);
                ImageLoader.loadImage(this, "file://" + filePath, mIvImageFront);
            } else {
                // 身份证照片不合格！请重试
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
            }
        } else if ("back".equals(idCardSide)) { //IDCardParams.ID_CARD_SIDE_BACK
            // A back is accepted under the same direction and risk rules, but it needs a sign date
            // and an expiry date. The expiry may be the literal long-term value, which
            // verifyIDCardValidityPeriod converts.
            if (result.getSignDate() != null && !TextUtils.isEmpty(result.getSignDate().getWords())
                    && result.getExpiryDate() != null && !TextUtils.isEmpty(result.getExpiryDate().getWords())
                    && ("0" + "").equals("" + result.getDirection()) && "normal".equals(result.getRiskType())) {
                mIDCardBean.setSignDate(result.getSignDate().getWords());
                mIDCardBean.setIdCardBackImageName(fileName);
                mIDCardBean.setExpiryDate(result.getExpiryDate().getWords());
                ImageLoader.loadImage(this, "file://" + filePath, mIvImageBack);
            } else {
                // 身份证照片不合格！请重试
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
            }
        } else {
            // 身份证照片不合格！请重试
            ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
        }
    }

    @Override
    public void notifyVerifiedView(UserVerifiedBean bean, int retCode) {
        if (bean != null) {
            // Only status "2" is shown as verified. Any other status, or a null bean, falls to
            // unauthStatusView.
            if (TextUtils.equals(bean.getIdentityStatus(), "2")) {
                mVerifiedStatus.setText(getResources().getString(R.string.string_verified_status2));
                mTvFrontMark.setVisibility(View.VISIBLE);
                mTvBackMark.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.GONE);
                String imageFront = bean.getHeadPhoto();
                String imageBack = bean.getCardPhoto();
                ImageLoader.loadImage(this, imageFront, mIvImageFront);
                ImageLoader.loadImage(this, imageBack, mIvImageBack);
                // 禁止修改身份证照片
                mIvImageFront.setClickable(false);
                mIvImageBack.setClickable(false);

                // 禁止编辑支付宝账号
                mEtAlipayAccount.setFocusableInTouchMode(false);
                mEtAlipayAccount.setFocusable(false);
                mEtAlipayAccount.setKeyListener(null);

                String IDCardReal = bean.getIdNumber();
                // Masks an 18-character ID to its first and last characters, e.g.
                // "123456789012345678" becomes "1****************8". A 15-digit number does not
                // match the 18-character pattern and is shown as is.
                if (!TextUtils.isEmpty(IDCardReal))
                    IDCardReal = IDCardReal.replaceAll("(\\d{1})\\d{16}(\\w{1})", "$1****************$2");

                String AlipayAccountReal = bean.getZfbName();
                if (!TextUtils.isEmpty(AlipayAccountReal)) {
                    // 手机号
                    if (ValidateUtils.isMobileNumber(AlipayAccountReal))
                        AlipayAccountReal = AlipayAccountReal.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    // 支付宝邮箱
                    if (ValidateUtils.isEmail(AlipayAccountReal)) {
                        String[] alipayEmailList = TextUtils.split(AlipayAccountReal, "@");
                        if (alipayEmailList != null && alipayEmailList.length > 1) {
                            AlipayAccountReal = TextUtils.concat(
                                    "******" + alipayEmailList[0].charAt(alipayEmailList[0].length() - 1), "@",
                                    alipayEmailList[1].split("\\.")[0].charAt(0) + "***",
                                    "." + alipayEmailList[1].split("\\.")[1]).toString();
                        }
                    }
                }
                // The real name is shown unmasked.
                mEtIdCardName.setText(bean.getRealName());
                mEtIdCardAccount.setText(IDCardReal);
                mEtAlipayAccount.setText(AlipayAccountReal);

            } else {
                unauthStatusView();
            }
        } else {
            unauthStatusView();
        }
    }

    private void unauthStatusView() {
        // Restores the submittable look. The input fields are left in whatever enabled state
        // initViews or setIDCardInfo gave them.
        mBtnSubmit.setVisibility(View.VISIBLE);
        mTvFrontMark.setVisibility(View.GONE);
        mTvBackMark.setVisibility(View.GONE);
        mVerifiedStatus.setText(getResources().getString(R.string.string_verified_status1));
    }

    @Override
    public void notifyVerifiedCard(RetStatus retStatus, int retCode) {
        // A non-null status lets the full bean go out; a null status stops the submission with an
        // empty-data toast.
        if (retStatus != null) {
            if (mPresenter != null) {
                // verifiedIsEdit must run before the getters below, because it writes any edited
                // name or number into mIDCardBean, and the submission then carries the edited
                // values.
                String isEdit = verifiedIsEdit() ? "1" : "0";
                mPresenter.submitVerifiedView(mUid, mIDCardBean.getIdCardName(), mIDCardBean.getIdCardNumber(),
                        mIDCardBean.getIdCardFrontImageName(), mIDCardBean.getIdCardBackImageName(),
                        mIDCardBean.getAlipay(), mIDCardBean.getSignDate(), mIDCardBean.getExpiryDate(), isEdit);
            }
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty));
        }
    }

    @Override
    public void notifySubmitVerifiedView(UserVerifiedBean bean, int retCode) {
        // A non-null bean counts as success: toast, then close the screen.
        if (bean != null) {
            String identityStatus = bean.getIdentityStatus();
            ToastUtils.showToast(getString(R.string.string_verified_tips_submit_successful));
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty));
        }

    }

    // 验证所有的表单信息是否合格
    public void verifyAllSubmit() {
        // Appending "" turns the Editable into a String without trimming, so surrounding spaces
        // make the name or ID regex fail. Checks stop at the first failure and show a single
        // toast.
        String idCardName = mEtIdCardName.getText() + "";
        String idCardNumber = mEtIdCardAccount.getText() + "";
        // 验证证件有效期内
        if (!verifyIDCardValidityPeriod()) return;
        // 姓名校验
        if (TextUtils.isEmpty(idCardName) || !isLegalName(idCardName)) {

            if (TextUtils.isEmpty(idCardName)) {
                // 真实姓名不能为空
                ToastUtils.showToast(getString(R.string.string_verified_name_not_null));
            } else {
                // 真实姓名的格式不正确
                ToastUtils.showToast(getString(R.string.string_verified_name_format_error));
            }
            return;
        }

        // ID check: empty and malformed values get different messages.
        if (TextUtils.isEmpty(idCardNumber) || !isLegalId(idCardNumber)) {

            if (TextUtils.isEmpty(idCardNumber)) {
                // 有效证件号不能为空
                ToastUtils.showToast(getString(R.string.string_verified_card_not_null));
            } else {
                // 有效证件号格式不正确
                ToastUtils.showToast(getString(R.string.string_verified_card_format_error));
            }
            return;
        }
        // 支付宝账号验证
        if (!verifyAlipay()) return;


        // 调服务器接口，把最终数据根据结果保存到服务器
        if (mPresenter != null) {
            // Only the number and name go out here; the rest of the bean is sent from
            // notifyVerifiedCard once this check answers.
            mPresenter.submitVerifiedCard(idCardNumber, idCardName);
        }
    }

    // 验证用户的认证信息有没有修改过
    public boolean verifiedIsEdit() {
        // Trimmed values are compared with the recognized "Old" ones. An empty field neither
        // counts as an edit nor overwrites the bean.
        String idCardName = mEtIdCardName.getText().toString().trim();
        String idCardNumber = mEtIdCardAccount.getText().toString().trim();
        boolean isEdit = false;
        if (!TextUtils.isEmpty(idCardName) && !idCardName.equals(mIDCardBean.getIdCardNameOld())) {
            // 用户修改过真实姓名
            isEdit = true;
            // The edited value replaces the current one, and the Old value is kept for later
            // comparison.
            mIDCardBean.setIdCardName(idCardName);
        }
        if (!TextUtils.isEmpty(idCardNumber) && !idCardNumber.equals(mIDCardBean.getIdCardNumberOld())) {
            // 用户修改过真实身份证
            isEdit = true;
            mIDCardBean.setIdCardNumber(idCardNumber);
        }
        return isEdit;
    }

    // 验证姓名
    public static boolean isLegalName(String idCardName) {
        //'·'和•
        if (idCardName.contains("\u00b7") || idCardName.contains("\u2022")) {
            // Accepts one run of CJK unified ideographs, or two such runs joined by a single
            // U+00B7 or U+2022 dot. Spaces, Latin letters, a leading or trailing dot, and a second
            // dot all fail, but a single-character name passes.
            if (idCardName.matches("^[\\u4e00-\\u9fa5]+[\u00b7\u2022][\\u4e00-\\u9fa5]+$")) {
                return true;
            }
        } else {
            if (idCardName.matches("^[\\u4e00-\\u9fa5]+$")) {
                return true;
            }
        }
        return false;
    }

    // 验证证件号码/身份证号
    public static boolean isLegalId(String id) {
        // Accepts 15 digits, or 17 digits followed by a digit or X. Uppercasing lets a lowercase x
        // pass, but the caller submits its own string, not the uppercased one.
        if (id.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"))
            return true;
        return false;
    }

    // 验证支付宝账号（邮箱或手机号）
    public boolean verifyAlipay() {
        String alipay = mEtAlipayAccount.getText().toString();
        boolean valid = false;
        // Valid when ValidateUtils accepts the value as either an email or a mobile number. Only a
        // valid value is stored in the bean.
        if (TextUtils.isEmpty(alipay) || !(ValidateUtils.isEmail(alipay) || ValidateUtils.isMobileNumber(alipay))) {
            if (TextUtils.isEmpty(alipay))
                ToastUtils.showToast(getString(R.string.string_verified_alipay_not_null));
            else
                ToastUtils.showToast(getString(R.string.string_verified_alipay_format_error));
        } else {
            mIDCardBean.setAlipay(alipay);
            valid = true;
        }
        return valid;
    }

    // 验证身份证的有效期
    public boolean verifyIDCardValidityPeriod() {
        boolean b = false;
        // Both back-side dates must be present, which means a back photo passed recognition.
        if (mIDCardBean != null && (!TextUtils.isEmpty(mIDCardBean.getSignDate()) && !TextUtils.isEmpty(mIDCardBean.getExpiryDate()))) { //身份证背面
            String expiryDate = mIDCardBean.getExpiryDate(); //身份证有效期截至日期
            // The long-term marker is replaced with 21991231 both locally and in the bean, so the
            // numeric parse below and the later submission both get digits.
            if ("长期".equals(expiryDate)) {
                expiryDate = "21991231";
                mIDCardBean.setExpiryDate("21991231");
            }
            String time = DateUtils.formatNow("yyyyMMdd");
            if (!TextUtils.isEmpty(time)) {
                // Today's yyyyMMdd is compared numerically with the expiry, so the card is valid
                // only while today is strictly earlier. Equal or later gives the expired toast. A
                // non-digit expiry makes Integer.valueOf throw NumberFormatException, and an empty
                // current-date string returns false with no toast.
                int startDate = Integer.valueOf(expiryDate);
                Double endDate = Double.valueOf(time);
                if (endDate < startDate) b = true;
                else ToastUtils.showToast(getString(R.string.string_verified_card_has_expired));
            }
        } else {
            // Picks the message: front missing when there is no name, back missing when there is
            // no sign date, otherwise an unqualified photo (expiry missing).
            if (mIDCardBean != null && TextUtils.isEmpty(mIDCardBean.getIdCardName())) { //身份证正面
                ToastUtils.showToast(getString(R.string.string_verified_please_scan_front));
            } else if (mIDCardBean != null && TextUtils.isEmpty(mIDCardBean.getSignDate())) { // 身份证背面
                ToastUtils.showToast(getString(R.string.string_verified_please_scan_back));
            } else {
                ToastUtils.showToast(getString(R.string.string_verified_card_photo_unqualified));
            }
        }
        return b; // 当前时间在身份证有效期内为true
    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        // The progress dialog is closed first so an error during recognition or upload does not
        // leave it showing.
        dismissProgress();
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    private void dismissProgress() {
        // The guard covers both cases: no dialog opened yet and a dialog already dismissed.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The remaining View contract callbacks do nothing on this screen.
     */
    @Override
    public void showContent() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void backLogin() {

    }
}
