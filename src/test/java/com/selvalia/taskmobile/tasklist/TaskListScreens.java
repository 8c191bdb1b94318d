/*
 * Steps shared by the tests of this package. post turns AppTestBase.post's checked exceptions into
 * an AssertionError, so it can be called inside waitUntil lambdas. row finds a shop's row in one
 * tab's fragment, which it fetches from TaskFragmentCache. startAnswer fills the app's shared
 * AnswerDetailBean, writes its photo file and saves the page position in AnswerCache. It then
 * waits until the cache has written that answer, so callers can read it back right away.
 */
package com.selvalia.taskmobile.tasklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean.AnswerListBean;
import com.selvalia.taskmobile.ui.task.fragmentcache.TaskFragmentCache;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static com.selvalia.taskmobile.AppTestBase.withText;

/** Steps on the my-task-list screen and the stand-in shared by the tests of this package. */
final class TaskListScreens {

    static String post(String path, String reqobj) {
        try {
            return AppTestBase.post(path, reqobj).toString();
        } catch (Exception e) {
            // AssertionError is unchecked, so callers inside lambdas need not declare exceptions.
            throw new AssertionError(e);
        }
    }

    /** The shown row with the given shop in tab index (booked, not finished, not submitted, to modify); an emptied list is hidden. */
    static View row(int index, String shop) {
        // Tabs 0 to 3 map to fragment keys 301 to 304 (tab 2 gives 303), and only the booked tab
        // uses a different recycler id.
        RecyclerView list = TaskFragmentCache.getFragment(301 + index).getView()
                .findViewById(index == 0 ? R.id.fragment_task_book_recycler : R.id.rv_task);
        // An emptied list is hidden, so callers test a row == null result to see that a row was
        // removed.
        if (list.getVisibility() != View.VISIBLE) return null;
        // measure(0, 0) is an unspecified spec for both dimensions; the tall layout that follows
        // gives every row bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) if (withText(list.getChildAt(i), shop) != null) return list.getChildAt(i);
        return null;
    }

    /** An answer begun on the questionnaire (text and a photo): the app's current answer, cached at page 1. */
    static AnswerDetailBean startAnswer(String subTaskId, String shop) throws Exception {
        AnswerDetailBean answer = AnswerDetailBean.getInstance();
        answer.setTaskId("T1005");
        answer.setSubTaskId(subTaskId);
        // The random response id is what the wait below matches, so an older cached answer cannot
        // satisfy it.
        answer.setResponseId(UUID.randomUUID().toString());
        answer.setUid("10001");
        answer.setReallyAddress(shop);
        answer.setStartTime(CountdownUtils.getCurrentTime());
        AnswerListBean text = new AnswerListBean();
        text.setqId("q501");
        text.setAnswer("2");
        AnswerListBean photo = new AnswerListBean();
        photo.setqId("q502");
        photo.setType(3);
        AnswerListBean.ImageListBean image = new AnswerListBean.ImageListBean();
        // The image name embeds the response id, so two started answers never share a photo file.
        image.setImage("door_" + answer.getResponseId() + ".jpg");
        photo.setImageList(new ArrayList<>(Arrays.asList(image)));
        answer.setAnswerList(new ArrayList<>(Arrays.asList(text, photo)));
        Context app = RuntimeEnvironment.getApplication();
        // Writes a three-byte file into the signed-in phone's cut-pictures directory, so the photo
        // exists on disk when the answer is later submitted.
        Files.write(new File(StorageUtils.getCutPicturesDir(app, LoginUtils.getPhone()), image.getImage()).toPath(), new byte[]{1, 2, 3});
        AnswerCache.getInstance(app).savePagePosition("T1005", subTaskId, 1);
        // 单线程池写入：排在写入之后的空任务完成时，写入已结束
        Field executor = AnswerCache.class.getDeclaredField("executor");
        // The executor field is private, so it must be made accessible before the probe task is
        // submitted; get waits up to 20 seconds and throws if the queue does not drain.
        executor.setAccessible(true);
        ((ExecutorService) executor.get(AnswerCache.getInstance(app))).submit(() -> { }).get(20, TimeUnit.SECONDS);
        // Then the cache is polled until loadAnswer returns an answer with this response id.
        AppTestBase.waitUntil(() -> {
            AnswerDetailBean kept = AnswerCache.getInstance(app).loadAnswer("T1005", subTaskId);
            return kept != null && answer.getResponseId().equals(kept.getResponseId());
        });
        return answer;
    }
}
