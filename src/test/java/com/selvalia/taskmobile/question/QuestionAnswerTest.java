/*
 * Covers answering a booked task's questionnaire through the QuestionScreens helpers, plus two
 * checks that build question and answer objects directly. The first test answers several question
 * kinds and leaves. It then clears the answers held by the AnswerDetailBean singleton and reopens,
 * so the answers must come from AnswerCache, and finally submits. The AnswerDetailBean singleton
 * is state shared across steps and tests. Its response id is read before a submit, and setting its
 * answer list changes what the reopened screen and ConditionFormatter read. Other tests cover
 * submitting later with a deadline, deleting a photo in the preview, and keeping an email's case.
 */
package com.selvalia.taskmobile.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.widget.ConditionFormatter;
import com.selvalia.taskmobile.widget.question.QuestionViewBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.selvalia.taskmobile.question.QuestionScreens.idle;
import static com.selvalia.taskmobile.question.QuestionScreens.open;
import static com.selvalia.taskmobile.question.QuestionScreens.page;
import static com.selvalia.taskmobile.question.QuestionScreens.pager;
import static com.selvalia.taskmobile.question.QuestionScreens.photo;
import static com.selvalia.taskmobile.question.QuestionScreens.pick;
import static com.selvalia.taskmobile.question.QuestionScreens.picture;
import static com.selvalia.taskmobile.question.QuestionScreens.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering the questionnaire of a booked task (T1006 of the seed) and submitting it now or later. */
public class QuestionAnswerTest extends AppTestBase {

    @Test
    public void answeredKeptAcrossLeavingAndSubmittedWithFiles() throws Exception {
        signIn();
        book("S6001", 1);
        ActivityController<QuestionDetailActivity> controller = open("S6001", 29.6530, 91.1170);
        QuestionDetailActivity activity = controller.get();
        // Nine pager pages; the indexes passed to page below address them directly.
        assertEquals(9, pager(activity).getAdapter().getCount());
        EditText count = page(activity, 1).findViewById(R.id.item_text_question_edit);
        activity.findViewById(R.id.tv_next_or_complete).performClick();
        // Pressing next with page 1's number field still empty is refused with the integer tip;
        // the field is filled only afterwards.
        assertEquals(activity.getString(R.string.string_text_validate_int_tips), ShadowToast.getTextOfLatestToast());
        count.setText("3");
        pick(page(activity, 2), 0);
        // Two option indexes on page 3 pick two options of one question.
        pick(page(activity, 3), 0, 2);
        // 分类题：点开"饮料"，在其页面中作答后返回
        RecyclerView categories = page(activity, 4).findViewById(R.id.item_category_question_recycler);
        // A RecyclerView has no child views until it is laid out, so the first category row cannot
        // be clicked before this.
        layOut(categories);
        categories.getChildAt(0).performClick();
        idle();
        pick(activity.findViewById(R.id.activity_question_detail_fragment_container), 1);
        activity.onBackPressed();
        idle();
        // Back must pop the category page, leaving the fragment container empty and the pager in
        // front.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.activity_question_detail_fragment_container)).getChildCount());
        photo(activity, 5, "door_s6001.jpg");
        picture(activity, 5, "shelf_s6001.jpg");
        record(activity, 6);

        // 退出时保存，再次进入时从缓存恢复（答案在线程里写入缓存文件）
        QuestionDetailActivity answering = activity;
        waitUntil(() -> AnswerCache.getInstance(answering).loadAnswer("T1006", "S6001") != null);
        // The lookup matches the sub-task id exactly; "S600" is a prefix of "S6001" yet finds
        // nothing.
        assertNull(AnswerCache.getInstance(answering).loadAnswer("T1006", "S600")); // not another sub-task's answer
        activity.onBackPressed();
        // android.R.id.button1 is the dialog's positive button, which saves and leaves here.
        shownDialog(activity).findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(activity.isFinishing());
        controller.close();
        // With the in-memory list cleared, the page-1 answer checked below can only come from the
        // disk cache.
        AnswerDetailBean.getInstance().setAnswerList(null); // as after the app's end: the answers come from the disk cache
        activity = open("S6001", 29.6530, 91.1170).get();
        String goOn = activity.getString(R.string.string_uncomplete_answer_tips);
        // The resume prompt is found by its text, because other dialogs may be showing.
        waitUntil(() -> dialogWith(goOn) != null);
        dialogWith(goOn).findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("3", ((EditText) page(activity, 1).findViewById(R.id.item_text_question_edit)).getText().toString());

        // 分页题：一页中的几道小题
        ((EditText) page(activity, 8).findViewById(R.id.item_text_question_edit)).setText("12");
        pick(page(activity, 8), 0);
        picture(activity, 8, "seats_s6001.jpg");
        page(activity, 7);
        page(activity, 8); // shown again, with its saved photo
        picture(activity, 8, "aisle_s6001.jpg");
        // Taken before submitting, as the server's copy is looked up by this id afterwards.
        String responseId = AnswerDetailBean.getInstance().getResponseId();
        assertTrue(post("userInfos/getBookedTaskList", "{}").toString().contains("S6001"));
        activity.findViewById(R.id.tv_submit_now).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.string_answer_submit_completed), ShadowToast.getTextOfLatestToast());
        String stored = SERVER.response(responseId);
        // The trailing comma in the option entries stops a longer option text that starts the same
        // way from matching.
        for (String part : new String[]{"\"answer\":\"3\"", "\"option\":\"不缺货\",", "door_s6001.jpg", "shelf_s6001.jpg", "completed_T1006S60016.amr",
                "\"answer\":\"12\"", "\"option\":\"提供\",", "seats_s6001.jpg"}) {
            assertTrue(part + " in " + stored, stored.contains(part));
        }
        // Splitting on the two names and subtracting one counts their matches, e.g. three pieces
        // mean two photos. Redisplaying page 8 must not have stored its first photo twice.
        assertEquals(stored, 2, stored.split("seats_s6001.jpg|aisle_s6001.jpg").length - 1);
        // After submitting, S6001 must have left the booked task list it was in before.
        assertFalse(post("userInfos/getBookedTaskList", "{}").toString().contains("S6001"));
    }

    @Test
    public void emailAnswerKeepsItsCase() {
        QuestionDetailBean.QuestionListBean question = new QuestionDetailBean.QuestionListBean();
        question.setInputNum("3");
        EditText edit = new QuestionViewBuilder(RuntimeEnvironment.getApplication(), question, true, false)
                .getQuestionTypeView(0).findViewById(R.id.item_text_question_edit);
        // The field is built for inputNum "3" with no activity behind it, and the address must
        // come back with its case unchanged.
        edit.setText("li.ming@example.com");
        assertEquals("li.ming@example.com", edit.getText().toString());
    }

    @Test
    public void everyLogicEntryKeepsItsPlaceholder() {
        QuestionDetailBean.QuestionListBean question = new QuestionDetailBean.QuestionListBean();
        question.setQuestionNum("Q1");
        // The variables are split on ";", and each result fills one %s in order. With no choices
        // and answer "b", only the third variable holds, giving "false||false||true".
        question.setVariables("Q1.choice.contains('a');Q1.values;Q1.values.contains('b')");
        question.setLogic("%s||%s||%s");
        AnswerDetailBean.AnswerListBean answer = new AnswerDetailBean.AnswerListBean();
        answer.setChoiceList(new ArrayList<>());
        answer.setAnswer("b");
        AnswerDetailBean.getInstance().setAnswerList(Collections.singletonList(answer));
        assertEquals("false||false||true", ConditionFormatter.formatLogicString(0, Collections.singletonList(question)));
    }

    @Test
    public void submittedLaterKeepsTheAnswersWithTheirDeadline() throws Exception {
        signIn();
        book("S6002", 1);
        QuestionDetailActivity activity = open("S6002", 29.6550, 91.1320).get();
        ((EditText) page(activity, 1).findViewById(R.id.item_text_question_edit)).setText("2");
        pick(page(activity, 2), 1);
        pick(page(activity, 3), 1);
        photo(activity, 5, "door_s6002.jpg");
        String responseId = AnswerDetailBean.getInstance().getResponseId();
        page(activity, 8);
        activity.findViewById(R.id.tv_submit_later).performClick();
        // Submitting later first shows a confirmation dialog, confirmed through its positive
        // button.
        waitUntil(() -> shownDialog(activity) != null);
        shownDialog(activity).findViewById(android.R.id.button1).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.string_answer_submit_later_completed), ShadowToast.getTextOfLatestToast());
        String stored = SERVER.response(responseId);
        // status 0 marks the response as saved but not submitted, while the photo is already
        // stored.
        assertTrue(stored, stored.contains("\"status\":0") && stored.contains("door_s6002.jpg"));
        AnswerDetailBean kept = null;
        // If no cached answer has this response id, kept stays null and the next assertion throws.
        for (AnswerDetailBean bean : AnswerCache.getInstance(activity).loadAnswers(true)) {
            if (responseId.equals(bean.getResponseId())) kept = bean;
        }
        assertTrue(stored, stored.contains("\"submitLastTime\":\"" + kept.getSubmitLaterLastTime() + "\""));
        // Index 1 of the answer list holds page 1's answer, so list indexes follow page indexes.
        assertEquals("2", kept.getAnswerList().get(1).getAnswer());
    }

    @Test
    public void previewDeletesAPhotoFromTheAnswer() throws Exception {
        signIn();
        QuestionDetailActivity activity = open("S6003", 29.6470, 91.0620).get();
        photo(activity, 5, "door_s6003.jpg");
        picture(activity, 5, "shelf_s6003.jpg");
        page(activity, 5).findViewById(R.id.iv_picture).performClick();
        // The preview is started for a result; the intent is taken from Robolectric's record and
        // started by hand.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, intent);
        ViewGroup root = preview.findViewById(android.R.id.content);
        ((Button) ((ViewGroup) root.getChildAt(0)).getChildAt(2)).performClick();
        // The preview is finished before its result is read, then the result is handed back to the
        // question screen with receiveResult, since Robolectric does not pass results between
        // activities.
        preview.finish();
        shadowOf(activity).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        // Of the two photos on page 5, only the first one stays.
        List<AnswerDetailBean.AnswerListBean.ImageListBean> images = AnswerDetailBean.getInstance().getAnswerList().get(5).getImageList();
        assertEquals(1, images.size());
        assertEquals("door_s6003.jpg", images.get(0).getImage());
    }
}
