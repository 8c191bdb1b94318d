/*
 * Drives the image question's camera screen through Robolectric. One test goes from a question
 * page's camera button, through a shot, and back into the answer. One feeds orientation and
 * gyroscope readings to check the tilt and shake gates. One checks preview, tap focus, flash, zoom
 * and camera flip on the shadow camera. Each test calls CameraTestSupport.addCameras before the
 * activity starts so a camera can be opened, and cameraIntent builds the extras the camera screen
 * reads when started directly rather than from a question.
 */
package com.selvalia.taskmobile.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.ui.camera.normal.PPZCameraActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image question's own camera. */
public class PPZCameraTest extends AppTestBase {

    @Test
    public void shotIsSavedAndHandedBackToTheImageQuestion() throws Exception {
        // The answer flow needs a signed-in user; the sensor and preview tests skip this because
        // they start the camera directly.
        signIn();
        CameraTestSupport.addCameras();
        QuestionDetailActivity question = CameraTestSupport.openQuestions("T1001", "S1003", 31.2235, 121.4460);
        ViewPager pager = question.findViewById(R.id.vp_question);
        // The pager fills in asynchronously, so page 4 can be used only once the adapter reports
        // more than four pages.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 4);
        pager.setCurrentItem(4);
        View page = CameraTestSupport.page(pager, 4);
        page.findViewById(R.id.iv_camera).performClick();
        // The camera button starts the camera for a result, so the intent is taken from the
        // question's for-result queue and later replayed into receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(PPZCameraActivity.class.getName(), started.intent.getComponent().getClassName());

        PPZCameraActivity camera = start(PPZCameraActivity.class, CameraTestSupport.delivered(started.intent));
        camera.findViewById(R.id.camera_photo).performClick();
        // The counter reads shots taken over the maximum, so one shutter press with a maximum of
        // three gives 1/3.
        assertEquals("1/3", ((TextView) camera.findViewById(R.id.tv_continue_count)).getText().toString());
        camera.findViewById(R.id.iv_return).performClick();
        // Returning hands the shot paths back under intent_pic_data; one shot gives one path,
        // pointing to a non-empty file.
        ArrayList<String> paths = shadowOf(camera).getResultIntent().getStringArrayListExtra("intent_pic_data");
        assertEquals(1, paths.size());
        assertTrue(new File(paths.get(0)).length() > 0);
        // 拍好的照片在线程里复制到用户的 CutPictures 目录
        File copy = new File(StorageUtils.getCutPicturesDir(camera, PHONE), new File(paths.get(0)).getName());
        // The copy is made off the main thread, so it is polled for rather than checked at once.
        waitUntil(copy::exists);

        // Replaying the camera's result into the question is what updates the page's upload text
        // and the answer bean.
        shadowOf(question).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("已拍1张，需上传1到3张", ((TextView) page.findViewById(R.id.tv_upload)).getText().toString());
        // The answer stores the copy's file name, not the full path the camera returned.
        assertEquals(copy.getName(), AnswerDetailBean.getInstance().getAnswerList().get(4).getImageList().get(0).getImage());
    }

    @Test
    public void tiltAndShakeShowTipsAndTheShotWaitsUntilSteadyAndUpright() throws Exception {
        CameraTestSupport.addCameras();
        CameraTestSupport.addGyroSensors();
        PPZCameraActivity camera = start(PPZCameraActivity.class, cameraIntent(true));
        View tiltTip = camera.findViewById(R.id.iv_tilt_tip);
        View shakeTip = camera.findViewById(R.id.iv_shake_tip);
        TextView count = camera.findViewById(R.id.tv_continue_count);

        // A pitch of -30 is far from the upright reading of -88 used later, so the tilt tip shows
        // and the shutter is disabled.
        CameraTestSupport.sendSensor(Sensor.TYPE_ORIENTATION, 0, -30, 0);
        assertEquals(View.VISIBLE, tiltTip.getVisibility());
        assertFalse(camera.findViewById(R.id.camera_photo).isEnabled());
        // 黑屏拍摄的快门：倾斜时先记下
        camera.findViewById(R.id.iv_off).performClick();
        camera.findViewById(R.id.iv_call).performClick();
        assertEquals("0/3", count.getText().toString());

        // Rates alternating between 0 and 1 on every axis read as shaking and bring up the shake
        // tip.
        for (float rate : new float[]{0, 1, 0, 1, 0, 0}) {
            CameraTestSupport.sendSensor(Sensor.TYPE_GYROSCOPE, rate, rate, rate);
        }
        assertEquals(View.VISIBLE, shakeTip.getVisibility());
        // Five still readings and then an upright pose of -88 pitch and 3 roll release the held
        // shot, which moves the counter to 1/3.
        for (int i = 0; i < 5; i++) {
            CameraTestSupport.sendSensor(Sensor.TYPE_GYROSCOPE, 0, 0, 0);
        }
        CameraTestSupport.sendSensor(Sensor.TYPE_ORIENTATION, 0, -88, 3);
        assertEquals(View.GONE, tiltTip.getVisibility());
        assertEquals("1/3", count.getText().toString());
        // The shake tip is checked as gone after one further still reading.
        CameraTestSupport.sendSensor(Sensor.TYPE_GYROSCOPE, 0, 0, 0);
        assertEquals(View.GONE, shakeTip.getVisibility());
    }

    @Test
    public void previewFocusFlashZoomAndFlipDriveTheCamera() {
        CameraTestSupport.addCameras();
        PPZCameraActivity activity = start(PPZCameraActivity.class, cameraIntent(false));
        // mCamera is read by reflection so the test can inspect the exact Camera object the
        // activity opened; it starts on camera id 0.
        Camera back = ReflectionHelpers.getField(activity, "mCamera");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Robolectric 不创建 Surface：手动通知取景框已就绪
        SurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.sv_camera)).getFakeSurfaceHolder();
        activity.surfaceCreated(holder);
        assertTrue(shadowOf(back).isPreviewing());
        // 点取景框对焦：对焦框显示到对焦完成
        View focus = activity.findViewById(R.id.view_focus);
        // A tap arrives as a single ACTION_UP at (300, 500) on the focus layer; it sets one focus
        // area and shows the focus frame.
        activity.findViewById(R.id.layout_focus).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 500, 0));
        assertEquals(View.VISIBLE, focus.getVisibility());
        assertEquals(1, back.getParameters().getFocusAreas().size());
        // Reporting autofocus success through the callback ends the focus and hides the frame.
        shadowOf(back).invokeAutoFocusCallback(true, back);
        assertEquals(View.GONE, focus.getVisibility());
        // One press of the flash button from its starting state selects auto flash.
        activity.findViewById(R.id.iv_Flashlamp).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, back.getParameters().getFlashMode());

        // 替身相机默认不能变焦：给它变焦能力后拖到变焦条顶端
        Camera.Parameters zoomable = back.getParameters();
        // Setting zoom-supported and max-zoom 30 makes the shadow camera report zoom; the bar's
        // maximum is set to the same 30.
        zoomable.set("zoom-supported", "true");
        zoomable.set("max-zoom", "30");
        back.setParameters(zoomable);
        SeekBar zoomBar = activity.findViewById(R.id.ZoomBar);
        zoomBar.setMax(30);
        // The bar needs a 40 by 200 layout so a touch can land on it; a down event at y 0, the top
        // of the bar, must give the maximum zoom of 30.
        zoomBar.layout(0, 0, 40, 200);
        zoomBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 0, 0));
        assertEquals(30, back.getParameters().getZoom());

        // Flipping releases the first camera and opens id 1, which is read again from mCamera;
        // preview runs on it and its flash is off.
        activity.findViewById(R.id.iv_flip).performClick();
        Camera front = ReflectionHelpers.getField(activity, "mCamera");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(front).isPreviewing());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, front.getParameters().getFlashMode());
    }

    /**
     * Builds a direct start with an empty shot list, a maximum of three, and single mode off;
     * checks sets both the fuzzy and the oblique check extras.
     */
    private static Intent cameraIntent(boolean checks) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPZCameraActivity.class);
        intent.putStringArrayListExtra("intent_pic_data", new ArrayList<String>());
        intent.putExtra("intent_pic_max_num", 3);
        intent.putExtra("intent_fuzzy_check", checks);
        intent.putExtra("intent_oblique_check", checks);
        intent.putExtra("intent_camera_single", false);
        return intent;
    }
}
