/*
 * Drives the stitch camera. One test goes from a question page through the stitch detail screen:
 * it shoots a row of photos, deletes one, and returns the rest to the answer. The other checks
 * auto mode, which shoots only when the device is steady and upright and then waits for a change
 * of pose before the next shot. The shoot helper starts the camera the detail screen launched,
 * presses the shutter, finishes, and replays the result into the detail screen, returning the
 * StitchImgBean it carried. The row is looked up and laid out again after each change so its
 * children match the adapter.
 */
package com.selvalia.taskmobile.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.ui.camera.stitch.StitchCameraActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.ui.question.activity.QuestionStitchDetailActivity;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A stitched photo row shot with the stitch camera. */
public class StitchCameraTest extends AppTestBase {

    @Test
    public void rowIsShotListedTrimmedAndHandedBackToTheAnswer() throws Exception {
        signIn();
        CameraTestSupport.addCameras();
        QuestionDetailActivity question = CameraTestSupport.openQuestions("T1002", "S2001", 31.1950, 121.4370);
        ViewPager pager = question.findViewById(R.id.vp_question);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
        View page = CameraTestSupport.page(pager, 2);
        page.findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(question).getNextStartedActivityForResult();
        // A stitch question's camera button opens the detail screen for a result instead of the
        // camera itself.
        QuestionStitchDetailActivity detail = start(QuestionStitchDetailActivity.class, CameraTestSupport.delivered(toDetail.intent));

        detail.findViewById(R.id.iv_first_takePicture).performClick();
        // The first camera start takes one shot; shoot finishes it and hands it back before the
        // row is read.
        shoot(detail, 1);
        ViewGroup rows = detail.findViewById(R.id.layout_stitch_container);
        // 第一张下面是"向下"占位，再往后是"向右"占位
        layOut(row(rows)).getChildAt(1).findViewById(R.id.item_rl_iv).performClick();
        // After a second start takes two more shots, the returned row holds all three images, and
        // each image's getRow gives its position plus one.
        List<StitchImgBean.ImagesBean> shot = shoot(detail, 2).getImages();
        assertEquals(3, shot.size());
        for (int i = 0; i < shot.size(); i++) {
            assertEquals(i + 1, shot.get(i).getRow());
            // Each shot is copied by name into the user's CutPictures directory off the main
            // thread, so each copy is awaited.
            File copy = new File(StorageUtils.getCutPicturesDir(detail, PHONE), new File(shot.get(i).getImage()).getName());
            waitUntil(copy::exists);
        }

        RecyclerView list = layOut(row(rows));
        // Three photos give five children in the row, and the third child carries a visible delete
        // button.
        assertEquals(5, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.del_splicing).getVisibility());
        // Deleting asks for confirmation, and the dialog text is checked before confirming.
        list.getChildAt(2).findViewById(R.id.del_splicing).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这张照片吗？", ((TextView) confirm.findViewById(R.id.tv_information)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        // Confirming removes one child at once, but the third shot's file is deleted later, so it
        // is polled for.
        assertEquals(4, layOut(row(rows)).getChildCount());
        waitUntil(() -> !new File(shot.get(2).getImage()).exists());

        detail.findViewById(R.id.stitch_complete).performClick();
        // stitch_complete finishes with result code 0x13, which is passed back to the question
        // unchanged.
        assertEquals(0x13, shadowOf(detail).getResultCode());
        shadowOf(question).receiveResult(toDetail.intent, 0x13, CameraTestSupport.delivered(shadowOf(detail).getResultIntent()));
        // Two photos remain, within the question's 1 to 10 limit, and the answer keeps them by
        // file name, the second being the second shot.
        assertEquals("已拍2张，需上传1到10张", ((TextView) page.findViewById(R.id.tv_upload)).getText().toString());
        List<StitchImgBean.ImagesBean> answer = AnswerDetailBean.getInstance().getAnswerList().get(2)
                .getStitchImageList().get(0).getImages();
        assertEquals(2, answer.size());
        assertEquals(new File(shot.get(1).getImage()).getName(), answer.get(1).getImage());
    }

    @Test
    public void autoModeShootsOnceWhenSteadyAndUprightThenWaitsForAMove() {
        CameraTestSupport.addCameras();
        CameraTestSupport.addGyroSensors();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StitchCameraActivity.class);
        // Started directly with the down direction and no earlier row.
        intent.putExtra("intent_stitch_direction", "stitch_camera_down");
        StitchCameraActivity camera = start(StitchCameraActivity.class, intent);
        // 缩略格子：已拍的每张一格，外加下一张的一格
        ViewGroup thumb = camera.findViewById(R.id.stv_thumb);
        camera.findViewById(R.id.tv_camera_auto).performClick();
        // Auto mode disables the manual shutter.
        assertFalse(camera.findViewById(R.id.camera_photo).isEnabled());
        // Six still readings, an upright pose, and then 1200 ms of main looper time give one
        // automatic shot: two thumbnail cells.
        for (int i = 0; i < 6; i++) {
            CameraTestSupport.sendSensor(Sensor.TYPE_GYROSCOPE, 0, 0, 0);
        }
        CameraTestSupport.sendSensor(Sensor.TYPE_ORIENTATION, 0, -88, 3);
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(2, thumb.getChildCount());

        // Tilting away and back, with 600 ms of looper time after each, allows a second shot only
        // after the pose has changed, giving three cells.
        CameraTestSupport.sendSensor(Sensor.TYPE_ORIENTATION, 0, -30, 0);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        CameraTestSupport.sendSensor(Sensor.TYPE_ORIENTATION, 0, -88, 3);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(3, thumb.getChildCount());
    }

    /** Opens the camera the detail screen started, takes the shots, finishes and hands the row back. */
    private static StitchImgBean shoot(Activity detail, int shots) {
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        StitchCameraActivity camera = start(StitchCameraActivity.class, CameraTestSupport.delivered(started.intent));
        for (int i = 0; i < shots; i++) {
            camera.findViewById(R.id.camera_photo).performClick();
        }
        // The camera may finish itself once the shots are taken, so btn_finish is pressed only if
        // it has not.
        if (!camera.isFinishing()) {
            camera.findViewById(R.id.btn_finish).performClick();
        }
        // The result intent goes through delivered before being replayed, and its
        // intent_stitch_data extra is the row returned.
        Intent result = CameraTestSupport.delivered(shadowOf(camera).getResultIntent());
        shadowOf(detail).receiveResult(started.intent, shadowOf(camera).getResultCode(), result);
        return (StitchImgBean) result.getSerializableExtra("intent_stitch_data");
    }

    private static RecyclerView row(ViewGroup rows) {
        // The container's first child holds the row's RecyclerView.
        return rows.getChildAt(0).findViewById(R.id.rv_stitch);
    }
}
