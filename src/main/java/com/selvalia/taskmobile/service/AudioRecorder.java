/*
 * Drives recording and playback of one task's audio. Each start asks RecorderService to record
 * into a fresh part file from AudioPartFiles, and the total time is the length recorded before
 * this part plus the wall-clock time of the current part, so it keeps growing across stops and
 * restarts. Playback uses one MediaPlayer, released whenever recording starts, another file plays
 * or playback stops, with its progress saved first. Every state change goes through setState,
 * which updates the time bookkeeping and then notifies the listener.
 */
package com.selvalia.taskmobile.service;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.selvalia.taskmobile.utils.AudioPartFiles;

import java.io.File;
import java.io.IOException;

/**
 * 录音和回放：一个任务的录音由多个片段（part_N_任务名.amr）组成，每次开始录音新建一个片段，
 * 完成时由 AudioPartFiles 合并。录音本身交给 RecorderService。
 * 状态：0 未录音，1 录音中，2 播放中，3 播放停止/暂停
 */
public class AudioRecorder {

    public static final int IDLE_STATE = 0;
    public static final int RECORDING_STATE = 1;
    public static final int PLAYING_STATE = 2;
    public static final int PLAYING_PAUSED_STATE = 3;

    /**
     * Error codes handed to onError; a nonzero result of RecorderService.startRecording is passed
     * on unchanged, so it shares this numbering.
     */
    public static final int NO_ERROR = 0;
    public static final int STORAGE_ACCESS_ERROR = 1;
    public static final int INTERNAL_ERROR = 2;

    private final Context mContext;
    private RecorderStateListener mListener;
    private int mState = IDLE_STATE;
    private String mTaskName;

    // 已录（或载入待播放）的总时长，单位：秒
    private long mSampleLength;
    // 当前片段开始前已录的时长，单位：秒
    private long mRecordOffset;
    // 当前片段的开始时间，单位：毫秒
    private long mRecordStartMs;

    /**
     * Non-null only while a file is loaded for playback; null after completion, an error or a
     * stop.
     */
    private MediaPlayer mPlayer;
    private String mPlayPath;
    // 播放暂停或停止时的进度，0~1
    private float mPlayProgress;

    public AudioRecorder(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    public void setStateListener(RecorderStateListener listener) {
        mListener = listener;
    }

    public void setTaskName(String taskName) {
        mTaskName = taskName;
    }

    public int getState() {
        return mState;
    }

    /**
     * 设置状态并通知界面（录音服务的广播也经由这里同步状态）；从录音中变为其它状态时记下录音总时长
     */
    public void setState(int state) {
        // Repeating the current state neither touches the lengths nor notifies the listener; reset
        // notifies by itself to cover that case.
        if (mState == state) {
            return;
        }
        // Runs before mState changes, so getElapsedTime still uses the live recording formula: 30
        // s earlier plus 12 s in this part freezes 42.
        if (mState == RECORDING_STATE) {
            mSampleLength = getElapsedTime();
        } else if (state == RECORDING_STATE) {
            // 开始新片段，或界面重建后由服务告知仍在录音
            mRecordOffset = mSampleLength;
            // If the service is already recording, its own start time is used so the clock counts
            // from the real start, not from this call.
            mRecordStartMs = RecorderService.isRecording() ? RecorderService.getStartTime() : System.currentTimeMillis();
        }
        mState = state;
        if (mListener != null) {
            mListener.onStateChanged(state);
        }
    }

    /**
     * 设置载入文件的时长（秒），作为播放总时长
     */
    public void setSampleLength(int seconds) {
        mSampleLength = seconds;
    }

    /**
     * 录音时长（秒），包括之前的片段
     */
    public long getElapsedTime() {
        if (mState == RECORDING_STATE) {
            // Integer division drops partial seconds: offset 30 and 2999 ms elapsed give 30 + 2 =
            // 32.
            return mRecordOffset + (System.currentTimeMillis() - mRecordStartMs) / 1000;
        }
        return mSampleLength;
    }

    /**
     * 播放总时长（秒）
     */
    public long getPlayDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration() / 1000;
        }
        return mSampleLength;
    }

    /**
     * 播放进度，0~1
     */
    public float getPlayProgress() {
        if (mPlayer != null && mPlayer.getDuration() > 0) {
            return (float) mPlayer.getCurrentPosition() / mPlayer.getDuration();
        }
        return mPlayProgress;
    }

    /**
     * 为任务录一个新片段
     *
     * @param outputFormat MediaRecorder.OutputFormat 的值
     * @param extension    片段文件扩展名，如 ".amr"
     * @param highQuality  是否用最高码率
     * @param maxSeconds   整个任务录音的最长时长（秒），0 为不限
     */
    public void start(int outputFormat, String taskName, String extension, boolean highQuality, int maxSeconds) {
        releasePlayer();
        mTaskName = taskName;
        if (mState == RECORDING_STATE) {
            return;
        }
        mRecordOffset = mSampleLength;
        long maxDurationMs = 0;
        if (maxSeconds > 0) {
            // Remaining budget for this part: a 60 s limit with 45 s recorded gives 15000 ms; with
            // 60 s recorded it is 0 and no part starts.
            maxDurationMs = (maxSeconds - mRecordOffset) * 1000;
            if (maxDurationMs <= 0) {
                // 已录满最长时长，按达到上限处理
                RecorderService.broadcastState(mContext, false, RecorderService.STOP_REASON_MAX_DURATION);
                return;
            }
        }
        File partFile = AudioPartFiles.createPartFile(mContext, taskName, extension);
        if (partFile == null) {
            reportError(STORAGE_ACCESS_ERROR);
            return;
        }
        int error = RecorderService.startRecording(mContext, outputFormat, highQuality, partFile.getAbsolutePath(), maxDurationMs);
        if (error != NO_ERROR) {
            reportError(error);
            return;
        }
        // State changes only after the service has started, so a failed start leaves mState
        // unchanged and setState can take the service's start time.
        setState(RECORDING_STATE);
    }

    /**
     * 结束录音，返回后当前片段已写完，可以合并
     */
    public void finishRecording() {
        if (mState == RECORDING_STATE) {
            // Read while still in recording state, since afterwards getElapsedTime would return
            // the old stored total.
            long length = getElapsedTime();
            RecorderService.stopRecording(mContext);
            mSampleLength = length;
            setState(IDLE_STATE);
        }
    }

    /**
     * 从 progress（0~1）处播放 path；path 为空时播放任务合并后的录音
     */
    public void play(float progress, String taskName, String path) {
        String file = !TextUtils.isEmpty(path) ? path : AudioPartFiles.findCompletedFilePath(mContext, taskName);
        // The lookup is checked before releasePlayer, so a missing file leaves any current
        // playback running.
        if (TextUtils.isEmpty(file)) {
            reportError(STORAGE_ACCESS_ERROR);
            return;
        }
        releasePlayer();
        mTaskName = taskName;
        mPlayPath = file;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                    // Completion resets progress after releasePlayer saved it, so the next resume
                    // starts from the beginning.
                    mPlayProgress = 0;
                    setState(PLAYING_PAUSED_STATE);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    releasePlayer();
                    setState(PLAYING_PAUSED_STATE);
                    reportError(INTERNAL_ERROR);
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener; the progress saved by releasePlayer is kept.
                    return true;
                }
            });
            player.prepare();
            // Seeks only for a fraction strictly between 0 and 1: 0.5 of a 60000 ms file seeks to
            // 30000 ms, while 0 or 1 start from the beginning.
            if (progress > 0 && progress < 1) {
                player.seekTo((int) (player.getDuration() * progress));
            }
            player.start();
        } catch (IOException e) {
            // On failure the new player is released and never stored, so mPlayer stays null and
            // mState is unchanged.
            player.release();
            reportError(STORAGE_ACCESS_ERROR);
            return;
        } catch (RuntimeException e) {
            player.release();
            reportError(INTERNAL_ERROR);
            return;
        }
        mPlayer = player;
        setState(PLAYING_STATE);
    }

    /**
     * 播放中则暂停，暂停中则继续
     */
    public void togglePlayPause() {
        if (mState == PLAYING_STATE && mPlayer != null) {
            mPlayer.pause();
            setState(PLAYING_PAUSED_STATE);
        } else if (mState == PLAYING_PAUSED_STATE) {
            if (mPlayer != null) {
                mPlayer.start();
                setState(PLAYING_STATE);
            } else {
                // With no player left, playback restarts from the saved progress and last path; a
                // null path falls back to the task's merged file.
                play(mPlayProgress, mTaskName, mPlayPath);
            }
        }
    }

    /**
     * 停止播放，下次从头播放
     */
    public void stopPlayback() {
        releasePlayer();
        mPlayProgress = 0;
        // A paused recorder stays paused; only active playback moves to the stopped state.
        if (mState == PLAYING_STATE) {
            setState(PLAYING_PAUSED_STATE);
        }
    }

    /**
     * 停止录音和播放
     */
    public void release() {
        finishRecording();
        stopPlayback();
    }

    /**
     * 回到初始状态，时长清零（不删除文件）
     */
    public void reset() {
        finishRecording();
        releasePlayer();
        mSampleLength = 0;
        mRecordOffset = 0;
        mPlayProgress = 0;
        mPlayPath = null;
        // When already idle, setState would return early, so the listener is called directly and
        // still hears the reset.
        if (mState != IDLE_STATE) {
            setState(IDLE_STATE);
        } else if (mListener != null) {
            mListener.onStateChanged(IDLE_STATE);
        }
    }

    public void reportError(int error) {
        if (mListener != null) {
            mListener.onError(error);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            // Progress is read before release, because getPlayProgress needs the live player.
            mPlayProgress = getPlayProgress();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 录音状态和错误的回调
     */
    public interface RecorderStateListener {

        /**
         * @param state 0 未录音，1 录音中，2 播放中，3 播放停止/暂停
         */
        void onStateChanged(int state);

        /**
         * @param error 1 存储访问失败，2 内部错误
         */
        void onError(int error);
    }
}
