/*
 * Static helpers the camera tests call before and while driving the question screen. They register
 * cameras and sensors with Robolectric's shadows, push sensor readings to listeners, open the
 * question screen at a given position, and rebuild an intent as it would arrive in another
 * activity. openQuestions sets the last known network location before starting the screen, so the
 * location is already there when the screen is created.
 */
package com.selvalia.taskmobile.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the camera tests: cameras, gyro sensors, position and the question screen. */
final class CameraTestSupport {

    /** Camera 0 faces back, camera 1 front. */
    static void addCameras() {
        // Orientation is the clockwise angle in degrees that the camera image must be rotated to
        // look upright on the display in its natural orientation: 90 for the back camera and 270
        // for the front one here.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    static void addGyroSensors() {
        // Both a gyroscope and an orientation sensor are registered, so that sendSensor's
        // getDefaultSensor finds either type.
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    /**
     * Sends one event with the given values to the listeners of the default sensor of that type.
     * The type must have been added first, or getDefaultSensor yields null.
     */
    static void sendSensor(int type, float... values) {
        Sensor sensor = sensorManager().getDefaultSensor(type);
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The question screen of a booked sub-task, at its position. */
    static QuestionDetailActivity openQuestions(String taskId, String subTaskId, double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        intent.putExtra("intent_task_id", taskId);
        intent.putExtra("intent_subtask_id", subTaskId);
        // Range 500 and task type 1 are the same for every caller; only the ids and the
        // coordinates vary.
        intent.putExtra("intent_range", 500);
        intent.putExtra("intent_task_type", 1);
        intent.putExtra("intent_latitude", lat);
        intent.putExtra("intent_longitude", lng);
        // 节流阀是静态的，别让前一个测试的点击挡住本屏的第一次点击
        ClickThrottle.resetClickTime();
        return AppTestBase.start(QuestionDetailActivity.class, intent);
    }

    static View page(ViewPager pager, int position) {
        // The pager's adapter must be a FragmentStatePagerAdapter and the item must be a support
        // Fragment, or the casts fail. The result is the view of whatever fragment getItem returns
        // for that position.
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position)).getView();
    }

    /** The intent as another activity receives it: parcelled, so its lists are copies. */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing left the position at the end, so the parcel is rewound to 0 before the copy is
        // read from it.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy has been fully read by this point, so the parcel can go back to the pool.
        parcel.recycle();
        return copy;
    }
}
