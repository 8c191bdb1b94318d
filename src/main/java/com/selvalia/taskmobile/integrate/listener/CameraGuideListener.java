/*
 * Decides from motion sensors whether a camera screen may take a picture and restyles the screen
 * to match. A GyroSensorListener created for the given mode feeds onRotation, which sets settled
 * from the spread of recent rotation rates, and onPosition, which sets aligned from the
 * orientation verdict and moves the indicator view by margins; isReady needs both. Both callbacks
 * switch the indicator background and capture button icon, and in mode 2 toggle reference and tip
 * overlays on the activity. The context is cast straight to StitchCameraActivity in mode 1 and
 * PPZCameraActivity in mode 2, so it must be that activity. In mode 2 a click requested while not
 * ready is replayed once readiness returns.
 */
package com.selvalia.taskmobile.integrate.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.camera.normal.PPZCameraActivity;
import com.selvalia.taskmobile.ui.camera.stitch.StitchCameraActivity;
import com.selvalia.taskmobile.utils.ScreenUtils;
import com.lansatec.cameralibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CameraGuideListener implements GyroSensorListener.GyroCallback {
    /**
     * Default sensitivity; it scales each rotation reading before it is added to offset.
     */
    public static final float STABLE_THRESHOLD = 0.04f;
    /**
     * In dp; converted with ScreenUtils.dpToPx when the indicator is pinned near the bottom or
     * right edge.
     */
    private static final int DEFAULT_MARGIN = 80;
    private GyroSensorListener gyroHelper;
    Context context;
    // 1：拼接相机，2：普通相机
    private final int mode;
    private View view;
    private float sensitivity = STABLE_THRESHOLD;
    /**
     * Running sum of scaled rotation, held within -maxOffset..maxOffset by onRotation.
     */
    private float offset;
    private int maxOffset;
    private CircleImageView captureButton;
    private int marginLeft, marginTop;
    private ViewGroup.LayoutParams layoutParams;
    private int stateCode;
    /**
     * Per-axis windows of up to five rotation samples used for the shake test.
     */
    List<Double> sampleX = new ArrayList<>();
    List<Double> sampleY = new ArrayList<>();
    List<Double> sampleZ = new ArrayList<>();
    /**
     * Latest spread per axis, kept between windows. Starting at 0 means the device counts as
     * steady until the first window is measured.
     */
    double stdDevX = 0;
    double stdDevY = 0;
    double stdDevZ = 0;
    /**
     * isReady needs settled (no shake) and aligned (orientation in range); started records whether
     * the sensors were registered.
     */
    private boolean settled, aligned, started;
    private int angleLimit = 30;

    public CameraGuideListener(Context context, View targetView, CircleImageView captureButton, int maxOffset, int mode) {
        this.mode = mode;
        this.context = context;
        this.view = targetView;
        this.captureButton = captureButton;
        this.maxOffset = maxOffset;
        gyroHelper = new GyroSensorListener(context, mode);
        gyroHelper.setCallback(this);
    }

    /**
     * When false, onPosition treats the device as aligned and leaves the indicator where it is.
     */
    private boolean directMode = true;

    public void start() {
        // Without both sensors, settled and aligned are forced true so isReady returns true and
        // capture is not held back by the missing hardware.
        started = gyroHelper.start();
        if (!started) {
            settled = true;
            aligned = true;
        }
    }

    public void stop() {
        gyroHelper.stop();
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public void onRotation(float x, float y, float z) {
        // With sensing off the device counts as settled and the shake styling is skipped.
        if (!sensing) {
            settled = true;
            return;
        } else {
            // Example: maxOffset 100, sensitivity 0.04 and y 2.0 add 8 per event; after 13 such
            // events the sum 104 is clamped to 100.
            offset += y * maxOffset * sensitivity;
            if (Math.abs(offset) > maxOffset) offset = offset < 0 ? -maxOffset : maxOffset;
            // A window fills over five events; the sixth measures those five, clears the list and
            // starts the next window with its own sample, so the spread is refreshed every fifth
            // event after that.
            if (sampleX.size() != 5) {
                sampleX.add((double) x);
            } else {
                stdDevX = standardDeviation(sampleX);
                sampleX.clear();
                sampleX.add((double) x);
            }
            if (sampleY.size() != 5) {
                sampleY.add((double) y);
            } else {
                stdDevY = standardDeviation(sampleY);
                sampleY.clear();
                sampleY.add((double) y);
            }
            if (sampleZ.size() != 5) {
                sampleZ.add((double) z);
            } else {
                stdDevZ = standardDeviation(sampleZ);
                sampleZ.clear();
                sampleZ.add((double) z);
            }
            // Any one axis above 0.04 marks the device as shaking; all three must be at or below
            // it to count as settled.
            if (stdDevZ > GyroSensorListener.SHAKE_THRESHOLD || stdDevY > GyroSensorListener.SHAKE_THRESHOLD || stdDevX > GyroSensorListener.SHAKE_THRESHOLD) {
                settled = false;
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_unavailable));
                captureButton.setEnabled(false);
                // In mode 1 an auto-capture activity keeps the auto icon, while the button stays
                // disabled.
                if (mode == 1) {
                    if (context != null && ((StitchCameraActivity) context).getCameraAuto()) {
                        captureButton.setImageResource(R.drawable.pic_camera_auto);
                    } else {
                        captureButton.setImageResource(R.drawable.pic_camera_unavailable);
                    }
                } else if (mode == 2) {
                    captureButton.setImageResource(R.drawable.pic_camera_unavailable);
                    if (context != null) {
                        ((PPZCameraActivity) context).showReference(true);
                        ((PPZCameraActivity) context).showShakeTips(true);
                    }
                }
            } else {
                settled = true;
                // Steady but not aligned changes nothing here, leaving the look onPosition set.
                if (aligned) {
                    //准备状态
                    if (mode == 1) {
                        // If the stitch activity reports the camera as not enabled, only the
                        // centred background is shown and the button is left alone.
                        if (context != null && ((StitchCameraActivity) context).getCameraEnable()) {
                            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_camera_perfect));
                            // In auto mode only the icon changes; the enabled flag is not set
                            // here.
                            if (context != null && ((StitchCameraActivity) context).getCameraAuto()) {
                                captureButton.setImageResource(R.drawable.pic_camera_auto);
                            } else {
                                captureButton.setImageResource(R.drawable.pic_camera_available);
                                captureButton.setEnabled(true);
                            }
                        } else {
                            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
                        }
                    } else if (mode == 2) {
                        if (context != null) {
                            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_camera_perfect));
                            captureButton.setImageResource(R.drawable.pic_camera_available);
                            captureButton.setEnabled(true);
                            ((PPZCameraActivity) context).showReference(false);
                            ((PPZCameraActivity) context).showShakeTips(false);
                            // A click requested earlier fires once, here, and the flag is cleared
                            // so it cannot fire twice.
                            if (pendingClick && captureButton != null) {
                                captureButton.performClick();
                                pendingClick = false;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPosition(float angleX, float angleY, float angleZ, boolean isClose) {
        if (!directMode) {
            // Non-direct mode skips the isClose test; with sensing also off the button is enabled
            // (in mode 1 only if the activity allows the camera). The early return keeps the
            // indicator position unchanged.
            aligned = true;
            if (!sensing) {
                if (mode == 1) {
                    view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
                    if (context != null && ((StitchCameraActivity) context).getCameraEnable()) {
                        captureButton.setImageResource(R.drawable.pic_camera_available);
                        captureButton.setEnabled(true);
                    }
                } else if (mode == 2) {
                    view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
                    captureButton.setImageResource(R.drawable.pic_camera_available);
                    captureButton.setEnabled(true);
                    if (context != null) {
                        ((PPZCameraActivity) context).showTiltTips(false);
                    }
                }
            }
            return;
        } else {
            // isClose carries GyroSensorListener's range test; a shaking device also shows
            // unavailable even when aligned.
            aligned = isClose;
            if (!aligned || !settled) {
                if (mode == 1) {
                    view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_unavailable));
                    if (context != null && ((StitchCameraActivity) context).getCameraAuto()) {
                        captureButton.setImageResource(R.drawable.pic_camera_auto);
                    } else {
                        captureButton.setImageResource(R.drawable.pic_camera_unavailable);
                    }
                    captureButton.setEnabled(false);
                } else if (mode == 2) {
                    if (context != null) {
                        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_unavailable));
                        ((PPZCameraActivity) context).showReference(true);
                        captureButton.setImageResource(R.drawable.pic_camera_unavailable);
                        captureButton.setEnabled(false);
                    }
                    // The tilt tip appears only for misalignment, not for shaking alone.
                    if (!isClose) {
                        if (context != null)
                            ((PPZCameraActivity) context).showTiltTips(true);
                    }
                }
            } else {
                if (mode == 1) {
                    if (context != null && ((StitchCameraActivity) context).getCameraEnable()) {
                        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_camera_perfect));
                        if (context != null && ((StitchCameraActivity) context).getCameraAuto()) {
                            captureButton.setImageResource(R.drawable.pic_camera_auto);
                        } else {
                            captureButton.setImageResource(R.drawable.pic_camera_available);
                            captureButton.setEnabled(true);
                        }
                    } else {
                        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
                    }
                } else if (mode == 2) {
                    if (context != null) {
                        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_camera_perfect));
                        ((PPZCameraActivity) context).showReference(false);
                        captureButton.setImageResource(R.drawable.pic_camera_available);
                        captureButton.setEnabled(true);
                        ((PPZCameraActivity) context).showTiltTips(false);
                        // Same one-shot replay as pendingClick, but for a click deferred by tilt.
                        if (pendingTiltClick && captureButton != null) {
                            captureButton.performClick();
                            pendingTiltClick = false;
                        }
                    }
                }
            }
        }
        // Vertical: centered for angleY in -125..-55. Between -55 and -35 it rises one twentieth
        // of the free height per degree. Example: height 2000, view 200, angleY -45 gives 900 - 45
        // * 10 = 450. Below -125 it descends from the center the same way. At -145..-180 it sits
        // 80dp above the bottom; otherwise the margin is 0.
        if (context != null) {
            //上下
            if (angleY >= -125 && angleY <= -55) {
                marginTop = (ScreenUtils.getScreenHeight(context.getApplicationContext()) - view.getHeight()) / 2;
            } else if (angleY < -125 && angleY >= -145) {
                marginTop = (ScreenUtils.getScreenHeight(context.getApplicationContext()) - view.getHeight()) / 2
                        + (ScreenUtils.getScreenHeight(context.getApplicationContext()) - view.getHeight()) / 2 / 20
                        * ((int) Math.abs(angleY) - Math.abs(-125));
            } else if (angleY > -55 && angleY <= -35) {
                marginTop = (ScreenUtils.getScreenHeight(context.getApplicationContext()) - view.getHeight()) / 2
                        - (ScreenUtils.getScreenHeight(context.getApplicationContext()) - view.getHeight()) / 2 / 20
                        * (int) Math.abs(Math.abs(angleY) - Math.abs(-55));
            } else if (angleY < -145 && angleY >= -180) {
                marginTop = ScreenUtils.getScreenHeight(context.getApplicationContext()) - (int) ScreenUtils.dpToPx(DEFAULT_MARGIN, context.getApplicationContext());
            } else {
                marginTop = 0;
            }
            //左右
            if (angleZ >= -5 && angleZ <= 5) {
                // Horizontal placement uses angleZ, which GyroSensorListener fills with roll:
                // centred within ±5 degrees, shifted by one twentieth of half the free width per
                // whole degree out to ±25, left edge 80dp from the right edge from -25 to -90,
                // else 0. Example: screen 1080, view 180: half free width 450, step 22; angleZ 15
                // gives 450 - 22 * 10 = 230, angleZ -15 gives 670.
                marginLeft = (ScreenUtils.getScreenWidth(context.getApplicationContext()) - view.getWidth()) / 2;
            } else if (angleZ <= 25 && angleZ > 5) {
                marginLeft = (ScreenUtils.getScreenWidth(context.getApplicationContext()) - view.getWidth()) / 2
                        - (ScreenUtils.getScreenWidth(context.getApplicationContext()) - view.getWidth()) / 2 / 20
                        * ((int) Math.abs(angleZ) - Math.abs(5));
            } else if (angleZ < -5 && angleZ >= -25) {
                marginLeft = (ScreenUtils.getScreenWidth(context.getApplicationContext()) - view.getWidth()) / 2
                        + (ScreenUtils.getScreenWidth(context.getApplicationContext()) - view.getWidth()) / 2 / 20
                        * (int) Math.abs(Math.abs(angleZ) - Math.abs(-5));
            } else if (angleZ < -25 && angleZ >= -90) {
                marginLeft = ScreenUtils.getScreenWidth(context.getApplicationContext()) - (int) ScreenUtils.dpToPx(DEFAULT_MARGIN, context.getApplicationContext());
            } else {
                marginLeft = 0;
            }
        } else {
            marginLeft = 0;
            marginTop = 0;
        }
        // The fresh RelativeLayout params carry over only width, height and the two computed
        // margins; right and bottom margins are set to 0.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        params.setMargins(marginLeft, marginTop, 0, 0);
        RelativeLayout.LayoutParams rellayout = new RelativeLayout.LayoutParams(params);
        view.setLayoutParams(rellayout);
    }

    @Override
    public void onUnavailable() {
        // Hands the missing-sensor case to the activity matching the mode; other modes do nothing.
        if (context != null) {
            if (mode == 1) {
                ((StitchCameraActivity) context).resetGyroDevice();
            } else if (mode == 2) {
                ((PPZCameraActivity) context).resetGyroDevice();
            }
        }
    }

    /**
     * 求标准差
     *
     * @param data 原始数
     * @return double
     */
    public static double standardDeviation(List<Double> data) {
        // Population standard deviation, dividing by the count. Example: 1, 2, 3, 4, 5 have mean 3
        // and squared deviations summing to 10, so the result is sqrt(10 / 5) ≈ 1.414. An empty
        // list gives NaN.
        int size = data.size();
        double sum = 0.0;
        for (int i = 0; i < size; i++) {
            sum += data.get(i);
        }
        double dAve = sum / size;
        double dVar = 0.0;
        for (int i = 0; i < size; i++) {
            dVar += (data.get(i) - dAve) * (data.get(i) - dAve);
        }
        return Math.sqrt(dVar / size);
    }

    public void setDirectMode(boolean directMode) {
        this.directMode = directMode;
    }

    public boolean isDirectMode() {
        return directMode;
    }

    private boolean sensing = true;

    /**
     * Turning sensing off makes onRotation skip shake checks and lets onPosition in non-direct
     * mode enable the button.
     */
    public void setSensing(boolean sensing) {
        this.sensing = sensing;
    }

    public boolean isSensing() {
        return sensing;
    }

    /**
     * True only when neither the shake test nor the orientation test currently blocks capture.
     */
    public boolean isReady() {
        return settled && aligned;
    }

    public boolean isStarted() {
        return started;
    }

    private boolean pendingClick = false;

    /**
     * Set by the host to defer a click until onRotation next finds the device steady and aligned
     * in mode 2.
     */
    public void setPendingClick(boolean pendingClick) {
        this.pendingClick = pendingClick;
    }

    public boolean isPendingClick() {
        return pendingClick;
    }

    private boolean pendingTiltClick = false;

    /**
     * Like pendingClick but replayed by onPosition when the device becomes aligned and settled in
     * mode 2.
     */
    public void setPendingTiltClick(boolean pendingTiltClick) {
        this.pendingTiltClick = pendingTiltClick;
    }

    public boolean isPendingTiltClick() {
        return pendingTiltClick;
    }
}
