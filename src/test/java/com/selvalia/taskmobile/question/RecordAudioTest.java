/*
 * Runs the audio question (page index 6) of sub-task S6003 through Robolectric. The questionnaire
 * is opened at the store's coordinates, a clip is recorded through the popup, and the test checks
 * the finished file, the stored answer and that no parts are left before playing it back. The
 * second test reports a nearly empty filesystem before recording starts and expects a refusal.
 * Every test first gives the shadow media player a known clip length so playback can start.
 */
package com.selvalia.taskmobile.question;

import android.os.Environment;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.service.RecorderService;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;
import com.selvalia.taskmobile.utils.AudioPartFiles;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.selvalia.taskmobile.question.QuestionScreens.open;
import static com.selvalia.taskmobile.question.QuestionScreens.page;
import static com.selvalia.taskmobile.question.QuestionScreens.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recording an audio answer in the audio question (question 7 of T1006), playing it, and no room to record. */
public class RecordAudioTest extends AppTestBase {

    @Before
    public void mediaInfo() {
        // Every data source is reported as 3000 ms long with a preparation delay of 0, so the
        // popup's player can prepare and start in the shadow instead of meeting unknown media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void recordedAnswerLandsInTheAudioFolderAndPlays() throws Exception {
        signIn();
        QuestionDetailActivity activity = open("S6003", 29.6470, 91.0620).get();
        record(activity, 6);
        // The key T1006S60036 reads as the task T1006, the sub-task S6003 and the recorded page 6
        // run together. The same key names the finished file here and the part files checked
        // below.
        File recorded = new File(AudioPartFiles.getAudioDir(activity), "completed_T1006S60036.amr");
        assertTrue(recorded.isFile());
        assertEquals(recorded.getName(), AnswerDetailBean.getInstance().getAnswerList().get(6).getAnswer());
        // Once recording is complete, no part files may remain under that key.
        assertTrue(AudioPartFiles.getPartFiles(activity, "T1006S60036").isEmpty());

        // 题目中的播放条打开录音窗口，播放录好的文件
        page(activity, 6).findViewById(R.id.item_record_audio_question_play_layout).performClick();
        activity.findViewById(R.id.view_record_audio_play_ic).performClick();
        TextView status = activity.findViewById(R.id.view_record_audio_play_status);
        assertEquals(activity.getString(R.string.string_record_playing), status.getText().toString());
    }

    @Test
    public void recordingIsRefusedWithoutRoom() throws Exception {
        signIn();
        QuestionDetailActivity activity = open("S6003", 29.6470, 91.0620).get();
        // Registers 100 blocks in total, free and available, against the 100000 of each that
        // record() registers, so the space check before recording fails.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        page(activity, 6).findViewById(R.id.item_record_audio_question_record_layout).performClick();
        activity.findViewById(R.id.view_record_audio_start_layout).performClick();
        assertEquals("内存已满", ShadowToast.getTextOfLatestToast());
        // The refusal must also leave the recorder service stopped, not just show the toast.
        assertFalse(RecorderService.isRecording());
    }
}
