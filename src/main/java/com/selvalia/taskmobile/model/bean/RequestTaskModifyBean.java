/*
 * Request body for one page of answer sheets awaiting revision, with the user id, status, page
 * size and page number.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 待修改答卷列表的请求
 */
public class RequestTaskModifyBean {

    //    用户id
    private String uid;
    //    答卷状态
    private int answerStatus;
    //    每页条数
    private int pageItemCount;
    //    页码
    private int pageNo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Status, page size and page number are ints defaulting to 0, so any left unset is carried as
     * zero.
     */
    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getPageItemCount() {
        return pageItemCount;
    }

    public void setPageItemCount(int pageItemCount) {
        this.pageItemCount = pageItemCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
