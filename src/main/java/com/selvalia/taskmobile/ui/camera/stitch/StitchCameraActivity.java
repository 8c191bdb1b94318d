/*
 * Captures one row of a stitched photo for the detail screen, placing each picture at a grid row
 * and column. initValues keeps only real photos from the incoming bean; computeNextPosition picks
 * the next cell; showGuide draws the arrow, the thumbnail grid and crops of neighbouring photos.
 * Captures come from the shutter or from a 500 ms poll in auto mode, and onPictureTaken records
 * the cell and then either returns (first shot) or advances. mCapturing and the manager's capture
 * flag keep a second capture from starting while one is running. backWithStitchData writes the
 * grid size back into the bean.
 */
package com.selvalia.taskmobile.ui.camera.stitch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lansatec.cameralibrary.callback.PictureCallback;
import com.lansatec.cameralibrary.camera.CameraManager;
import com.lansatec.cameralibrary.listener.OrientationListener;
import com.lansatec.cameralibrary.orientation.OrientationSensor;
import com.lansatec.cameralibrary.util.CameraUtils;
import com.lansatec.cameralibrary.widget.CircleImageView;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.integrate.listener.CameraGuideListener;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.ui.camera.CameraScreenHelper;
import com.selvalia.taskmobile.utils.ImageFileUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.StitchThumbnailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接相机：为 QuestionStitchDetailActivity 的一行拍照。
 * intent_stitch_first 为 true 时拍该行第一张（第 1 行第 1 列）后以 49 返回；否则按
 * intent_stitch_direction（stitch_camera_down / _right / _left）连续拍摄，每张照片记下所在的行和列，
 * 点完成后以 65 返回整行照片（不含占位项）。上一张照片的边缘显示在取景框边上，便于重叠对齐。
 */
public class StitchCameraActivity extends BaseActivity implements PictureCallback, SurfaceHolder.Callback, OrientationListener, View.OnClickListener {

    /**
     * 第一张照片的结果码
     */
    private static final int RESULT_STITCH_FIRST = 49;
    /**
     * 继续拍摄的结果码
     */
    private static final int RESULT_STITCH_ROW = 65;
    /**
     * These strings are both the direction extra's values and the image values of placeholder
     * cells that isPlaceholder filters out.
     */
    private static final String DIRECTION_DOWN = "stitch_camera_down";
    private static final String DIRECTION_RIGHT = "stitch_camera_right";
    private static final String DIRECTION_LEFT = "stitch_camera_left";
    /**
     * 陀螺仪引导的模式：1 为拼接相机
     */
    private static final int GUIDE_MODE = 1;
    private static final int GUIDE_MAX_OFFSET = 100;
    private static final int JPEG_QUALITY = 90;
    /**
     * 自动拍摄检查手机是否稳定的间隔（毫秒）
     */
    private static final int AUTO_CHECK_INTERVAL = 500;
    /**
     * 相邻照片显示的边缘
     */
    private static final int EDGE_LEFT = 0;
    /**
     * Selects which strip of a neighbour photo showEdge crops: EDGE_RIGHT keeps its right quarter,
     * EDGE_LEFT its left quarter, EDGE_BOTTOM its bottom quarter.
     */
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTTOM = 2;

    @BindView(R.id.sv_camera)
    SurfaceView svCamera;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.view_focus)
    View viewFocus;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.camera_photo)
    CircleImageView cameraPhoto;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.stv_thumb)
    StitchThumbnailView stvThumb;
    @BindView(R.id.layout_camera)
    RelativeLayout layoutCamera;
    @BindView(R.id.tv_camera_auto)
    TextView tvCameraAuto;
    @BindView(R.id.tv_camera_person)
    TextView tvCameraPerson;
    @BindView(R.id.layout_camera_model)
    LinearLayout layoutCameraModel;
    @BindView(R.id.btn_tilt_or_stitch)
    Button btnTiltOrStitch;
    @BindView(R.id.tv_tilt_or_stitch)
    TextView tvTiltOrStitch;
    @BindView(R.id.layout_tilt_or_stitch)
    LinearLayout layoutTiltOrStitch;
    @BindView(R.id.btn_flash)
    Button btnFlash;
    @BindView(R.id.layout_flash)
    LinearLayout layoutFlash;
    @BindView(R.id.iv_direction)
    ImageView ivDirection;
    @BindView(R.id.top_photographed)
    TextView topPhotographed;
    @BindView(R.id.tv_top_num)
    TextView tvTopNum;
    @BindView(R.id.left_Photographed)
    TextView leftPhotographed;
    @BindView(R.id.tv_left_num)
    TextView tvLeftNum;
    @BindView(R.id.right_Photographed)
    TextView rightPhotographed;
    @BindView(R.id.tv_right_num)
    TextView tvRightNum;
    @BindView(R.id.layout_focus)
    RelativeLayout layoutFocus;

    /**
     * 该行的数据：方向 1 为从左到右，2 为从右到左；images 只保留已拍的照片
     */
    private StitchImgBean mStitchBean;
    /**
     * Photos only, in capture order; earlier photos come from the incoming bean and new ones are
     * appended, and showEdge numbers photos by their index here.
     */
    private List<StitchImgBean.ImagesBean> mImages;
    /**
     * When true, existing photos are ignored and the screen returns after one capture.
     */
    private boolean mFirst;
    private String mDirection;
    // 本次拍摄的张数
    private int mTakenCount;
    // 下一张照片的位置
    private int mNextRow = 1;
    private int mNextColumn = 1;

    private Camera mCamera;
    private int mCameraId;
    private Camera.CameraInfo mCameraInfo;
    private boolean mSurfaceReady;
    /**
     * True from the shutter call until onPictureTaken or a camera release; blocks overlapping
     * captures through getCameraEnable.
     */
    private boolean mCapturing;
    /**
     * Remembered user choice, applied again when the camera is reopened.
     */
    private boolean mFlashOn;
    private int mOrientation;

    private CameraGuideListener mGuideListener;
    private OrientationSensor mOrientationSensor;
    // 自动拍摄：手机稳定且放正时自动拍照
    private boolean mCameraAuto;
    // 自动拍完一张后，要等手机移动过（不稳定）才拍下一张
    private boolean mAutoArmed;
    private Handler mHandler = new Handler();
    /**
     * Reposts itself after each check, so one post starts a loop that only removeCallbacks stops.
     */
    private Runnable mAutoRunnable = new Runnable() {
        @Override
        public void run() {
            checkAutoCapture();
            mHandler.postDelayed(this, AUTO_CHECK_INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stitch_camera;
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
        // Direction extra is one of the three DIRECTION_ strings; any other value is treated as a
        // horizontal row by computeNextPosition.
        mFirst = intent.getBooleanExtra("intent_stitch_first", false);
        mDirection = intent.getStringExtra("intent_stitch_direction");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mStitchBean = (StitchImgBean) bundle.getSerializable("intent_stitch_data");
        }
        if (mStitchBean == null) {
            // With no bean supplied, a new one is created with orientation 1 (left to right).
            mStitchBean = new StitchImgBean();
            mStitchBean.setOrientation(1);
            mStitchBean.setCanClick(true);
        }
        // 去掉占位项，只留照片
        mImages = new ArrayList<>();
        // A first shot starts from an empty grid; otherwise placeholder and null entries are
        // dropped.
        if (!mFirst && mStitchBean.getImages() != null) {
            for (int i = 0; i < mStitchBean.getImages().size(); i++) {
                StitchImgBean.ImagesBean bean = mStitchBean.getImages().get(i);
                if (bean != null && !isPlaceholder(bean.getImage())) {
                    mImages.add(bean);
                }
            }
        }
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
        // Unlike the normal camera, shake and tilt options are not set from extras here; tilt mode
        // is toggled by btnTiltOrStitch.
        mGuideListener = new CameraGuideListener(this, ivCenter, cameraPhoto, GUIDE_MAX_OFFSET, GUIDE_MODE);
        cameraPhoto.setImageResource(R.drawable.pic_camera_available);
        viewFocus.setVisibility(View.GONE);
        showCameraModel();
        showTiltOrStitch();
        btnFlash.setText("闪光灯关");
        // The next cell must be computed before showGuide, which draws from it.
        computeNextPosition();
        showGuide();
    }

    @Override
    protected void bindListener() {
        cameraPhoto.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tvCameraAuto.setOnClickListener(this);
        tvCameraPerson.setOnClickListener(this);
        btnTiltOrStitch.setOnClickListener(this);
        btnFlash.setOnClickListener(this);
        layoutFocus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    focusAt(event.getX(), event.getY());
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        mGuideListener.start();
        mOrientationSensor.enable();
        // Restarts the auto poll only if auto mode is on; onPause removed it.
        startAutoCheck();
    }

    @Override
    protected void onPause() {
        // The poll is stopped first so no capture is attempted on the camera released below.
        mHandler.removeCallbacks(mAutoRunnable);
        mOrientationSensor.disable();
        mGuideListener.stop();
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_photo:
                takePicture();
                break;
            case R.id.btn_finish:
                backWithStitchData();
                break;
            case R.id.tv_camera_auto:
                mCameraAuto = true;
                // Arming on entry lets the first stable reading capture without the phone having
                // to move first.
                mAutoArmed = true;
                showCameraModel();
                startAutoCheck();
                break;
            case R.id.tv_camera_person:
                mCameraAuto = false;
                // startAutoCheck with auto off only removes the pending poll.
                showCameraModel();
                startAutoCheck();
                break;
            case R.id.btn_tilt_or_stitch:
                // Flipping the guide's direct mode switches between tilt guidance and shake-only
                // stitching.
                mGuideListener.setDirectMode(!mGuideListener.isDirectMode());
                showTiltOrStitch();
                break;
            case R.id.btn_flash:
                switchFlash();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the finish button, returning whatever this session captured.
        backWithStitchData();
    }

    /**
     * 自动拍摄模式
     */
    public boolean getCameraAuto() {
        return mCameraAuto;
    }

    /**
     * 相机已打开且不在拍照中
     */
    public boolean getCameraEnable() {
        // Used by both the manual shutter and the auto poll as the single gate for starting a
        // capture.
        return mCamera != null && !mCapturing;
    }

    /**
     * 手机没有陀螺仪：只能手动拍摄，快门始终可用
     */
    public void resetGyroDevice() {
        // Auto mode needs the gyro, so it is forced off and its poll stopped before the mode
        // controls are hidden.
        mCameraAuto = false;
        startAutoCheck();
        layoutCameraModel.setVisibility(View.GONE);
        layoutTiltOrStitch.setVisibility(View.GONE);
        ivCenter.setVisibility(View.GONE);
        cameraPhoto.setImageResource(R.drawable.pic_camera_available);
        cameraPhoto.setEnabled(true);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    private void showCameraModel() {
        tvCameraAuto.setSelected(mCameraAuto);
        tvCameraPerson.setSelected(!mCameraAuto);
        if (mCameraAuto) {
            cameraPhoto.setImageResource(R.drawable.pic_camera_auto);
            // In auto mode the shutter is disabled; captures come only from checkAutoCapture.
            cameraPhoto.setEnabled(false);
        } else {
            cameraPhoto.setImageResource(R.drawable.pic_camera_available);
            cameraPhoto.setEnabled(true);
        }
    }

    /**
     * 倾斜模式按手机姿态引导；拼接模式不看倾斜，只看抖动
     */
    private void showTiltOrStitch() {
        boolean tilt = mGuideListener.isDirectMode();
        btnTiltOrStitch.setSelected(tilt);
        tvTiltOrStitch.setText(tilt ? "倾斜" : "拼接");
    }

    private static boolean isPlaceholder(String image) {
        return TextUtils.equals(image, DIRECTION_DOWN) || TextUtils.equals(image, DIRECTION_RIGHT) || TextUtils.equals(image, DIRECTION_LEFT);
    }

    // ---------------- 位置 ----------------

    /**
     * 第一张在第 1 行第 1 列。向下：第一列可以一直往下；其余情况先把当前列补满到已有的行数，
     * 满了再从下一列的第 1 行开始（向左、向右都是新的一列）。
     */
    private void computeNextPosition() {
        // No photos means the first cell, row 1 column 1.
        if (mImages.size() == 0) {
            mNextRow = 1;
            mNextColumn = 1;
            return;
        }
        int maxRow = 0;
        int maxColumn = 0;
        for (int i = 0; i < mImages.size(); i++) {
            StitchImgBean.ImagesBean bean = mImages.get(i);
            maxRow = Math.max(maxRow, bean.getRow());
            maxColumn = Math.max(maxColumn, bean.getColumn());
        }
        // The last photo in capture order decides where the next one goes.
        StitchImgBean.ImagesBean last = mImages.get(mImages.size() - 1);
        // Example: only (1,1) taken with direction down gives (2,1); the first column keeps
        // growing downward while it is the only column.
        if (TextUtils.equals(mDirection, DIRECTION_DOWN) && maxColumn == 1) {
            mNextRow = last.getRow() + 1;
            mNextColumn = 1;
        } else if (last.getRow() < maxRow) {
            mNextRow = last.getRow() + 1;
            mNextColumn = last.getColumn();
        } else {
            // Once the last photo reaches the deepest row, a new column starts at row 1; after
            // (3,2) that is (1,3).
            mNextRow = 1;
            mNextColumn = maxColumn + 1;
        }
    }

    private StitchImgBean.ImagesBean findImage(int row, int column) {
        for (int i = 0; i < mImages.size(); i++) {
            StitchImgBean.ImagesBean bean = mImages.get(i);
            // Returns the first photo at that cell, or null if the cell is empty.
            if (bean.getRow() == row && bean.getColumn() == column) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 拍摄方向、缩略格子和相邻照片的边缘
     */
    private void showGuide() {
        // Any orientation other than 2, including the default 1, is treated as left to right.
        boolean fromLeft = mStitchBean.getOrientation() != 2;
        // 方向箭头
        if (mNextRow > 1) {
            // Below the first row the arrow is the left-to-right image rotated 90 degrees, so it
            // points down.
            ivDirection.setImageResource(R.drawable.pic_left_to_right);
            ivDirection.setRotation(90);
        } else {
            ivDirection.setImageResource(fromLeft ? R.drawable.pic_left_to_right : R.drawable.pic_right_to_left);
            ivDirection.setRotation(0);
        }
        ivDirection.setVisibility(mFirst ? View.GONE : View.VISIBLE);

        // 缩略格子：按列从上到下排，最后一格是下一张
        int rows = mNextRow;
        for (int i = 0; i < mImages.size(); i++) {
            rows = Math.max(rows, mImages.get(i).getRow());
        }
        // The next cell's index counts down each column first: next cell (2,2) with 3 rows gives
        // index (2-1)*3+2 = 5.
        stvThumb.setDataShow((mNextColumn - 1) * rows + mNextRow, rows, fromLeft);

        // 上方是同一列的上一张，侧边是前一列同一行的照片
        StitchImgBean.ImagesBean top = findImage(mNextRow - 1, mNextColumn);
        StitchImgBean.ImagesBean side = findImage(mNextRow, mNextColumn - 1);
        showEdge(ivTop, topPhotographed, tvTopNum, top, EDGE_BOTTOM);
        // The previous column lies on the left for left-to-right rows and on the right otherwise;
        // the opposite side is always hidden.
        if (fromLeft) {
            showEdge(ivLeft, leftPhotographed, tvLeftNum, side, EDGE_RIGHT);
            showEdge(ivRight, rightPhotographed, tvRightNum, null, EDGE_LEFT);
        } else {
            showEdge(ivRight, rightPhotographed, tvRightNum, side, EDGE_LEFT);
            showEdge(ivLeft, leftPhotographed, tvLeftNum, null, EDGE_RIGHT);
        }
    }

    /**
     * 显示相邻照片靠近取景框的四分之一，以及该照片是第几张
     */
    private void showEdge(ImageView imageView, TextView label, TextView num, StitchImgBean.ImagesBean bean, int edge) {
        Bitmap bitmap = bean == null ? null : ImageFileUtils.decodeRgb565Small(bean.getImage());
        // Bitmaps under 4 px are skipped because a quarter would be 0 px wide or high, which
        // Bitmap.createBitmap rejects.
        if (bitmap == null || bitmap.getWidth() < 4 || bitmap.getHeight() < 4) {
            imageView.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap part;
        if (edge == EDGE_RIGHT) {
            // Example: a 400 by 300 thumbnail gives the strip from x = 300, 100 px wide and 300 px
            // high.
            part = Bitmap.createBitmap(bitmap, w - w / 4, 0, w / 4, h);
        } else if (edge == EDGE_LEFT) {
            part = Bitmap.createBitmap(bitmap, 0, 0, w / 4, h);
        } else {
            part = Bitmap.createBitmap(bitmap, 0, h - h / 4, w, h / 4);
        }
        imageView.setImageBitmap(part);
        imageView.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        num.setVisibility(View.VISIBLE);
        // The label is the photo's 1-based position in capture order, not its row or column.
        num.setText("第" + (mImages.indexOf(bean) + 1) + "张");
    }

    // ---------------- 相机 ----------------

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        mCamera = CameraScreenHelper.openCamera(this, mCameraId, svCamera.getHolder(), this);
        if (mCamera == null) {
            return;
        }
        mCameraInfo = CameraUtils.getCameraInfo(mCameraId);
        // 拼接相机按后置摄像头计算方向（不做镜像）
        Camera.Parameters parameters = CameraScreenHelper.setUpCamera(this, mCamera, mCameraInfo, false);
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Torch is preferred for steady light while shooting a sequence; on is used only when
        // torch is missing.
        boolean hasTorch = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
        boolean hasOn = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_ON);
        layoutFlash.setVisibility(hasTorch || hasOn ? View.VISIBLE : View.GONE);
        // A flash turned on earlier is applied again when the camera reopens after a pause.
        if (mFlashOn && (hasTorch || hasOn)) {
            parameters.setFlashMode(hasTorch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON);
        }
        mCamera.setParameters(parameters);
        // If the surface already exists, surfaceCreated will not run again, so the preview is
        // started here.
        if (mSurfaceReady) {
            CameraUtils.startPreview(mCamera, svCamera.getHolder());
        }
    }

    private void releaseCamera() {
        CameraScreenHelper.releaseCamera(mCamera);
        mCamera = null;
        // Cleared with the camera so a capture cut off by a pause does not leave the shutter
        // blocked after resume.
        mCapturing = false;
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
        if (mCamera == null || width == 0 || height == 0) {
            return;
        }
        // A zero size comes before layout is done; the preview is restarted only for a real size
        // with an open camera.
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

    // ---------------- 拍照 ----------------

    private void takePicture() {
        if (!getCameraEnable()) {
            return;
        }
        // Set before the call so an auto check or tap during the capture sees the camera as busy.
        mCapturing = true;
        // 照片旋转角度：设备方向取整到 90 度，再与传感器方向合成（按后置摄像头，不做镜像）
        CameraScreenHelper.takePicture(this, mCamera, CameraUtils.getPictureRotation(mOrientation, mCameraInfo.orientation, false));
        // A capture that the camera refused has already cleared the manager's flag.
        mCapturing = CameraManager.getInstance().isCapturing();
    }

    /**
     * 自动模式下定时检查手机姿态，手动模式停止检查
     */
    private void startAutoCheck() {
        // Any queued check is removed first, so repeated calls never run two polling loops.
        mHandler.removeCallbacks(mAutoRunnable);
        if (mCameraAuto) {
            mHandler.postDelayed(mAutoRunnable, AUTO_CHECK_INTERVAL);
        }
    }

    /**
     * 自动模式下，手机稳定且放正时拍照；拍完要等手机移动过才拍下一张
     */
    private void checkAutoCapture() {
        if (!mCameraAuto || mGuideListener == null) {
            return;
        }
        if (!mGuideListener.isReady()) {
            // An unsteady reading arms the next capture, so each auto shot needs the phone to move
            // and settle again.
            mAutoArmed = true;
        } else if (mAutoArmed && getCameraEnable()) {
            mAutoArmed = false;
            takePicture();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Both the manager's flag and the local flag are cleared, so a failed save still frees the
        // shutter.
        CameraManager.getInstance().resetCapturing();
        mCapturing = false;
        // 可统计：在陀螺仪引导下拍摄；拼接照片都是连拍模式
        boolean canCheck = mGuideListener.isStarted() && mGuideListener.isReady();
        String name = ImageFileUtils.buildPhotoFileName(canCheck, false, true, false, this);
        // Saved as a non-single photo with no task or subtask ids.
        String path = ImageFileUtils.saveImageBytes(name, false, null, null, data, getString(R.string.app_name),
                JPEG_QUALITY, true, false, this);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("照片保存失败");
            return;
        }
        StitchImgBean.ImagesBean bean = new StitchImgBean.ImagesBean();
        bean.setImage(path);
        bean.setRow(mNextRow);
        // The photo takes the cell computed before the capture; the next cell is computed only
        // after it is added.
        bean.setColumn(mNextColumn);
        mImages.add(bean);
        mTakenCount++;
        if (mFirst) {
            // A first shot returns right away with this one photo at (1,1).
            backWithStitchData();
            return;
        }
        computeNextPosition();
        showGuide();
    }

    /**
     * 第一张以 49 返回；之后的拍摄以 65 返回整行照片。没拍照就返回时不带数据。
     */
    private void backWithStitchData() {
        // Nothing captured here means RESULT_CANCELED with no intent, even if the bean already
        // held photos.
        if (mTakenCount == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int maxRow = 0;
        int maxColumn = 0;
        for (int i = 0; i < mImages.size(); i++) {
            maxRow = Math.max(maxRow, mImages.get(i).getRow());
            maxColumn = Math.max(maxColumn, mImages.get(i).getColumn());
        }
        mStitchBean.setImages(mImages);
        // Example: photos (1,1), (2,1), (3,1), (1,2) give virtual rows 3 and column 2.
        mStitchBean.setVirtualRows(maxRow);
        mStitchBean.setColumn(maxColumn);
        mStitchBean.setCanClick(true);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_stitch_data", mStitchBean);
        intent.putExtras(bundle);
        // The whole photo list is sent back in both cases; only the result code differs.
        setResult(mFirst ? RESULT_STITCH_FIRST : RESULT_STITCH_ROW, intent);
        finish();
    }

    // ---------------- 闪光灯、对焦 ----------------

    /**
     * 连续拍摄用常亮补光，不支持时用闪光
     */
    private void switchFlash() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = CameraScreenHelper.getFlashModes(parameters);
        if (flashModes == null) {
            return;
        }
        // The toggle flips only after the camera is known to have a flash.
        mFlashOn = !mFlashOn;
        if (!mFlashOn) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        }
        mCamera.setParameters(parameters);
        btnFlash.setSelected(mFlashOn);
        btnFlash.setText(mFlashOn ? "闪光灯开" : "闪光灯关");
    }

    private void focusAt(float x, float y) {
        if (mCamera == null) {
            return;
        }
        CameraScreenHelper.showFocusView(viewFocus, x, y);
        Camera.Parameters parameters = mCamera.getParameters();
        // The parameters are written back only when setAutoFocusMode returns true; unlike the
        // normal camera no focus area is set.
        if (CameraUtils.setAutoFocusMode(parameters)) {
            mCamera.setParameters(parameters);
        }
        CameraScreenHelper.autoFocus(mCamera, viewFocus);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending runnable and message on this handler, including the auto poll.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
