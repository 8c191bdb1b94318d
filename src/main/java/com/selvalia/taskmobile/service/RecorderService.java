/*
 * Records microphone audio into one segment file at a time using a single static MediaRecorder,
 * and keeps a started service running while a segment records (onBind returns null).
 * startRecording stops any earlier segment, creates the file, configures and starts the recorder,
 * and only then starts the service. stopRecording finishes the file on the calling thread and
 * stops the service. The static fields are the state that isRecording, getStartTime and
 * onStartCommand all read. The duration, file-size and error callbacks stop the recording and
 * broadcast the reason to this app.
 */
package com.selvalia.taskmobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

/**
 * 录音服务：录音期间保持运行，使页面退到后台时录音不中断。
 * MediaRecorder 的开始和停止在调用线程上同步完成（合并片段前片段文件必须已写完），
 * 录音因时长或空间达到上限、出错而停止时，发广播 "com.android.soundrecorder.broadcast" 通知录音界面。
 */
public class RecorderService extends Service {

    /**
     * Intent extra read by onStartCommand; when its int value equals ACTION_REPORT_STATE the
     * service broadcasts its state, and any other value or a missing extra does nothing extra.
     */
    public static final String ACTION_NAME = "action_type";
    /**
     * 让服务广播当前是否在录音（录音界面恢复时发送）
     */
    public static final int ACTION_REPORT_STATE = 4;

    /**
     * Action of every broadcast sent here; both senders also call setPackage, so only this app's
     * receivers get it.
     */
    public static final String BROADCAST_NAME = "com.android.soundrecorder.broadcast";
    public static final String EXTRA_IS_RECORDING = "is_recording";
    public static final String EXTRA_STOP_REASON = "intent_stop_reason";
    public static final String EXTRA_ERROR_CODE = "error_code";

    // 停止原因：0 主动停止，1 达到最长时长，2 存储空间已满
    public static final int STOP_REASON_NONE = 0;
    public static final int STOP_REASON_MAX_DURATION = 1;
    public static final int STOP_REASON_NO_SPACE = 2;

    // 高音质时的编码码率
    private static final int AMR_NB_HIGH_BIT_RATE = 12200;
    private static final int AMR_WB_HIGH_BIT_RATE = 23850;

    /**
     * Non-null exactly while a segment records; isRecording, getStartTime and the re-entry guard
     * in stopRecording all test this one field.
     */
    private static MediaRecorder sRecorder;
    /**
     * Application context kept for the recorder callbacks, which run after startRecording has
     * returned and have no caller context of their own.
     */
    private static Context sAppContext;
    /**
     * Path of the current segment, needed by stopRecording to delete a segment that MediaRecorder
     * could not finalize.
     */
    private static String sFilePath;
    private static long sStartTime;

    public static boolean isRecording() {
        return sRecorder != null;
    }

    /**
     * 当前这段录音的开始时间（毫秒），没有录音时为 0
     */
    public static long getStartTime() {
        // Returns 0 rather than a stale time once sRecorder is cleared, even though sStartTime
        // keeps its old value.
        return sRecorder == null ? 0 : sStartTime;
    }

    /**
     * 开始录一段音频并启动服务
     *
     * @param outputFormat  MediaRecorder.OutputFormat 的值
     * @param maxDurationMs 本段最长时长，0 为不限
     * @return AudioRecorder.NO_ERROR，或打不开文件时 STORAGE_ACCESS_ERROR，录音设备不可用时 INTERNAL_ERROR
     */
    static int startRecording(Context context, int outputFormat, boolean highQuality, String path, long maxDurationMs) {
        // Finishes any running segment first, so at most one MediaRecorder exists and its file is
        // complete before a new one is opened.
        stopRecording(context);
        sAppContext = context.getApplicationContext();
        // 先建好片段文件，写不了存储时直接报错
        File file = new File(path);
        File parent = file.getParentFile();
        try {
            // By Java precedence this reads (parent missing and mkdirs fails) or (file missing and
            // createNewFile fails); either case means storage cannot be written, so it fails
            // before a recorder is created.
            if (parent != null && !parent.exists() && !parent.mkdirs() || !file.exists() && !file.createNewFile()) {
                return AudioRecorder.STORAGE_ACCESS_ERROR;
            }
        } catch (IOException e) {
            return AudioRecorder.STORAGE_ACCESS_ERROR;
        }
        // An AMR_WB container gets the AMR_WB encoder; every other output format gets AMR_NB.
        boolean wideBand = outputFormat == MediaRecorder.OutputFormat.AMR_WB;
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(wideBand ? MediaRecorder.AudioEncoder.AMR_WB : MediaRecorder.AudioEncoder.AMR_NB);
            if (highQuality) {
                // Only high quality fixes the bit rate; otherwise the encoder default is used.
                recorder.setAudioEncodingBitRate(wideBand ? AMR_WB_HIGH_BIT_RATE : AMR_NB_HIGH_BIT_RATE);
            }
            recorder.setOutputFile(path);
            // A non-positive duration leaves the recorder without a time limit; the value is
            // narrowed to int for setMaxDuration.
            if (maxDurationMs > 0) {
                recorder.setMaxDuration((int) maxDurationMs);
            }
            // 写到只剩最低保留空间为止
            long space = StorageChecker.getAvailableBytes() - StorageChecker.MIN_FREE_BYTES;
            if (space > 0) {
                recorder.setMaxFileSize(space);
            }
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        // The file-size cap is derived from free space, so reaching it is reported
                        // as STOP_REASON_NO_SPACE; each callback stops first so receivers already
                        // see isRecording() false.
                        stopRecording(sAppContext);
                        broadcastState(sAppContext, false, STOP_REASON_MAX_DURATION);
                    } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        stopRecording(sAppContext);
                        broadcastState(sAppContext, false, STOP_REASON_NO_SPACE);
                    }
                }
            });
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    stopRecording(sAppContext);
                    broadcastError(sAppContext, AudioRecorder.INTERNAL_ERROR);
                }
            });
            // prepare can throw IOException for the output file; setters and start throw
            // RuntimeException when the device is unavailable, handled separately below.
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            // The empty file created above is removed on either failure so no unusable segment is
            // left behind.
            file.delete();
            return AudioRecorder.STORAGE_ACCESS_ERROR;
        } catch (RuntimeException e) {
            // 麦克风被占用等
            recorder.release();
            file.delete();
            return AudioRecorder.INTERNAL_ERROR;
        }
        // State is published only after start succeeded, so a failed start leaves isRecording()
        // false.
        sRecorder = recorder;
        sFilePath = path;
        sStartTime = System.currentTimeMillis();
        // The service is started after recording begins and stopped in stopRecording; its only job
        // is to keep the process in the foreground of the scheduler's view while recording.
        context.startService(new Intent(context, RecorderService.class));
        return AudioRecorder.NO_ERROR;
    }

    /**
     * 停止录音并停止服务；返回后片段文件已写完
     */
    static void stopRecording(Context context) {
        MediaRecorder recorder = sRecorder;
        if (recorder == null) {
            return;
        }
        // Cleared before stop so a listener that calls stopRecording again during teardown returns
        // at the null check instead of stopping twice.
        sRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据，MediaRecorder 会抛出异常；删掉这个不可用的片段，免得被合并
            new File(sFilePath).delete();
        }
        // Release runs whether stop succeeded or threw.
        recorder.release();
        // After this, onStartCommand calls would also stop the service because isRecording() is
        // false.
        context.stopService(new Intent(context, RecorderService.class));
    }

    static void broadcastState(Context context, boolean isRecording, int stopReason) {
        Intent intent = new Intent(BROADCAST_NAME);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_IS_RECORDING, isRecording);
        intent.putExtra(EXTRA_STOP_REASON, stopReason);
        context.sendBroadcast(intent);
    }

    private static void broadcastError(Context context, int errorCode) {
        Intent intent = new Intent(BROADCAST_NAME);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        // Error broadcasts carry only EXTRA_ERROR_CODE, with no recording or stop-reason extras.
        context.sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is possible for a restarted service; it is treated as a plain start.
        if (intent != null && intent.getIntExtra(ACTION_NAME, 0) == ACTION_REPORT_STATE) {
            broadcastState(this, isRecording(), STOP_REASON_NONE);
        }
        if (!isRecording()) {
            // A start that arrives with no recording running stops the service at once;
            // stopSelf(startId) leaves it running if a newer start request came in.
            stopSelf(startId);
        }
        // Not sticky: if the process is killed, the service is not recreated, matching the lost
        // MediaRecorder.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
