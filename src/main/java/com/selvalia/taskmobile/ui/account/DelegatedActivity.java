/*
 * Shows a person's delegation verification record and lets the user complete or resubmit it. The
 * presenter's load result arrives in notifyDelegatedView, which stores it in mData and sets up the
 * form for the verify status. Photos come from the camera or album into a four-column grid, and an
 * SMS code request starts a 60-second countdown. On submit, only photos that have no remote URL
 * yet are uploaded, the returned URLs are matched back to the pictures, and the presenter receives
 * the fields and the picture list. validationDataEmpty runs again after every text change or
 * picture change to set whether the submit button is clickable.
 */
package com.selvalia.taskmobile.ui.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.DelegatedPictureAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.contract.profile.DelegatedContract;
import com.selvalia.taskmobile.integrate.listener.StartStopListener;
import com.selvalia.taskmobile.integrate.upload.PhotoUploader;
import com.selvalia.taskmobile.model.bean.DelegatedPersonBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.presenter.DelegatedPersonPresenter;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.DialogUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.PhotoSelectUtils;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.StorageUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.ValidateUtils;
import com.selvalia.taskmobile.utils.download.DownloadListener;
import com.selvalia.taskmobile.utils.download.DownloadManager;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 委托个人
 */

public class DelegatedActivity extends BaseActivity<DelegatedPersonPresenter> implements DelegatedContract.View {

    private static final String TAG = DelegatedActivity.class.getName();
    /**
     * Request codes for the Alipay and phone editing screens; onActivityResult uses them to tell
     * the two results apart.
     */
    private static final int CODE_ALIPAY = 100;
    private static final int CODE_PHONE = 200;
    /**
     * Verify-status values compared with getVerifyStatus(); only status 1 keeps the fields
     * editable and requires an SMS code.
     */
    private static final int DELEGATED_TYPE_UNAUTH = 1;//未认证
    private static final int DELEGATED_TYPE_HAS_VERIFIED = 2;//认证通过
    private static final int DELEGATED_TYPE_NOT_PASS = 3;//认证未通过
    private static final int DELEGATED_TYPE_PENDING = 4;//审请中

    public static String DOWNLOAD_PICTURES_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";

    //失效时间为60秒
    private long mCountDown = 60;
    /**
     * Countdown subscription; validationDataEmpty treats a non-null, undisposed instance as a
     * countdown still running and keeps the get-code button off.
     */
    private Disposable mDisposable;

    @BindView(R.id.activity_delegated_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_delegated_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.activity_delegated_commit)
    TextView mBtnCommit;

    //姓名；支付宝；电话；验证码
    @BindView(R.id.activity_delegated_name)
    EditText mEtName;
    @BindView(R.id.activity_delegated_alipay)
    EditText mEtAlipay;
    @BindView(R.id.activity_delegated_phone)
    EditText mEtPhone;
    @BindView(R.id.activity_delegated_code)
    EditText mEtCode;

    @BindView(R.id.activity_delegated_name_layout)
    FrameLayout mNameLayout;
    @BindView(R.id.activity_delegated_alipay_layout)
    FrameLayout mAlipayLayout;
    @BindView(R.id.activity_delegated_phone_layout)
    FrameLayout mPhoneLayout;
    @BindView(R.id.activity_delegated_code_layout)
    FrameLayout mCodeLayout;

    @BindView(R.id.activity_delegated_getcode)
    TextView mTvGetCode;
    @BindView(R.id.activity_delegated_status)
    TextView mTvStatus;
    @BindView(R.id.activity_delegated_reason)
    TextView mTvReason;

    @BindView(R.id.activity_delegated_alipay_enter)
    ImageView mIvAlipayEnter;
    @BindView(R.id.activity_delegated_phone_enter)
    ImageView mIvPhoneEnter;
    @BindView(R.id.activity_delegated_name_enter)
    ImageView mIvNameEnter;

    @BindView(R.id.activity_delegated_recycler)
    RecyclerView mRecyclerView;
    /**
     * Holds the picture list; submit, exit and validationDataEmpty all read pictures from here,
     * not from mData.
     */
    private DelegatedPictureAdapter mAdapter;

    /**
     * Camera/album helper; its results come back through onActivityResult and then
     * onPhotoSelected.
     */
    private PhotoSelectUtils mPhotoSelectUtils;
    private String mUid;//用户id
    private String mIdNumber;//身份证号
    private String mName;//姓名
    /**
     * Toast texts for validation and success, resolved once in initValues.
     */
    private String mNameFormatTips;
    private String mAlipayFormatTips;
    private String mPhoneFormatTips;
    private String mValidateCodeFormatTips;
    private String mSubmitSuccessfulTips;
    private String mPicDownloadSuccessfullTips;
    /**
     * Null until notifyDelegatedView receives a non-null bean; validation, photo selection and
     * submission read it.
     */
    private DelegatedPersonBean mData;
    /**
     * Shared by every loading step; whichever callback finishes the request closes it through
     * dismissProgress.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initInjector() {
        // Injection supplies mPresenter, which initData and the click handlers call.
        getActivityComponent().injectDelegatedActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delegated;
    }

    @Override
    protected void initValues() {
        // The uid comes from the global user singleton, and the name and ID number come from the
        // launching intent; a missing ID-number extra leaves mIdNumber null, so onPhotoSelected
        // then drops every photo.
        mUid = GlobalUserInfoBean.getInstance().getUid();
        mName = getIntent().getStringExtra("intent_delegated_name");
        mIdNumber = getIntent().getStringExtra("intent_delegated_idnumber");
        mNameFormatTips = getString(R.string.string_common_tips_name_not_null);
        mAlipayFormatTips = getString(R.string.string_common_tips_alipay_format_error);
        mPhoneFormatTips = getString(R.string.string_common_tips_phone_format_error);
        mValidateCodeFormatTips = getString(R.string.string_common_tips_validate_code_not_null);
        mSubmitSuccessfulTips = getString(R.string.string_delegated_submit_success);
        mPicDownloadSuccessfullTips = getString(R.string.string_delegated_exmple_download_pic);
    }

    /**
     * Builds the title bar's right side: a text label that opens a help article in
     * WebViewActivity, and a 30dp download icon with a 5dp left margin that saves the sample
     * images.
     */
    private LinearLayout createTitleRightLayout() {
        LinearLayout linearLayout = new LinearLayout(DelegatedActivity.this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(DelegatedActivity.this);
        textView.setTextColor(getResources().getColor(R.color.font_blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(getString(R.string.string_delegated_exmple));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DelegatedActivity.this, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_URL", "https://node.taskapp.example/dist/#/ArticleDetails?id=373");
                intent.putExtra("INTENT_WEB_TITLE", getString(R.string.string_delegated_exmple_d));
                startActivity(intent);
            }
        });
        // dp2px keeps the icon the same physical size on every screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 30), DensityUtils.dp2px(this, 30));
        layoutParams.setMargins(DensityUtils.dp2px(this, 5), 0, 0, 0);

        ImageView imageView = new ImageView(DelegatedActivity.this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.ic_download);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a chain of two downloads; downloadDelegated fetches the second image
                // after the first succeeds.
                downloadDelegated("http://app.taskapp.example/taxCommission/taxcommissionA.png");
            }
        });
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        return linearLayout;
    }

    @Override
    protected void initViews() {
        // The title back arrow goes through exit(), the same as the hardware back key, so unsaved
        // photos still trigger the confirmation.
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                exit();
            }
        });

        mTitleLayout.setRightLayout(createTitleRightLayout());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DelegatedPictureAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnPictureActionListener(new DelegatedPictureAdapter.OnPictureActionListener() {
            @Override
            public void onAddClick() {
                // Offers camera or album: the onStart branch opens the camera, and the onStop
                // branch opens the album.
                DialogUtils.showConfirmDialog(DelegatedActivity.this, true, getString(R.string.string_img_type_camera),
                        getString(R.string.string_img_type_album), "", getString(R.string.string_img_chose),new StartStopListener() {
                            @Override
                            public void onStart() {
                                // The target file is set before openCamera so that the captured
                                // image has a destination file.
                                mPhotoSelectUtils.setPhotoFile(mPhotoSelectUtils.createCameraFile());
                                mPhotoSelectUtils.openCamera();

                            }
                            @Override
                            public void onStop() {
                                mPhotoSelectUtils.openAlbum();
                            }
                        });
            }

            @Override
            public void onRemoveClick(DelegatedPersonBean.DelegatedPictureBean bean, int position) {
                // After a removal the submit state is checked again, since dropping below four
                // pictures disables submit.
                mAdapter.removePicture(position);
                validationDataEmpty();
            }
        });

        mPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(File file, Uri url) {
                String imagePath = file.getAbsolutePath().toString();
                // A photo is added only when the uid and ID number are known; otherwise the
                // selection is ignored with no message.
                if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mIdNumber)) {
                    DelegatedPersonBean.DelegatedPictureBean picture = new DelegatedPersonBean.DelegatedPictureBean();
                    picture.setImagePath(imagePath);
                    picture.setUid(mUid);
                    picture.setIdNumber(mIdNumber);
                    // Status -1 and the isEdit flag travel with the picture list on submit; isEdit
                    // is "1" only when the loaded record has status 3 (not passed).
                    picture.setStatus(-1);
                    if (mData.getVerifyStatus() == DELEGATED_TYPE_NOT_PASS) {
                        picture.setIsEdit("1");
                    } else {
                        picture.setIsEdit("0");
                    }
                    mAdapter.addPicture(picture);
                    validationDataEmpty();
                }
            }
        }, false);

        //获取验证码
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is checked with ValidateUtils before any code is requested; a
                // bad number only shows a toast.
                if (!validatePhoneFormat()) {
                    ToastUtils.showToast(getString(R.string.string_common_tips_phone_format_error));
                    return;
                }
                // Disabled at once so that a second tap cannot send another request before the
                // first countdown tick.
                mTvGetCode.setEnabled(false);
                mProgressDialog = ProgressDialogUtils.showProgressDialog(DelegatedActivity.this, false, getString(R.string.string_loading));
                mPresenter.getDelegatedValidateCode(mEtPhone.getText().toString().trim());
                // The countdown starts right after the request is sent and does not wait for the
                // server's reply.
                startCodeCountdown();
            }
        });

        //设置名字不可编辑
        mEtName.setFocusableInTouchMode(false);
        mEtName.setFocusable(false);
        mEtName.setKeyListener(null);

    }

    //验证码失效时间递减
    private void startCodeCountdown() {
        // intervalRange(0, 61, 0, 1s) emits 0 through 60, starting at once and then once a second,
        // so the label runs from (60s) down to (0s); for example, tick 15 shows (45s). After the
        // last tick, completion restores the button.
        mDisposable = io.reactivex.Flowable.intervalRange(0L, mCountDown + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) throws Exception {
                        if (mTvGetCode != null) {
                            long countDown = mCountDown - number;
                            mTvGetCode.setTextColor(ContextCompat.getColor(DelegatedActivity.this, R.color.font_clickable_false));
                            mTvGetCode.setEnabled(false);
                            mTvGetCode.setText("(" + countDown + "s" + ")");
                        }
                    }

                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // At the end the label reads "get again", and the button is re-enabled
                        // only for an 11-character phone, the same length rule validationDataEmpty
                        // applies.
                        if (mTvGetCode != null) {
                            String mobile = mEtPhone.getText().toString();
                            mTvGetCode.setText(getString(R.string.string_register_volidate_get_again));
                            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                                mTvGetCode.setEnabled(false);
                                mTvGetCode.setTextColor(ContextCompat.getColor(DelegatedActivity.this, R.color.font_clickable_false));
                            } else {
                                mTvGetCode.setEnabled(true);
                                mTvGetCode.setTextColor(ContextCompat.getColor(DelegatedActivity.this, R.color.font_main_hue));
                            }

                        }
                    }
                }).subscribe();
    }

    /**
     * Each edit of the Alipay, phone or code field recomputes whether submit is allowed.
     */
    @OnTextChanged(value = R.id.activity_delegated_alipay, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAlipayAfterTextChanged(Editable s) {
        validationDataEmpty();
    }

    @OnTextChanged(value = R.id.activity_delegated_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMoblieAfterTextChanged(Editable s) {
        validationDataEmpty();
    }

    @OnTextChanged(value = R.id.activity_delegated_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCodeAfterTextChanged(Editable s) {
        validationDataEmpty();
    }

    @Override
    protected void initData() {
        // The dialog can be cancelled by the user; notifyDelegatedView or showError dismisses it
        // when the load ends.
        if (mPresenter != null) {
            mProgressDialog = ProgressDialogUtils.showProgressDialog(DelegatedActivity.this, true, getString(R.string.string_common_tips_loading));
            mPresenter.loadDelegatedPerson(mUid, mIdNumber);
        }
    }

    /**
     * Requires non-empty text that ValidateUtils accepts as a phone number.
     */
    private boolean validatePhoneFormat() {
        String mobile = mEtPhone.getText().toString();
        return !TextUtils.isEmpty(mobile) && ValidateUtils.isPhoneNumber(mobile);
    }

    /**
     * Uploads only pictures that have a local path and no remote URL, so pictures that already
     * have a URL are not sent again. On success each returned URL is matched to its picture by the
     * last path segment, and then the form is submitted. Example: a URL ending "x/abc.jpg" gives
     * "/abc.jpg", which matches a local path ".../Camera/abc.jpg".
     */
    private void uploadPicture() {
        mProgressDialog = ProgressDialogUtils.showProgressDialog(DelegatedActivity.this, false, getString(R.string.string_loading));
        // Declared final so the upload callback fills URLs into the same bean objects that are
        // then passed to submitDelegatedInfo.
        final List<DelegatedPersonBean.DelegatedPictureBean> pictures = mAdapter.getPictures();
        if (pictures == null || pictures.size() == 0) {
            return;
        }
        List<String> uploadPaths = new ArrayList<>();
        for (DelegatedPersonBean.DelegatedPictureBean bean : pictures) {
            String imagePath = bean.getImagePath();//图片本地路径
            String imageUrl = bean.getImageUrl();//图片远程路径
            if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl)) {
                uploadPaths.add(imagePath);
            }
        }
        PhotoUploader.getInstance(DelegatedActivity.this)
                .setPaths(uploadPaths)
                .setRemoteDir("/taxCommission/")
                .setCallback(new PhotoUploader.UploadCallback() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        dismissProgress();
                        if (urls != null) {
                            for (String imageUrl : urls) {
                                // Both sides keep the leading '/', so the segments compare equal.
                                String imageUrlName = imageUrl.substring(imageUrl.lastIndexOf("/"));
                                for (DelegatedPersonBean.DelegatedPictureBean bean : pictures) {
                                    String imagePath = bean.getImagePath();
                                    if (!TextUtils.isEmpty(imagePath)
                                            && TextUtils.equals(imageUrlName, imagePath.substring(imagePath.lastIndexOf("/")))) {
                                        bean.setImageUrl(imageUrl);
                                    }
                                }
                            }
                            // Status 1 sends the typed values. The other statuses send the values
                            // stored in mData, because those fields show masked text such as
                            // 138****5678.
                            if (mPresenter != null) {
                                String alipayNumber = "";
                                String phone = "";
                                if (mData.getVerifyStatus() == DELEGATED_TYPE_UNAUTH) {
                                    alipayNumber = mEtAlipay.getText().toString().trim();
                                    phone = mEtPhone.getText().toString().trim();
                                } else {
                                    alipayNumber = mData.getAlipayNumber();
                                    phone = mData.getPhone();
                                }
                                mPresenter.submitDelegatedInfo(mUid, mEtName.getText().toString().trim(), alipayNumber,
                                        phone, mEtCode.getText().toString().trim(), mIdNumber, pictures);
                            }
                        } else {
                            dismissProgress();
                            ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                        }
                    }

                    // On failure or a null URL list, the form is not submitted; the user sees a
                    // toast and can try again.
                    @Override
                    public void onFailure() {
                        dismissProgress();
                        ToastUtils.showToast(getString(R.string.string_common_tips_upload_failed));
                    }


                    // Upload progress is not shown.
                    @Override
                    public void onProgress(long totalSize, long size) {
                    }
                }).start();
    }

    /**
     * Asks for confirmation before leaving only when at least one picture has a local image path;
     * otherwise the screen finishes at once. Cancel just closes the dialog.
     */
    private void exit() {
        boolean isImageNotNull = false;
        for (int i = 0; i < mAdapter.getPictures().size(); i++) {
            DelegatedPersonBean.DelegatedPictureBean picture = mAdapter.getPictures().get(i);
            if (!TextUtils.isEmpty(picture.getImagePath())) {
                isImageNotNull = true;
                break;
            }
        }
        if (mAdapter != null && mAdapter.getPictures().size() != 0 && isImageNotNull) {
            new AlertDialog.Builder(DelegatedActivity.this)
                    .setTitle(getString(R.string.string_suggestion))
                    .setMessage(getString(R.string.string_delegated_submit_confirm_exit_msg))
                    .setPositiveButton(getString(R.string.string_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper sees every result first; the Alipay and phone results then update both
        // mData and the masked text, so a later submit uses the new values.
        mPhotoSelectUtils.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CODE_ALIPAY) {
            String alipayNumber = data.getStringExtra("alipay_Number");
            if (!TextUtils.isEmpty(alipayNumber)) {
                mData.setAlipayNumber(alipayNumber);
                setAlipayNumber(alipayNumber);
            }
        }
        if (resultCode == RESULT_OK && requestCode == CODE_PHONE) {
            String phone = data.getStringExtra("intent_phone_Number");
            if (!TextUtils.isEmpty(phone)) {
                mData.setPhone(phone);
                setPhoneNumber(phone);
            }
        }
    }

    @OnClick({R.id.activity_delegated_commit})
    public void onViewClick(View view) {
        // Returns only when both uid and ID number are missing; validation failures show their own
        // toast, and a passing form goes on to upload.
        switch (view.getId()) {
            case R.id.activity_delegated_commit:
                if (TextUtils.isEmpty(mUid) && TextUtils.isEmpty(mIdNumber)) {
                    return;
                }
                if (!validationData()) {
                    return;
                }
                uploadPicture();
                break;
            default:
                break;
        }
    }

    /**
     * Masks the middle four digits of an 11-digit run, for example 13812345678 becomes
     * 138****5678. Shorter text is shown unchanged. Tapping the field opens SetPhoneActivity,
     * whose result arrives under CODE_PHONE.
     */
    private void setPhoneNumber(String phone) {
        String cryptPhone = phone;
        if (!TextUtils.isEmpty(phone)) {
            cryptPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        mEtPhone.setText(cryptPhone);
        mEtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData == null) {
                    return;
                }
                Intent intent = new Intent(DelegatedActivity.this, SetPhoneActivity.class);
                intent.putExtra("intent_ID_Number", mData.getIdNumber());
                startActivityForResult(intent, CODE_PHONE);
            }
        });
    }

    private void setAlipayNumber(String alipayNumber) {
        if (!TextUtils.isEmpty(alipayNumber)) {
            String cryptAlipayNumber = alipayNumber;
            //手机加密
            if (ValidateUtils.isPhoneNumber(cryptAlipayNumber)) {
                cryptAlipayNumber = alipayNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            //邮箱加密
            if (ValidateUtils.isEmail(cryptAlipayNumber)) {
                String[] strings = TextUtils.split(alipayNumber, "@");
                if (strings != null && strings.length > 1) {
                    String prefixString = strings[0];//前缀
                    String suffixString = strings[1];//后缀
                    cryptAlipayNumber = TextUtils.concat("******" + prefixString.charAt(prefixString.length() - 1),
                            "@", suffixString.split("\\.")[0].charAt(0) + "***", "." + suffixString.split("\\.")[1]).toString();
                }
            }
            mEtAlipay.setText(cryptAlipayNumber);
            // 点击修改支付宝账号，结果在 onActivityResult 的 CODE_ALIPAY 中取回
            mEtAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DelegatedActivity.this, ModifyAlipayActivity.class);
                    intent.putExtra(ModifyAlipayActivity.INTENT_ID_NUMBER, mData.getIdNumber());
                    intent.putExtra(ModifyAlipayActivity.INTENT_ALIPAY_NUMBER, mData.getAlipayNumber());
                    startActivityForResult(intent, CODE_ALIPAY);
                }
            });
        }
    }

    /**
     * Locks name, Alipay and phone, shows the phone arrow, hides the Alipay arrow, and hides the
     * code input and its button; outside status 1 no code is needed.
     */
    private void switchModifyMode() {
        mEtName.setFocusableInTouchMode(false);
        mEtName.setFocusable(false);
        mEtName.setKeyListener(null);

        mEtAlipay.setFocusableInTouchMode(false);
        mEtAlipay.setFocusable(false);
        mEtAlipay.setKeyListener(null);

        mEtPhone.setFocusableInTouchMode(false);
        mEtPhone.setFocusable(false);
        mEtPhone.setKeyListener(null);

        mIvAlipayEnter.setVisibility(View.GONE);
        mIvPhoneEnter.setVisibility(View.VISIBLE);
        mCodeLayout.setVisibility(View.GONE);
        mTvGetCode.setVisibility(View.GONE);
    }

    /**
     * A null list is ignored; otherwise the server pictures are added to the adapter.
     */
    private void setDelegratedPircture(List<DelegatedPersonBean.DelegatedPictureBean> delegatedPictures) {
        if (delegatedPictures != null) {
            mAdapter.addPictures(delegatedPictures);
        }
    }

    /**
     * In status 1 the typed text is first copied into mData, and the checks then read mData, so
     * other statuses validate the stored, unmasked values. The first failing check shows its toast
     * and stops. The Alipay account may be an email or a phone number, and a code is required only
     * in status 1.
     */
    private boolean validationData() {
        int verifyStatus = mData.getVerifyStatus();
        String name = mEtName.getText().toString();
        String alipayNumber = mEtAlipay.getText().toString();
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (verifyStatus == DELEGATED_TYPE_UNAUTH) {
            mData.setName(name);
            mData.setAlipayNumber(alipayNumber);
            mData.setPhone(phone);
        }
        name = mData.getName();
        alipayNumber = mData.getAlipayNumber();
        phone = mData.getPhone();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mNameFormatTips);
            return false;
        }
        if (!ValidateUtils.isEmail(alipayNumber) && !ValidateUtils.isPhoneNumber(alipayNumber)) {
            ToastUtils.showToast(mAlipayFormatTips);
            return false;
        }
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(mPhoneFormatTips);
            return false;
        }
        if (verifyStatus == DELEGATED_TYPE_UNAUTH && TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mValidateCodeFormatTips);
            return false;
        }
        return true;
    }

    /**
     * Submit becomes clickable only when name, Alipay and phone are all non-empty, a code is
     * present in status 1, and at least four pictures exist. This is a presence check;
     * validationData checks formats on tap.
     */
    private void validationDataEmpty() {
        String name = mEtName.getText().toString();
        String alipayNumber = mEtAlipay.getText().toString();
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        boolean canCommit = !TextUtils.isEmpty(name);
        if (TextUtils.isEmpty(alipayNumber)) {
            canCommit = false;
        }
        if (TextUtils.isEmpty(phone)) {
            canCommit = false;
        }
        // The get-code button follows the phone length (11) and stays off while a countdown
        // runs, separately from the submit state.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && (mDisposable == null || mDisposable.isDisposed())) {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.font_main_hue));
        } else {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.font_clickable_false));
        }
        // Outside status 1 the code field is hidden, so an empty code does not block submit.
        if (mData.getVerifyStatus() == DELEGATED_TYPE_UNAUTH && TextUtils.isEmpty(code)) {
            canCommit = false;
        }
        if (mAdapter.getPictures().size() < 4) {
            canCommit = false;
        }
        // Clickability and background change together, so the button's look matches whether a tap
        // does anything.
        if (canCommit) {
            mBtnCommit.setClickable(true);
            mBtnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
        } else {
            mBtnCommit.setClickable(false);
            mBtnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_rounded_fill_2));
        }
    }

    /**
     * Saves the image under the camera directory, adds it to the gallery, and shows the path in a
     * toast. Success on any URL other than the second sample starts the second sample, so one tap
     * fetches both. A failure is silent and ends the chain.
     */
    private void downloadDelegated(final String url) {
        String fileName = fetchFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        String filePath = StorageUtils.getCameraDir() + File.separator + fileName;
        DownloadManager.getInstance().download(url, filePath, new DownloadListener() {
            @Override
            public void onSuccess(String filePath) {
                refreshAlbum(filePath);
                ToastUtils.showToast(mPicDownloadSuccessfullTips + filePath);
                //第一张示例图片下载完成后再下载第二张
                if (!TextUtils.equals(url, "http://app.taskapp.example/taxCommission/taxcommissionB.png")) {
                    downloadDelegated("http://app.taskapp.example/taxCommission/taxcommissionB.png");
                }
            }

            @Override
            public void onProgress(long totalSize, long downSize) {
                Log.e(TAG, "totalSize =" + totalSize + ",downSize=" + downSize);
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * Returns the text from the last '/' inclusive, for example "x/y/a.png" gives "/a.png"; a URL
     * with no slash gives null, and the download is skipped.
     */
    public String fetchFileNameFromUrl(String url) {
        int index = url.lastIndexOf("/");
        if (index != -1) {
            return url.substring(index);
        }
        return null;
    }

    /**
     * Inserts a copy into MediaStore and broadcasts a media scan so the file appears in the
     * gallery. A FileNotFoundException is only printed, and the broadcast is still sent.
     */
    public void refreshAlbum(String path) {
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * These view callbacks are left empty; this screen shows progress through mProgressDialog.
     */
    @Override
    public void backLogin() {

    }

    @Override
    public void showDisNetWork() {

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

    /**
     * Closes any open progress dialog and lets ErrorHandler report the error.
     */
    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        dismissProgress();
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    @Override
    public void notifyDelegatedView(DelegatedPersonBean data, int responseCode) {
        //返回执行的数据
        if (data != null) {
            dismissProgress();
            mData = data;
            mContentLayout.setVisibility(View.VISIBLE);
            int verifyStatus = data.getVerifyStatus();//1，未认证 2，认证通过 3，认证未通过 4，审核中
            String phone = data.getPhone();
            String alipayNumber = data.getAlipayNumber();
            List<DelegatedPersonBean.DelegatedPictureBean> delegatedPictures = data.getTaxCommissions();
            //填充字段的数据
            mEtName.setText(mName);
            if (verifyStatus == DELEGATED_TYPE_UNAUTH) {
                Drawable drawable = getResources().getDrawable(R.drawable.shape_tag_unauthorized);
                mTvStatus.setBackgroundDrawable(drawable);
                mTvStatus.setText(getString(R.string.string_delegated_submit_unauth));
            } else if (verifyStatus == DELEGATED_TYPE_HAS_VERIFIED) {
                Drawable drawable = getResources().getDrawable(R.drawable.shape_tag_pass);
                mTvStatus.setBackgroundDrawable(drawable);
                mTvStatus.setText(getString(R.string.string_delegated_submit_auth));
                mBtnCommit.setVisibility(View.GONE);
                mEtAlipay.setEnabled(false);
                mEtAlipay.setClickable(false);
                switchModifyMode();
                setPhoneNumber(phone);
                setAlipayNumber(alipayNumber);
                setDelegratedPircture(delegatedPictures);
            } else if (verifyStatus == DELEGATED_TYPE_NOT_PASS) {
                Drawable drawable = getResources().getDrawable(R.drawable.shape_tag_nopass);
                mTvStatus.setBackgroundDrawable(drawable);
                mTvStatus.setText(getString(R.string.string_delegated_submit_no_pass));
                switchModifyMode();
                setPhoneNumber(phone);
                setAlipayNumber(alipayNumber);
                setDelegratedPircture(delegatedPictures);
            } else if (verifyStatus == DELEGATED_TYPE_PENDING) {
                Drawable drawable = getResources().getDrawable(R.drawable.shape_tag_pending);
                mTvStatus.setBackgroundDrawable(drawable);
                mTvStatus.setText(getString(R.string.string_delegated_submit_pending));
                mBtnCommit.setVisibility(View.GONE);
                switchModifyMode();
                setPhoneNumber(phone);
                setAlipayNumber(alipayNumber);
                setDelegratedPircture(delegatedPictures);
            }
            // The reason line appears only when the server sent a verify message.
            if (TextUtils.isEmpty(data.getVerifyMessage())) {
                mTvReason.setVisibility(View.GONE);
            } else {
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText("原因:" + data.getVerifyMessage());
            }
        } else {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so every callback can call it.
     */
    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Only closes the dialog; the countdown was already started when the request was sent.
     */
    @Override
    public void notifyGetValidateCode(int responseCode) {
        dismissProgress();
    }

    /**
     * A successful submit shows a toast and closes the screen.
     */
    @Override
    public void notifySubmitDelegatedInfo(int responseCode) {
        dismissProgress();
        ToastUtils.showToast(mSubmitSuccessfulTips);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its ticks no longer update views after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
