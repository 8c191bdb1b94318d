/*
 * Holds three recording options for a question, two flags and a long time limit, behind plain
 * accessors. It implements Serializable so question beans that reference it can be serialized
 * along with it. New instances start false, 0 and false.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;

public class RecordAudioBean  implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean lastRecording;//是否在最后允许录音
    private long maxRecordTime;//最大录音时长
    private boolean canStop;

    public boolean isLastRecording() {
        return lastRecording;
    }

    public void setLastRecording(boolean lastRecording) {
        this.lastRecording = lastRecording;
    }

    public long getMaxRecordTime() {
        return maxRecordTime;
    }

    public void setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public boolean isCanStop() {
        return canStop;
    }

    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }
}
