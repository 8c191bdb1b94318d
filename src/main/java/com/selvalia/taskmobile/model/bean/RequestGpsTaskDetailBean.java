/*
 * Request body for the location and time check made before answering, carrying user, task and
 * subtask ids together with the range and the client's current time.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 开始答题前的位置及时间校验请求
 */
public class RequestGpsTaskDetailBean {

    //    用户id
    private String uid;
    //    任务id
    private String taskId;
    //    子任务id
    private String subTaskId;
    //    执行范围
    private String range;
    //    客户端当前时间
    private String currentTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * The client time is held as a String, so its format is set by the caller; this bean does no
     * clock reading or formatting.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
