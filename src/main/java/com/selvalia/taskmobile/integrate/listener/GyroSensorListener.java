/*
 * Registers the gyroscope and the orientation sensor with SensorManager and forwards their events
 * to one GyroCallback. Orientation events become onPosition calls with an isClose verdict;
 * gyroscope events become onRotation calls. start signals a missing sensor through its return
 * value and onUnavailable, so setCallback must come first for that notice to arrive; stop
 * unregisters both.
 */
package com.selvalia.taskmobile.integrate.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.selvalia.taskmobile.utils.ToastUtils;

public class GyroSensorListener implements SensorEventListener {
    /**
     * ANGLE_RANGE and TILT_TOLERANCE define isClose: adjusted pitch within -90±35, that is
     * -125..-55, and roll within ±5.
     */
    public static final int ANGLE_RANGE = 35;
    public static final int TILT_TOLERANCE = 5;
    public static final int MIN_ANGLE = -90;
    public static final int ZERO_ANGLE = 0;
    /**
     * Read by CameraGuideListener as the per-axis standard deviation of rotation above which the
     * device counts as shaking.
     */
    public static final double SHAKE_THRESHOLD = 0.04;
    public static final int STEP_DIVISOR = 20;
    public Context context;

    private final int mode;

    public interface GyroCallback {
        void onRotation(float x, float y, float z);

        void onPosition(float angleX, float angleY, float angleZ, boolean isClose);

        void onUnavailable();
    }

    private GyroCallback callback;
    private Sensor orientationSensor;
    private SensorManager sensorManager;
    private Sensor gyroscope;

    public GyroSensorListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a SensorManager both sensors stay null, so start reports unavailability and stop
        // does nothing.
        if (sensorManager == null) return;
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void setCallback(GyroCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        switch (mode) {
            case 1:
                break;
            case 2:
                break;
        }
        if ((gyroscope != null) && (orientationSensor != null)) {
            // One listener receives both sensors and tells their events apart by sensor type.
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
            return true;
        } else {
            ToastUtils.showToast("该手机没有陀螺仪硬件设备");
            if (callback != null) callback.onUnavailable();
            return false;
        }
    }

    public void stop() {
        if ((gyroscope != null) && (orientationSensor != null)) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float roll = values[2];
                float angleX = values[0];
                // Orientation values are azimuth, pitch and roll; the roll magnitude is added to
                // pitch. Example: pitch -88, roll 3 gives angleY -85 and isClose true; pitch -88,
                // roll -7 gives -81, but roll fails the ±5 test, so false.
                float angleY = values[1] + Math.abs(roll);
                if (angleY >= -90 - ANGLE_RANGE && angleY <= -90 + ANGLE_RANGE && roll >= -TILT_TOLERANCE && roll <= TILT_TOLERANCE) {
                    if (callback != null) callback.onPosition(angleX, angleY, roll,true);
                } else {
                    if (callback != null) callback.onPosition(angleX, angleY, roll,false);
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // The first two axes are swapped: the callback's x is the gyroscope's y rate and
                // its y the x rate.
                if (callback != null) callback.onRotation(y, x, z);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
