/*
 * Questionnaire request body carrying the user id, range, task id and subtask id, all strings.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 问卷请求
 */
public class RequestQuestionDetailBean {

    //    用户id
    private String uid;
    //    执行范围
    private String range;
    //    任务id
    private String taskId;
    //    子任务id
    private String subTaskId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Range is kept as a String with no parsing, so it goes out in whatever form the caller
     * stored.
     */
    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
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
}
