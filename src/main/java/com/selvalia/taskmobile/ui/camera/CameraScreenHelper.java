/*
 * Holds the camera steps that both camera screens share, all routed through the CameraManager
 * singleton. A screen calls openCamera, then setUpCamera and applies the returned parameters
 * itself, then uses takePicture, focus and flash helpers, and finally releaseCamera. openCamera
 * registers the holder and picture callback on the manager, and releaseCamera clears them again,
 * so each open must be paired with a release. Failures are shown as toasts; a failed open also
 * finishes the activity.
 */
package com.selvalia.taskmobile.ui.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.lansatec.cameralibrary.callback.PictureCallback;
import com.lansatec.cameralibrary.camera.CameraManager;
import com.lansatec.cameralibrary.util.CameraUtils;
import com.selvalia.taskmobile.utils.ImageFileUtils;
import com.selvalia.taskmobile.utils.ToastUtils;

import java.util.List;

/**
 * 普通相机与拼接相机共用的相机操作：打开、设置、拍照、释放、闪光灯检查、点击对焦。
 */
public final class CameraScreenHelper {

    private CameraScreenHelper() {
    }

    /**
     * 经 CameraManager 打开相机并登记取景和拍照回调；打不开时提示并关闭页面，返回 null
     */
    public static Camera openCamera(Activity activity, int cameraId, SurfaceHolder holder, PictureCallback callback) {
        Camera camera;
        try {
            // A RuntimeException here covers a camera that is busy or not permitted; the caller
            // must treat the null return as the end of the screen because finish() has already
            // been called.
            camera = CameraManager.getInstance().openCamera(cameraId);
        } catch (RuntimeException e) {
            // 相机被占用或没有相机权限
            ToastUtils.showToast("相机打开失败，请检查相机权限");
            activity.finish();
            return null;
        }
        CameraManager.getInstance().setHolder(holder);
        CameraManager.getInstance().setPictureCallback(callback);
        return camera;
    }

    /**
     * 按屏幕方向设好预览方向（mirrored 为前置摄像头的镜像），照片尺寸取与预览共有、接近屏幕比例的
     * 最大尺寸，再设好对焦模式；返回还未交给相机的参数
     */
    public static Camera.Parameters setUpCamera(Activity activity, Camera camera, Camera.CameraInfo info, boolean mirrored) {
        // Preview orientation combines the current display rotation with the sensor's mounting
        // angle; mirrored makes the front camera's preview match what the user sees.
        camera.setDisplayOrientation(CameraUtils.getDisplayOrientation(activity.getWindowManager().getDefaultDisplay().getRotation(),
                info.orientation, mirrored));
        Camera.Parameters parameters = camera.getParameters();
        CameraUtils.setOptimalPictureSize(parameters, activity.getResources().getDisplayMetrics().heightPixels,
                activity.getResources().getDisplayMetrics().widthPixels);
        CameraUtils.setDefaultFocusMode(parameters);
        // Parameters are returned unapplied so the caller can add flash settings and write
        // everything with one setParameters call.
        return parameters;
    }

    /**
     * 设好照片旋转角度，振动后经 CameraManager 拍照
     */
    public static void takePicture(Activity activity, Camera camera, int rotation) {
        Camera.Parameters parameters = camera.getParameters();
        // The rotation goes into the parameters before the capture because the JPEG is rotated
        // using the setting in force when takePicture runs.
        parameters.setRotation(rotation);
        camera.setParameters(parameters);
        ImageFileUtils.vibrateDevice(activity);
        CameraManager.getInstance().takePicture();
    }

    /**
     * 停止预览并释放相机（可为 null），再清掉单例里的相机、回调和拍照中的标记
     */
    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            // Preview is stopped before release; the manager is released even for a null camera so
            // its callback and capture flag are always reset.
            camera.stopPreview();
            camera.release();
        }
        CameraManager.getInstance().release();
    }

    /**
     * 当前摄像头支持的闪光灯模式；不支持闪光灯时提示并返回 null
     */
    public static List<String> getFlashModes(Camera.Parameters parameters) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        // The Camera API returns null from getSupportedFlashModes when the camera has no flash, so
        // callers must stop on null.
        if (flashModes == null) {
            ToastUtils.showToast("当前摄像头不支持闪光灯");
        }
        return flashModes;
    }

    /**
     * 对焦框移到点击处并显示
     */
    public static void showFocusView(View viewFocus, float x, float y) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewFocus.getLayoutParams();
        // Centers the view on the tap: for a 120 px wide view tapped at x = 500, leftMargin = 440.
        // Width and height must be fixed pixel sizes in RelativeLayout params for this offset to
        // be right.
        layoutParams.leftMargin = (int) x - layoutParams.width / 2;
        layoutParams.topMargin = (int) y - layoutParams.height / 2;
        viewFocus.setLayoutParams(layoutParams);
        viewFocus.setVisibility(View.VISIBLE);
    }

    /**
     * 重新对焦，对焦完成后隐藏对焦框
     */
    public static void autoFocus(Camera camera, final View viewFocus) {
        try {
            // Any focus still running is cancelled first so the new callback is the one that hides
            // the view.
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    viewFocus.setVisibility(View.GONE);
                }
            });
        } catch (RuntimeException e) {
            // 预览未开始时相机不能对焦
            viewFocus.setVisibility(View.GONE);
        }
    }
}
