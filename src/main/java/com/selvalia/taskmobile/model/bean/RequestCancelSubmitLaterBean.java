/*
 * Request body identifying one answer sheet by four string ids: user, task, subtask and response.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 取消稍后做的请求
 */
public class RequestCancelSubmitLaterBean {

    //    用户id
    private String uid;
    //    任务id
    private String taskId;
    //    子任务id
    private String subTaskId;
    //    答卷id
    private String responseId;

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

    /**
     * The subtask and response ids sit beside the task id rather than replacing it, so all four
     * travel together and any left unset stays null.
     */
    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
