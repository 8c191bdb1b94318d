package com.selvalia.taskmobile.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;


import static org.robolectric.Shadows.shadowOf;

/** Steps through the questionnaire screen of task T1006 of the seed, as a user does. */
final class QuestionScreens {

    /** At the sub-task's store, its questionnaire opened with the extras the task detail screen sends. */
    static ActivityController<QuestionDetailActivity> open(String subTaskId, double lat, double lng) throws Exception {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("intent_task_id", "T1006").putExtra("intent_subtask_id", subTaskId)
                .putExtra("intent_task_type", 1).putExtra("intent_range", 500)
                .putExtra("intent_latitude", lat).putExtra("intent_longitude", lng).putExtra("intent_my_book", true);
        ActivityController<QuestionDetailActivity> controller = AppTestBase.startController(QuestionDetailActivity.class, intent);
        // the pages, or the screen's question whether to go on with the cached answer
        AppTestBase.waitUntil(() -> pager(controller.get()).getAdapter().getCount() > 0 || AppTestBase.shownDialog(controller.get()) != null);
        return controller;
    }

    static ViewPager pager(QuestionDetailActivity activity) {
        return activity.findViewById(R.id.vp_question);
    }

    /** Turns to the page (as the answer of the page's logic check does) and returns its view. */
    static View page(QuestionDetailActivity activity, int index) {
        pager(activity).setCurrentItem(index);
        idle();
        return ((FragmentStatePagerAdapter) pager(activity).getAdapter()).getItem(index).getView();
    }

    /** Taps rows of the choice list under the view. */
    static void pick(View view, int... rows) {
        RecyclerView list = view.findViewById(R.id.item_choice_question_recycler);
        AppTestBase.layOut(list);
        for (int row : rows) {
            list.getChildAt(row).performClick();
        }
        idle();
    }

    /** Chooses camera or album in the image question's source dialog and returns the screen started. */
    static Intent imageSource(QuestionDetailActivity activity, int index, boolean camera) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ClickThrottle.resetClickTime(); // the throttle reads the wall clock: a user's next tap comes later
        page(activity, index).findViewById(R.id.iv_camera).performClick();
        AppTestBase.shownDialog(activity).findViewById(camera ? android.R.id.button1 : android.R.id.button2).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** A photo taken through the camera screen, which hands back its picture list. */
    static void photo(QuestionDetailActivity activity, int index, String name) throws Exception {
        Intent camera = imageSource(activity, index, true);
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(file(StorageUtils.getCutPicturesDir(activity, GlobalUserInfoBean.getInstance().getPhone()), name).getPath());
        shadowOf(activity).receiveResult(camera, 0x11, new Intent().putStringArrayListExtra("intent_pic_data", pictures));
        idle();
    }

    /** A picture picked from the gallery through the picture selector. */
    static void picture(QuestionDetailActivity activity, int index, String name) throws Exception {
        Intent select = imageSource(activity, index, false);
        Activity selector = AppTestBase.start(PictureSelectorActivity.class, select);
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        File picked = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), name);
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(activity).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
    }

    private static File file(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /** Records a clip in the audio question's recording popup and completes it. */
    static void record(QuestionDetailActivity activity, int index) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        page(activity, index).findViewById(R.id.item_record_audio_question_record_layout).performClick();
        activity.findViewById(R.id.view_record_audio_start_layout).performClick();
        activity.findViewById(R.id.view_record_audio_complete_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
