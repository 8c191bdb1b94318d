/*
 * Request body asking for the reason a review failed, keyed by user id and answer sheet id, both
 * strings stored without checks.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 审核未通过原因的请求
 */
public class RequestFailedReasonBean {

    //    用户id
    private String uid;
    //    答卷id
    private String responseId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
