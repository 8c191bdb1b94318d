/*
 * Runs the photo screen for an image question: the camera is opened in onResume and released in
 * onPause, the preview is drawn on svCamera, and captured JPEGs are saved through ImageFileUtils.
 * A shutter press either captures at once or, when CameraGuideListener is not ready, is left
 * pending with the listener. onPictureTaken puts the saved path at the front of mPicPaths, updates
 * the counter and thumbnail, and may finish the screen. mPicPaths is the list handed back;
 * mNewPaths holds only this session's captures for the close path. The orientation sensor keeps
 * mOrientation current for photo rotation.
 */
package com.selvalia.taskmobile.ui.camera.normal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lansatec.cameralibrary.callback.PictureCallback;
import com.lansatec.cameralibrary.camera.CameraManager;
import com.lansatec.cameralibrary.listener.OrientationListener;
import com.lansatec.cameralibrary.orientation.OrientationSensor;
import com.lansatec.cameralibrary.util.CameraUtils;
import com.lansatec.cameralibrary.widget.CircleImageView;
import com.lansatec.cameralibrary.widget.VerticalSeekBar;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.integrate.listener.CameraGuideListener;
import com.selvalia.taskmobile.integrate.upload.FileUploader;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.ui.camera.CameraScreenHelper;
import com.selvalia.taskmobile.utils.ImageFileUtils;
import com.selvalia.taskmobile.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通相机：图片题的拍照页面。
 * 取景在 svCamera 上，经 CameraManager 拍照；陀螺仪（CameraGuideListener，模式 2）在抖动或倾斜时
 * 提示并锁住快门。收到的 intent_pic_data 是题目已有的照片（新的在前），新照片插到最前面，
 * 返回时整个列表以 RESULT_PHOTO 交回。
 */
public class PPZCameraActivity extends BaseActivity implements PictureCallback, SurfaceHolder.Callback, OrientationListener, View.OnClickListener {

    /**
     * 图片题（ImageQuestionFragment 0x11、PageQuestionFragment 17）读取的结果码
     */
    private static final int RESULT_PHOTO = 0x11;
    /**
     * 陀螺仪引导的模式：2 为普通相机
     */
    private static final int GUIDE_MODE = 2;
    private static final int GUIDE_MAX_OFFSET = 100;
    /**
     * JPEG quality passed to saveImageBytes for every saved photo.
     */
    private static final int JPEG_QUALITY = 90;
    /**
     * 对焦区域的半边长，相机坐标为 -1000 到 1000
     */
    private static final int FOCUS_HALF_SIZE = 100;

    @BindView(R.id.sv_camera)
    SurfaceView svCamera;
    @BindView(R.id.ZoomBar)
    VerticalSeekBar ZoomBar;
    @BindView(R.id.view_focus)
    View viewFocus;
    @BindView(R.id.iv_reference)
    ImageView ivReference;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_tilt_tip)
    ImageView ivTiltTip;
    @BindView(R.id.iv_shake_tip)
    ImageView ivShakeTip;
    @BindView(R.id.iv_off)
    ImageView ivOff;
    @BindView(R.id.iv_flip)
    ImageView ivFlip;
    @BindView(R.id.iv_blackscreen)
    ImageView ivBlackScreen;
    @BindView(R.id.iv_Flashlamp)
    ImageView ivFlashLamp;
    @BindView(R.id.iv_tilt)
    ImageView ivTilt;
    @BindView(R.id.layout_control)
    LinearLayout layoutControl;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.camera_photo)
    CircleImageView cameraPhoto;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.layout_takephoto)
    RelativeLayout layoutTakePhoto;
    @BindView(R.id.layout_focus)
    RelativeLayout layoutFocus;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_continue_count)
    TextView tvContinueCount;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;
    @BindView(R.id.layout_camera)
    RelativeLayout layoutCamera;

    /**
     * 题目的全部照片，新的在前；返回时原样交回
     */
    private ArrayList<String> mPicPaths;
    /**
     * 本次拍摄的照片，关闭（不保存）时删除
     */
    private List<String> mNewPaths = new ArrayList<>();
    /**
     * Limit counted over mPicPaths, so photos the question already had count too; 0, the default
     * when the extra is missing, means no limit.
     */
    private int mMaxNum;
    // 模糊检测：抖动时锁住快门
    private boolean mFuzzyCheck;
    // 倾斜检测：手机不竖直时锁住快门
    private boolean mObliqueCheck;
    // 单拍：拍一张即返回
    private boolean mSingle;

    /**
     * Null while closed or after a failed open; every camera action checks it first.
     */
    private Camera mCamera;
    private int mCameraId;
    private Camera.CameraInfo mCameraInfo;
    /**
     * Set and cleared by the surface callbacks so openCamera knows whether the preview can start
     * yet.
     */
    private boolean mSurfaceReady;
    /**
     * Kept across pause and resume so a reopened camera gets the same flash mode; flipCamera
     * resets it to off.
     */
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    // 设备方向（度），用于照片的旋转
    private int mOrientation;

    private CameraGuideListener mGuideListener;
    /**
     * Sensor whose callback updates mOrientation; enabled only between onResume and onPause.
     */
    private OrientationSensor mOrientationSensor;
    /**
     * Mirrors the last showTiltTips call; deferCapture uses it to choose which pending capture to
     * arm.
     */
    private boolean mTilted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppz_camera;
    }

    @Override
    protected void initStatusBar() {
        // 相机全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {
        Intent intent = getIntent();
        // The incoming list is kept and returned as mPicPaths, so new captures are added to the
        // caller's own photos.
        mPicPaths = intent.getStringArrayListExtra("intent_pic_data");
        if (mPicPaths == null) {
            mPicPaths = new ArrayList<>();
        }
        mMaxNum = intent.getIntExtra("intent_pic_max_num", 0);
        mFuzzyCheck = intent.getBooleanExtra("intent_fuzzy_check", false);
        mObliqueCheck = intent.getBooleanExtra("intent_oblique_check", false);
        mSingle = intent.getBooleanExtra("intent_camera_single", false);
        // Falls back to camera 0 when the device reports no back camera.
        mCameraId = CameraUtils.findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (mCameraId == -1) {
            mCameraId = 0;
        }
    }

    @Override
    protected void initViews() {
        svCamera.getHolder().addCallback(this);
        mOrientationSensor = CameraManager.getInstance().getOrientationSensor(this);
        mOrientationSensor.setListener(this);

        // The listener receives ivCenter and the shutter view and is started and stopped with the
        // screen's lifecycle.
        mGuideListener = new CameraGuideListener(this, ivCenter, cameraPhoto, GUIDE_MAX_OFFSET, GUIDE_MODE);
        mGuideListener.setSensing(mFuzzyCheck);
        mGuideListener.setDirectMode(mObliqueCheck);
        // 题目要求倾斜检测时不能关闭，否则可由用户打开
        ivTilt.setVisibility(mObliqueCheck ? View.GONE : View.VISIBLE);
        ivTilt.setSelected(mObliqueCheck);
        ivCenter.setVisibility(mObliqueCheck ? View.VISIBLE : View.GONE);
        cameraPhoto.setImageResource(R.drawable.pic_camera_available);

        // Single-shot mode returns after one photo, so the running count is not shown.
        layoutCount.setVisibility(mSingle ? View.GONE : View.VISIBLE);
        ivFlashLamp.setSelected(false);
        ivBlackScreen.setVisibility(View.GONE);
        ivCall.setVisibility(View.GONE);
        viewFocus.setVisibility(View.GONE);
        showReference(false);
        showShakeTips(false);
        showTiltTips(false);
        refreshCount();
        // Index 0 is the newest photo because captures are inserted at the front.
        if (mPicPaths.size() > 0) {
            showLastPicture(mPicPaths.get(0));
        }
    }

    @Override
    protected void bindListener() {
        cameraPhoto.setOnClickListener(this);
        ivFlashLamp.setOnClickListener(this);
        ivFlip.setOnClickListener(this);
        ivTilt.setOnClickListener(this);
        ivOff.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        ivBlackScreen.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        layoutFocus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes ACTION_DOWN, which is needed for ACTION_UP of the same
                // gesture to reach this listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    focusAt(event.getX(), event.getY());
                }
                return true;
            }
        });
        ZoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // VerticalSeekBar 拖动时也经 setProgress 设值，fromUser 总为 false
                setZoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // openCamera returns early if a camera is already open, so repeated resumes do not open
        // twice.
        openCamera();
        mGuideListener.start();
        mOrientationSensor.enable();
    }

    @Override
    protected void onPause() {
        // Sensors stop before the camera is released, and the camera is released on every pause so
        // another app can open it.
        mOrientationSensor.disable();
        mGuideListener.stop();
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_photo:
            // The black-screen shutter takes the same path, including the limit and stability
            // checks.
            case R.id.iv_call:
                takePicture();
                break;
            case R.id.iv_Flashlamp:
                switchFlash();
                break;
            case R.id.iv_flip:
                flipCamera();
                break;
            case R.id.iv_tilt:
                switchTiltCheck();
                break;
            case R.id.iv_off:
                showBlackScreen(true);
                break;
            case R.id.iv_blackscreen:
                showBlackScreen(false);
                break;
            case R.id.iv_return:
                backWithPictures();
                break;
            case R.id.iv_close:
                closeWithoutPictures();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the photo list like the return button; only iv_close discards.
        backWithPictures();
    }

    /**
     * 抖动或倾斜时显示参考中心
     */
    public void showReference(boolean show) {
        ivReference.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showShakeTips(boolean show) {
        ivShakeTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTiltTips(boolean show) {
        mTilted = show;
        ivTiltTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 手机没有陀螺仪：去掉引导，快门始终可用
     */
    public void resetGyroDevice() {
        showReference(false);
        showShakeTips(false);
        showTiltTips(false);
        ivCenter.setVisibility(View.GONE);
        ivTilt.setVisibility(View.GONE);
        cameraPhoto.setImageResource(R.drawable.pic_camera_available);
        cameraPhoto.setEnabled(true);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    // ---------------- 相机 ----------------

    private void openCamera() {
        if (mCamera != null) {
            // A camera that is already open is reused, so resume after an open that succeeded does
            // nothing here.
            return;
        }
        mCamera = CameraScreenHelper.openCamera(this, mCameraId, svCamera.getHolder(), this);
        if (mCamera == null) {
            // The helper has already shown a toast and finished the activity.
            return;
        }
        mCameraInfo = CameraUtils.getCameraInfo(mCameraId);
        Camera.Parameters parameters = CameraScreenHelper.setUpCamera(this, mCamera, mCameraInfo,
                mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        List<String> flashModes = parameters.getSupportedFlashModes();
        // The remembered mode is applied only if this camera supports it; otherwise the camera
        // keeps its own default while mFlashMode is unchanged.
        boolean hasFlash = flashModes != null && flashModes.contains(mFlashMode);
        if (hasFlash) {
            parameters.setFlashMode(mFlashMode);
        }
        // The flash button appears only when there are at least two modes to cycle through;
        // INVISIBLE keeps its place in the layout.
        ivFlashLamp.setVisibility(flashModes != null && flashModes.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        mCamera.setParameters(parameters);

        // 变焦条
        if (parameters.isZoomSupported()) {
            ZoomBar.setVisibility(View.VISIBLE);
            ZoomBar.setMax(parameters.getMaxZoom());
            // Range 0 to getMaxZoom; setting the progress fires the listener, which writes the
            // same zoom back through setZoom.
            ZoomBar.setProgress(parameters.getZoom());
        } else {
            ZoomBar.setVisibility(View.GONE);
        }

        // If the surface already exists, surfaceCreated will not run again, so the preview is
        // started here; otherwise surfaceCreated starts it.
        if (mSurfaceReady) {
            CameraUtils.startPreview(mCamera, svCamera.getHolder());
        }
    }

    private void releaseCamera() {
        CameraScreenHelper.releaseCamera(mCamera);
        mCamera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        // The preview is started with whatever mCamera holds, which is still null if the open
        // failed.
        CameraUtils.startPreview(mCamera, svCamera.getHolder());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A zero size comes before layout is done; the preview is restarted only for a real size
        // with an open camera.
        if (mCamera == null || width == 0 || height == 0) {
            return;
        }
        // 预览尺寸跟随取景框的比例
        CameraUtils.restartPreview(mCamera, svCamera.getHolder(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            // The camera stays open without a surface; the preview resumes when a new surface is
            // created.
            mCamera.stopPreview();
        }
    }

    // ---------------- 操作 ----------------

    private void takePicture() {
        if (mCamera == null) {
            return;
        }
        // Example: a limit of 3 with 2 photos already present allows one more capture;
        // onPictureTaken then sees 3 and returns.
        if (mMaxNum > 0 && mPicPaths.size() >= mMaxNum) {
            ToastUtils.showToast("最多只能拍摄" + mMaxNum + "张照片");
            return;
        }
        // 抖动或倾斜时（黑屏拍摄的 iv_call 也走这里）先记下，稳定后由 CameraGuideListener 补拍
        if (!mGuideListener.isReady()) {
            deferCapture();
            return;
        }
        // 照片旋转角度：设备方向取整到 90 度，再与传感器方向合成（前置摄像头是镜像的）
        CameraScreenHelper.takePicture(this, mCamera, CameraUtils.getPictureRotation(mOrientation, mCameraInfo.orientation,
                mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT));
    }

    /**
     * 倾斜时等放正后补拍，否则等稳定后补拍
     */
    private void deferCapture() {
        if (mTilted) {
            // Which flag is set decides what CameraGuideListener waits for before it captures.
            mGuideListener.setPendingTiltClick(true);
            ToastUtils.showToast("请竖直拿稳手机，放正后自动拍摄");
        } else {
            mGuideListener.setPendingClick(true);
            ToastUtils.showToast("请保持手机稳定，稳定后自动拍摄");
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The manager's capture flag is reset first so a failed save still leaves the shutter
        // usable.
        CameraManager.getInstance().resetCapturing();
        String path = savePicture(data);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("照片保存失败");
            return;
        }
        // Stored newest first at index 0 in the returned list, and also in mNewPaths for the close
        // path.
        mPicPaths.add(0, path);
        mNewPaths.add(path);
        showLastPicture(path);
        refreshCount();
        if (mSingle) {
            backWithPictures();
        } else if (mMaxNum > 0 && mPicPaths.size() >= mMaxNum) {
            ToastUtils.showToast("已拍满" + mMaxNum + "张照片");
            backWithPictures();
        }
    }

    /**
     * 单拍题（选项 2）的照片存到任务的专用目录（有关联任务时用关联任务），其余存到主目录并复制到
     * 用户目录。文件名：引导在用且拍摄时稳定为可统计，前置摄像头为近距离，连拍为拍照模式。
     */
    private String savePicture(byte[] data) {
        // A photo is marked checkable only if the guide was running, was ready at save time, and
        // either shake checking or tilt mode was on.
        boolean canCheck = mGuideListener.isStarted() && mGuideListener.isReady() && (mFuzzyCheck || mGuideListener.isDirectMode());
        boolean nearCamera = mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The third argument is true for continuous shooting, which is every mode except single
        // shot.
        String name = ImageFileUtils.buildPhotoFileName(canCheck, nearCamera, !mSingle, false, this);
        String taskId = QuestionCommonBean.getInstance().getTaskId();
        String subTaskId = QuestionCommonBean.getInstance().getSubTaskId();
        String correlatedIds = QuestionCommonBean.getInstance().getCorrelatedTaskIds();
        if (!TextUtils.isEmpty(correlatedIds)) {
            // A value of the form A_B replaces task and subtask with A and B; any other number of
            // parts keeps the question's own ids.
            String[] ids = correlatedIds.split("_");
            if (ids.length == 2) {
                taskId = ids[0];
                subTaskId = ids[1];
            }
        }
        // mSingle is passed so ImageFileUtils picks the directory for single-shot questions.
        return ImageFileUtils.saveImageBytes(name, mSingle, taskId, subTaskId, data, getString(R.string.app_name),
                JPEG_QUALITY, true, false, this);
    }

    private void showLastPicture(String path) {
        // A small RGB565 decode keeps the thumbnail cheap; a failed decode leaves the previous
        // thumbnail in place.
        Bitmap bitmap = ImageFileUtils.decodeRgb565Small(path);
        if (bitmap != null) {
            ivPicture.setImageBitmap(bitmap);
        }
    }

    private void refreshCount() {
        tvPicture.setText(String.valueOf(mPicPaths.size()));
        // With a limit the second counter reads like 2/5; without one it shows only the count.
        tvContinueCount.setText(mMaxNum > 0 ? mPicPaths.size() + "/" + mMaxNum : String.valueOf(mPicPaths.size()));
    }

    /**
     * 闪光灯依次切换：关 → 自动 → 开
     */
    private void switchFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = CameraScreenHelper.getFlashModes(parameters);
        // The helper has already shown a toast when the camera has no flash.
        if (flashModes == null) {
            return;
        }
        String[] order = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON};
        int index = 0;
        // Finds the current mode's index in the cycle; an unknown mode counts as index 0 (off).
        for (int i = 0; i < order.length; i++) {
            if (TextUtils.equals(order[i], mFlashMode)) {
                index = i;
            }
        }
        // Tries the next modes in order, wrapping around, and reaches the current one last.
        // Example: current auto with supported off, on, torch picks on; if no other listed mode is
        // supported the mode stays the same.
        for (int i = 1; i <= order.length; i++) {
            String next = order[(index + i) % order.length];
            if (flashModes.contains(next)) {
                mFlashMode = next;
                break;
            }
        }
        parameters.setFlashMode(mFlashMode);
        mCamera.setParameters(parameters);
        // The button shows as selected for auto and on.
        ivFlashLamp.setSelected(!TextUtils.equals(mFlashMode, Camera.Parameters.FLASH_MODE_OFF));
    }

    /**
     * 前后摄像头切换，重新打开相机
     */
    private void flipCamera() {
        // Switches to the opposite facing; with no camera info yet it looks for a front camera.
        int facing = mCameraInfo != null && mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int cameraId = CameraUtils.findCameraId(facing);
        if (cameraId == -1) {
            ToastUtils.showToast("没有可切换的摄像头");
            return;
        }
        // The old camera is released before the new id is opened, so the two are never open
        // together.
        releaseCamera();
        mCameraId = cameraId;
        // 闪光灯从关闭开始
        mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        ivFlashLamp.setSelected(false);
        openCamera();
    }

    private void setZoom(int zoom) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.isZoomSupported()) {
            // Progress is capped at the camera's maximum zoom before it is applied.
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 题目未要求倾斜检测时，由用户打开或关闭
     */
    private void switchTiltCheck() {
        // Reachable only when ivTilt is visible, that is when the question does not force tilt
        // checking.
        boolean direct = !mGuideListener.isDirectMode();
        mGuideListener.setDirectMode(direct);
        ivTilt.setSelected(direct);
        if (direct) {
            ivCenter.setVisibility(View.VISIBLE);
        } else {
            ivCenter.setVisibility(View.GONE);
            // Turning tilt checking off also clears its tips and any pending tilt capture, so a
            // deferred shot does not fire later.
            showTiltTips(false);
            showReference(false);
            mGuideListener.setPendingTiltClick(false);
        }
    }

    /**
     * 黑屏拍摄：取景被黑屏盖住，iv_call 拍照，点黑屏恢复
     */
    private void showBlackScreen(boolean show) {
        ivBlackScreen.setVisibility(show ? View.VISIBLE : View.GONE);
        // iv_call is the only shutter visible while the black cover is on.
        ivCall.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击处显示对焦框并对焦，对焦完成后隐藏
     */
    private void focusAt(float x, float y) {
        if (mCamera == null) {
            return;
        }
        CameraScreenHelper.showFocusView(viewFocus, x, y);

        Camera.Parameters parameters = mCamera.getParameters();
        // Focus areas are set only if the camera supports them and layoutFocus has been measured;
        // a zero size would break the division below.
        if (parameters.getMaxNumFocusAreas() > 0 && layoutFocus.getWidth() > 0 && layoutFocus.getHeight() > 0) {
            // 竖屏预览转了 90 度：视图的纵向对应相机坐标的横向
            int cx = (int) (y / layoutFocus.getHeight() * 2000 - 1000);
            int cy = (int) (1000 - x / layoutFocus.getWidth() * 2000);
            Rect rect = new Rect(clampArea(cx - FOCUS_HALF_SIZE), clampArea(cy - FOCUS_HALF_SIZE),
                    clampArea(cx + FOCUS_HALF_SIZE), clampArea(cy + FOCUS_HALF_SIZE));
            List<Camera.Area> areas = new ArrayList<>();
            // Weight 1000 is the highest allowed for Camera.Area; there is only one area.
            areas.add(new Camera.Area(rect, 1000));
            parameters.setFocusAreas(areas);
        }
        // The focus mode is set after the areas, and both are written with one setParameters call
        // before focusing starts.
        CameraUtils.setAutoFocusMode(parameters);
        mCamera.setParameters(parameters);
        CameraScreenHelper.autoFocus(mCamera, viewFocus);
    }

    private int clampArea(int value) {
        // Keeps each rectangle edge inside the camera's -1000 to 1000 area coordinates.
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * 交回全部照片（新的在前）
     */
    private void backWithPictures() {
        Intent intent = new Intent();
        // The full list is returned, including photos the question already had, newest first.
        intent.putStringArrayListExtra("intent_pic_data", mPicPaths);
        setResult(RESULT_PHOTO, intent);
        finish();
    }

    /**
     * 关闭：不交回本次照片，并删除它们
     */
    private void closeWithoutPictures() {
        for (int i = 0; i < mNewPaths.size(); i++) {
            // Each photo from this session is handed to FileUploader.addImage with false; photos
            // that were present before are left alone.
            FileUploader.getInstance(getApplicationContext()).addImage(mNewPaths.get(i), false);
        }
        // RESULT_CANCELED is sent with no intent, so the caller keeps its previous list.
        setResult(RESULT_CANCELED);
        finish();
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
    public void showError(Throwable e, boolean isApiError, int type) {

    }

    @Override
    public void showLoading() {

    }
}
