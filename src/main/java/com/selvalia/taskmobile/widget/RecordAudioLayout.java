/*
 * Shows a popup that records a task's audio in parts through AudioRecorder, plays a finished
 * recording back, and keeps its controls in step with the recorder's state. Clicks and service
 * broadcasts drive the recorder. The recorder calls back onStateChanged, which goes through
 * updateUI to one of four layouts and restarts the timer runnables, which repost themselves on
 * mHandler while recording or playing. The host must call RecordOnResume to register the broadcast
 * receiver before it calls RecordOnDestory, which releases the recorder and unregisters it.
 * Completing a recording merges the task's part files, switches to paused playback of the merged
 * file and reports it to the RecordStatusListener.
 */
package com.selvalia.taskmobile.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.service.AudioRecorder;
import com.selvalia.taskmobile.service.RecorderService;
import com.selvalia.taskmobile.service.StorageChecker;
import com.selvalia.taskmobile.utils.AudioPartFiles;
import com.selvalia.taskmobile.utils.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Recorder states: 0 = not recording, 1 = recording, 2 = playing, 3 = playback stopped.
 */
public class RecordAudioLayout extends FrameLayout implements View.OnClickListener, AudioRecorder.RecorderStateListener {

    /**
     * startRecording compares mRequestedType against this value, and it is the only type it
     * accepts.
     */
    private static final String AUDIO_AMR = "audio/amr";
    private LinearLayout mStartRecordLayout;
    private LinearLayout mConsoleLayout;
    private LinearLayout mRestartRecordLayout;
    private LinearLayout mCompleteLayout;

    private LinearLayout mRecordLayout;
    private ImageView mBtnRecord;
    private ImageView mBtnPauseRecord;

    private TextView mTvRecordTime;
    private TextView mTvRecordStatus;

    private LinearLayout mPlayLayout;
    private ImageView mBtnPlay;
    private ImageView mBtnPausePlay;

    private TextView mTvPlayTime;
    private TextView mTvPlayStatus;
    private ImageView mBtnClosed;

    /**
     * The three colors are resolved once in initView: mDoingColor for active recording or playing,
     * mIdleColor for paused playback, mRecordPauseColor for paused recording.
     */
    private int mRecordPauseColor;
    private int mDoingColor;
    private int mIdleColor;
    /**
     * Takes minutes then seconds as its two arguments, so 125 seconds is formatted with 2 and 5.
     */
    private String mTimerFormat;

    /**
     * This is the view's context cast to Activity, so initView throws ClassCastException if the
     * view is built with any other context.
     */
    private Activity mContext;
    private AudioRecorder mRecorder;

    private String mRequestedType = AUDIO_AMR;
    private static final String FILE_EXTENSION_AMR = ".amr";

    /**
     * Created with no looper argument, so it posts to the thread that constructed the view; both
     * timer runnables run there and are removed when the recorder goes idle.
     */
    private final Handler mHandler = new Handler();
    /**
     * When true, the timer runnables skip their update, and because the update is what reposts
     * them, both loops end.
     */
    private boolean mStopUiUpdate = false;

    private String mTaskName;

    /**
     * Passed as the last argument of mRecorder.start.
     */
    private int mMaxRecordLength;
    /**
     * Gates the pause-record button: when false, a toast is shown and recording goes on.
     */
    private boolean mIsCanStop;
    /**
     * Playback file handed to mRecorder.play along with mTaskName; it is cleared by both show
     * methods and set by show or skipPlayStatus.
     */
    private String mPlayPath;

    private RecordStatusListener mRecordStatusChangeListener;

    /**
     * When true, the close button only hides the view, and the record ticks and syncRecorderStatus
     * report state to the listener.
     */
    private boolean mIsWholeRecord;
    /**
     * Built once in initView and registered and unregistered by RecordOnResume and
     * RecordOnDestory.
     */
    private RecordReceiver mRecorderReceiver;

    public RecordAudioLayout(Context context) {
        super(context);
        initView();
    }

    public RecordAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordAudioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors end here: it creates the recorder with this view as its listener,
     * inflates the popup into this FrameLayout, caches colors and views, and routes every
     * clickable view to onClick.
     */
    private void initView() {
        requestDisallowInterceptTouchEvent(true);
        mContext = ((Activity) getContext());
        mRecorder = new AudioRecorder(mContext);
        mRecorder.setStateListener(this);
        mRecorderReceiver = new RecordReceiver();

        LayoutInflater.from(mContext).inflate(R.layout.view_record_audio_popup, this);
        // Hardware volume keys then adjust the music stream while this activity is in front.
        mContext.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mDoingColor = mContext.getResources().getColor(R.color.color_main_hue);
        mIdleColor = mContext.getResources().getColor(R.color.font_content);
        mRecordPauseColor = mContext.getResources().getColor(R.color.color_warning);
        mTimerFormat = getResources().getString(R.string.string_record_timer_format);

        mStartRecordLayout = (LinearLayout) findViewById(R.id.view_record_audio_start_layout);
        mConsoleLayout = (LinearLayout) findViewById(R.id.view_record_audio_console_layout);
        mRestartRecordLayout = (LinearLayout) findViewById(R.id.view_record_audio_restart_layout);
        mCompleteLayout = (LinearLayout) findViewById(R.id.view_record_audio_complete_layout);
        mRecordLayout = (LinearLayout) findViewById(R.id.view_record_audio_record_status_layout);
        mPlayLayout = (LinearLayout) findViewById(R.id.view_record_audio_play_status_layout);

        mBtnRecord = (ImageView) findViewById(R.id.view_record_audio_record_ic);
        mBtnPauseRecord = (ImageView) findViewById(R.id.view_record_audio_record_pause_ic);
        mBtnPlay = (ImageView) findViewById(R.id.view_record_audio_play_ic);
        mBtnPausePlay = (ImageView) findViewById(R.id.view_record_audio_play_pause_ic);

        mTvRecordTime = (TextView) findViewById(R.id.view_record_audio_record_time);
        mTvPlayTime = (TextView) findViewById(R.id.view_record_audio_play_time);
        mTvRecordStatus = (TextView) findViewById(R.id.view_record_audio_record_status);
        mTvPlayStatus = (TextView) findViewById(R.id.view_record_audio_play_status);

        mBtnClosed = (ImageView) findViewById(R.id.view_record_audio_closed);

        mStartRecordLayout.setOnClickListener(RecordAudioLayout.this);
        mBtnRecord.setOnClickListener(RecordAudioLayout.this);
        mBtnPauseRecord.setOnClickListener(RecordAudioLayout.this);
        mBtnPlay.setOnClickListener(RecordAudioLayout.this);
        mBtnPausePlay.setOnClickListener(RecordAudioLayout.this);
        mRestartRecordLayout.setOnClickListener(RecordAudioLayout.this);
        mCompleteLayout.setOnClickListener(RecordAudioLayout.this);
        mBtnClosed.setOnClickListener(RecordAudioLayout.this);
    }

    /**
     * It requires mounted external storage and free space; if either fails it shows a toast and
     * redraws from the recorder's current state without starting. Otherwise it pauses other music
     * players, then starts AMR-NB recording for mTaskName.
     */
    private void startRecording() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast("SD card is required");
            updateUI();
        } else {
            if (!StorageChecker.hasFreeSpace()) {
                ToastUtils.showToast("内存已满");
                updateUI();
            } else {
                // Other players are asked to pause before recording takes the audio input.
                stopAudioPlayback();
                if (AUDIO_AMR.equals(mRequestedType)) {
                    mRecorder.start(MediaRecorder.OutputFormat.AMR_NB, mTaskName, FILE_EXTENSION_AMR, true, mMaxRecordLength);
                } else {
                    // Reached only if mRequestedType differs from AUDIO_AMR; it starts as
                    // AUDIO_AMR and is not reassigned in this class.
                    throw new IllegalArgumentException("Invalid output file type requested");
                }
            }
        }
    }

    /**
     * Redraws the status labels from the live state. In whole-record mode it reports recording or
     * idle state with the elapsed time to the listener. Only while recording does it redraw the
     * time and repost itself after 500 ms, so the loop stops on its own once the state leaves
     * RECORDING_STATE.
     */
    private void updateRecordTimer() {
        int playerState = mRecorder.getState();
        boolean recording = (playerState == AudioRecorder.RECORDING_STATE);
        boolean pause = (playerState == AudioRecorder.IDLE_STATE);

        switchTextStatus(playerState);

        if (mRecordStatusChangeListener != null && mIsWholeRecord) {
            long elapseRecorder = mRecorder.getElapsedTime();
            if (recording || pause) {
                mRecordStatusChangeListener.onStatusChange(mTaskName, playerState, elapseRecorder, null, false);
            }
        }

        if (recording) {
            formatRecordTimer();
            mHandler.postDelayed(mUpdateRecordTimer, 500L);
        }

    }

    private Runnable mUpdateRecordTimer = new Runnable() {
        @Override
        public void run() {
            if (!mStopUiUpdate) {
                updateRecordTimer();
            }
        }
    };

    private Runnable mUpdatePlayTimer = new Runnable() {
        @Override
        public void run() {
            if (!mStopUiUpdate) {
                updatePlayTimer();
            }
        }
    };
    /**
     * The elapsed time is read as seconds: 754 gives minutes 12 and seconds 34.
     */
    private void formatRecordTimer() {
        long seconds = mRecorder.getElapsedTime();
        String timeStr = String.format(mTimerFormat, seconds / 60, seconds % 60);
        mTvRecordTime.setText(timeStr);
    }

    /**
     * Reposts every 10 ms only while playing, so pausing or stopping playback ends the loop.
     */
    private void updatePlayTimer() {
        if (mRecorder.getState() == AudioRecorder.PLAYING_STATE) {
            formatPlayTimer();
            switchTextStatus(AudioRecorder.PLAYING_STATE);
            mHandler.postDelayed(mUpdatePlayTimer, 10);
        }
    }

    private void formatPlayTimer() {
        // The progress is multiplied by the duration and truncated: progress 0.5 with a duration
        // of 75 gives 37, so the format gets 0 and 37 for the played part and 1 and 15 for the
        // total.
        long playSeconds = (long) (mRecorder.getPlayProgress() * mRecorder.getPlayDuration());
        long totalSeconds = mRecorder.getPlayDuration();
        String timeStr = String.format(mTimerFormat, playSeconds / 60, playSeconds % 60);
        String totalStr = String.format(mTimerFormat, totalSeconds / 60, totalSeconds % 60);

        mTvPlayTime.setTextColor(mDoingColor);
        mTvPlayTime.setText(timeStr + "/" + totalStr);
    }

    /**
     * Sets label texts and colors for the given state; any state not listed changes nothing.
     * PLAYING_PAUSED_STATE has no break, so after setting the play label it also applies the
     * IDLE_STATE record-pause text and colors.
     */
    private void switchTextStatus(int playState) {
        switch (playState) {
            case AudioRecorder.PLAYING_PAUSED_STATE:
                String stopStr = mContext.getResources().getString(R.string.string_record_play_idle);
                mTvPlayStatus.setText(stopStr);
                mTvPlayStatus.setTextColor(mIdleColor);
            case AudioRecorder.IDLE_STATE:
                String pauseStr = mContext.getResources().getString(R.string.string_record_recording_pause);
                mTvRecordTime.setTextColor(mRecordPauseColor);
                mTvRecordStatus.setText(pauseStr);
                mTvRecordStatus.setTextColor(mRecordPauseColor);
                break;
            case AudioRecorder.RECORDING_STATE:
                String recordingStr = mContext.getResources().getString(R.string.string_record_recording);
                mTvRecordTime.setTextColor(mDoingColor);
                mTvRecordStatus.setText(recordingStr);
                mTvRecordStatus.setTextColor(mDoingColor);
                break;
            case AudioRecorder.PLAYING_STATE:
                String playingStr = mContext.getResources().getString(R.string.string_record_playing);
                mTvRecordTime.setTextColor(mDoingColor);
                mTvPlayStatus.setText(playingStr);
                mTvPlayStatus.setTextColor(mDoingColor);
                break;
        }
    }

    /**
     * For the no-space and max-duration reasons it completes the recording through
     * onCompletedAction, then shows a dialog the user can only acknowledge. Any other reason,
     * including the 0 the receiver uses when none was sent, does nothing.
     */
    private void showLimitTips(int reason) {
        switch (reason) {
            case RecorderService.STOP_REASON_NO_SPACE:
                String msg = mContext.getString(R.string.string_record_audio_memory_full);
                onCompletedAction();
                new AlertDialog.Builder(mContext).setMessage(msg).setPositiveButton(getResources().getString(R.string.string_i_know), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).show();
                return;
            case RecorderService.STOP_REASON_MAX_DURATION:
                String msgTime = mContext.getString(R.string.string_record_aduio_max_duration);
                onCompletedAction();
                new AlertDialog.Builder(mContext).setMessage(msgTime).setPositiveButton(getResources().getString(R.string.string_i_know), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).show();
            default:
                return;
        }

    }

    private void stopAudioPlayback() {
        // The music-service command broadcast with command "pause" asks any player that listens
        // for it to pause.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        mContext.sendBroadcast(intent);
    }

    /**
     * Chooses one of four layouts from the recorder state, then calls both timer updates; each
     * only loops in its own state, so at most one keeps running.
     */
    private void updateUI() {
        int state = mRecorder.getState();
        switch (state) {
            case AudioRecorder.IDLE_STATE:
                initIdleUI();
                break;
            case AudioRecorder.RECORDING_STATE:
                initRecodingUI();
                break;
            case AudioRecorder.PLAYING_STATE:
                initReplayUI();
                break;
            case AudioRecorder.PLAYING_PAUSED_STATE:
                initStopUI();
                // Paused playback has no running timer, so the position is drawn once here.
                formatPlayTimer();
                break;
        }
        updateRecordTimer();
        updatePlayTimer();
    }

    private void initRecodingUI() {
        switchTextStatus(AudioRecorder.RECORDING_STATE);
        mStartRecordLayout.setVisibility(GONE);
        mConsoleLayout.setVisibility(VISIBLE);

        mRecordLayout.setVisibility(VISIBLE);
        mPlayLayout.setVisibility(GONE);
        mBtnRecord.setVisibility(GONE);
        mBtnPauseRecord.setVisibility(VISIBLE);
        mBtnPlay.setVisibility(GONE);
        mBtnPausePlay.setVisibility(GONE);
    }

    /**
     * If the task already has part files, the start prompt stays hidden so the user goes on with
     * the record button; with none, the prompt is shown.
     */
    private void initIdleUI() {
        List<File> partFiles = AudioPartFiles.getPartFiles(mContext, mTaskName);
        if (partFiles != null && partFiles.size() != 0) {
            mStartRecordLayout.setVisibility(GONE);
        } else {
            mStartRecordLayout.setVisibility(VISIBLE);
        }

        switchTextStatus(AudioRecorder.IDLE_STATE);
        mRecordLayout.setVisibility(VISIBLE);
        mPlayLayout.setVisibility(GONE);
        mBtnRecord.setVisibility(VISIBLE);
        mBtnPauseRecord.setVisibility(GONE);
        mBtnPlay.setVisibility(GONE);
        mBtnPausePlay.setVisibility(GONE);
    }

    private void initStopUI() {
        switchTextStatus(AudioRecorder.PLAYING_PAUSED_STATE);
        mStartRecordLayout.setVisibility(GONE);
        mConsoleLayout.setVisibility(VISIBLE);

        mRecordLayout.setVisibility(GONE);
        mPlayLayout.setVisibility(VISIBLE);
        mBtnRecord.setVisibility(GONE);
        mBtnPauseRecord.setVisibility(GONE);
        mBtnPlay.setVisibility(VISIBLE);
        mBtnPausePlay.setVisibility(GONE);
    }

    private void initReplayUI() {
        switchTextStatus(AudioRecorder.PLAYING_STATE);
        mStartRecordLayout.setVisibility(GONE);
        mConsoleLayout.setVisibility(VISIBLE);

        mRecordLayout.setVisibility(GONE);
        mPlayLayout.setVisibility(VISIBLE);
        mBtnRecord.setVisibility(GONE);
        mBtnPauseRecord.setVisibility(GONE);
        mBtnPlay.setVisibility(GONE);
        mBtnPausePlay.setVisibility(VISIBLE);
    }

    /**
     * On idle, pending timer callbacks are dropped so no old tick redraws after the state change;
     * updateUI then restarts whichever timer matches the new state.
     */
    @Override
    public void onStateChanged(int state) {
        if (AudioRecorder.IDLE_STATE == state) {
            mHandler.removeCallbacks(mUpdateRecordTimer);
            mHandler.removeCallbacks(mUpdatePlayTimer);
        }
        updateUI();
    }

    /**
     * Storage access and internal errors open a dialog that cannot be cancelled; codes with no
     * mapped message show nothing.
     */
    @Override
    public void onError(int error) {
        Resources res = getResources();
        String message = null;
        switch (error) {
            case AudioRecorder.STORAGE_ACCESS_ERROR:
                message = res.getString(R.string.string_record_error_sdcard_access);
                break;
            case AudioRecorder.INTERNAL_ERROR:
            case 3:
                message = res.getString(R.string.string_record_error_app_internal);
                break;
        }
        if (message != null) {
            new AlertDialog.Builder(mContext).setTitle(R.string.app_name).setMessage(message).setPositiveButton(mContext.getString(R.string.string_confirm), null).setCancelable(false).show();
        }
    }

    /**
     * Registers for the recorder service's broadcasts, turns UI updates back on and redraws. If
     * the service is already recording, it asks the service to report its state, and the reply
     * sets the recorder state through RecordReceiver.
     */
    public void RecordOnResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.soundrecorder.broadcast");
        mContext.registerReceiver(mRecorderReceiver, intentFilter);

        mStopUiUpdate = false;
        updateUI();
        if (RecorderService.isRecording()) {
            Intent intent = new Intent(mContext, RecorderService.class);
            intent.putExtra(RecorderService.ACTION_NAME, RecorderService.ACTION_REPORT_STATE);
            mContext.startService(intent);
        }
    }

    /**
     * Releases the recorder, then unregisters the receiver; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered, so
     * RecordOnResume must have run first.
     */
    public void RecordOnDestory() {
        if (mContext != null) {
            stopRecordingAndPlaying();
            mContext.unregisterReceiver(mRecorderReceiver);
        }
    }

    public void setRecordStatusChangeListener(RecordStatusListener listener) {
        mRecordStatusChangeListener = listener;
    }

    /**
     * Same report as the record tick, but it also covers paused playback; the playing state is
     * never reported.
     */
    public void syncRecorderStatus() {
        int playerState = mRecorder.getState();
        boolean recording = (playerState == AudioRecorder.RECORDING_STATE);
        boolean paused = (playerState == AudioRecorder.IDLE_STATE);
        boolean playbackStopped = (playerState == AudioRecorder.PLAYING_PAUSED_STATE);
        if (bRecordOrPause(paused, recording, playbackStopped) && mRecordStatusChangeListener != null && mIsWholeRecord) {
            long elapseRecorder = mRecorder.getElapsedTime();
            mRecordStatusChangeListener.onStatusChange(mTaskName, playerState, elapseRecorder, null, false);
        }
    }

    private boolean bRecordOrPause(boolean paused, boolean recording, boolean playbackStopped) {
        return recording || paused || playbackStopped;
    }

    /**
     * Shows the view again in whole-record mode without touching the recorder, task or play path.
     */
    public void wholeRecordDialogShow() {
        mIsWholeRecord = true;
        setVisibility(VISIBLE);
    }

    /**
     * Stores the task settings and starts recording at once. Unlike show, it does not call
     * mRecorder.setTaskName.
     */
    public void showWithLastRecording(String taskName, boolean wholeRecord, int maxLength, boolean isCanStop) {
        mPlayPath = null;
        mTaskName = taskName;
        mMaxRecordLength = maxLength;
        mIsCanStop = isCanStop;
        mIsWholeRecord = wholeRecord;
        startRecording();
        setVisibility(VISIBLE);
    }

    /**
     * With an empty path it prepares recording for the task and resets the recorder unless it is
     * recording, so an ongoing recording survives reopening. With a path it opens paused playback
     * of that file. mIsWholeRecord is set after updateUI, so any status report from that updateUI
     * uses the previous mode.
     */
    public void show(String taskName, boolean wholeRecord, int maxLength, boolean isCanStop, String path) {
        mPlayPath = null;
        if (TextUtils.isEmpty(path)) {
            mRecorder.setTaskName(taskName);
            mTaskName = taskName;
            mMaxRecordLength = maxLength;
            mIsCanStop = isCanStop;

            if (mRecorder.getState() != AudioRecorder.RECORDING_STATE) {
                mRecorder.reset();
            }
        } else {
            int duration = AudioPartFiles.getAudioDuration(mContext, path);
            if (TextUtils.isEmpty(path)) {
                if (!TextUtils.equals(taskName, mTaskName)) {
                    mRecorder.reset();
                    mRecorder.setTaskName(taskName);
                    mTaskName = taskName;
                    mMaxRecordLength = maxLength;
                    mIsCanStop = isCanStop;
                }
            } else {
                mPlayPath = path;
                // Duration in milliseconds becomes whole seconds: 83500 gives 83.
                mRecorder.setSampleLength(duration / 1000);
                mRecorder.setTaskName(taskName);
                mTaskName = taskName;
                mMaxRecordLength = maxLength;
                mIsCanStop = isCanStop;
                mRecorder.setState(AudioRecorder.PLAYING_PAUSED_STATE);
            }
        }
        updateUI();
        mIsWholeRecord = wholeRecord;
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void stopRecordingAndPlaying() {
        if (mRecorder != null) {
            mRecorder.release();
        }
    }

    public int getStatus() {
        return mRecorder.getState();
    }

    public String getTaskName() {
        return mTaskName;
    }

    /**
     * Joins dir and task name with no separator, so "/a/" and "t1" give "/a/t1", and deletes the
     * files whose names contain that string.
     */
    public void clearRecordFileForTask(String fileDir, String taskName) {
        String whole = TextUtils.concat(fileDir, taskName).toString();
        AudioPartFiles.deleteFilesContaining(mContext, whole);
    }

    /**
     * Confirming deletes the task's audio files and resets the recorder; cancelling does nothing.
     * The dialog cannot be dismissed without a choice.
     */
    private void showRestartDialog() {
        new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.string_suggestion)).setMessage(getResources().getString(R.string.string_record_audio_restart)).setPositiveButton(getResources().getString(R.string.string_dialog_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioPartFiles.deleteAudioFiles(mContext, mTaskName);
                mRecorder.reset();
            }
        }).setNegativeButton(getResources().getString(R.string.string_dialog_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(false).show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_record_audio_start_layout:
                startRecording();
                break;
            case R.id.view_record_audio_restart_layout:
                showRestartDialog();
                break;
            case R.id.view_record_audio_closed:
                if (mIsWholeRecord) {
                    dismiss();
                } else {
                    // Outside whole-record mode, closing finishes the recording or playback
                    // instead of just hiding it.
                    onCompletedAction();
                }
                break;
            case R.id.view_record_audio_complete_layout:
                onCompletedAction();
                break;
            case R.id.view_record_audio_record_pause_ic:
                if (mIsCanStop) {
                    stopRecordingAndPlaying();
                } else {
                    ToastUtils.showToast(mContext.getString(R.string.string_record_audio_dont_stop));
                }
                break;
            case R.id.view_record_audio_record_ic:
                startRecording();
                break;
            case R.id.view_record_audio_play_ic:
                // Playback resumes from the current progress, using mPlayPath when it is set.
                mRecorder.play(mRecorder.getPlayProgress(), mTaskName, mPlayPath);
                break;
            case R.id.view_record_audio_play_pause_ic:
                mRecorder.togglePlayPause();
                break;
        }
    }

    /**
     * Does what the path branch of show does: it moves the recorder to paused playback of the
     * given file, with its length in whole seconds.
     */
    private void skipPlayStatus(String path) {
        int duration = AudioPartFiles.getAudioDuration(mContext, path);
        mPlayPath = path;
        mRecorder.setSampleLength(duration / 1000);
        mRecorder.setState(AudioRecorder.PLAYING_PAUSED_STATE);
    }

    /**
     * Does nothing without a task name. While recording or idle it finishes recording and merges
     * the parts, then completes after 500 ms through the application's postDelayed. While playing
     * or paused in playback it stops playback and dismisses after the same delay.
     */
    public void onCompletedAction() {
        if (!TextUtils.isEmpty(mTaskName)) {
            if (mRecorder.getState() == AudioRecorder.RECORDING_STATE || mRecorder.getState() == AudioRecorder.IDLE_STATE) {
                mRecorder.finishRecording();
                // The merge runs at once on this thread; only switching to playback, reporting and
                // dismissing are delayed.
                final String path = AudioPartFiles.mergePartFiles(mContext, mTaskName);
                // If merging yields a path, the view switches to playback of the merged file and
                // reports it as finished with state 3. Only then are the part files deleted. An
                // empty path skips all of that and just dismisses.
                PPZApplication.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(path)) {
                            skipPlayStatus(path);
                            if (mRecordStatusChangeListener != null) {
                                mRecordStatusChangeListener.onStatusChange(mTaskName, AudioRecorder.PLAYING_PAUSED_STATE, mRecorder.getElapsedTime(), path, true);
                            }
                            AudioPartFiles.deletePartFiles(mContext, mTaskName);
                        }
                        dismiss();
                    }
                }, 500);
            } else if (mRecorder.getState() == AudioRecorder.PLAYING_PAUSED_STATE || mRecorder.getState() == AudioRecorder.PLAYING_STATE) {
                mRecorder.stopPlayback();
                PPZApplication.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 500);
            }
        }
    }

    /**
     * A broadcast with "is_recording" sets the recorder to recording or idle, then passes the stop
     * reason to showLimitTips, with 0 when absent. Otherwise an "error_code" is passed to the
     * recorder's reportError.
     */
    private class RecordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("is_recording")) {
                boolean isRecording = intent.getBooleanExtra("is_recording", false);
                mRecorder.setState(isRecording ? AudioRecorder.RECORDING_STATE : AudioRecorder.IDLE_STATE);
                int reason = intent.getIntExtra("intent_stop_reason", 0);
                showLimitTips(reason);
            } else if (intent.hasExtra("error_code")) {
                int error_code = intent.getIntExtra("error_code", 0);
                mRecorder.reportError(error_code);
            }
        }
    }

    /**
     * path is non-null and isFinished true only in the merged-file report from onCompletedAction;
     * timer and sync reports pass null and false.
     */
    public interface RecordStatusListener {
        void onStatusChange(String task, int status, long duration, String path, boolean isFinished);
    }
}
