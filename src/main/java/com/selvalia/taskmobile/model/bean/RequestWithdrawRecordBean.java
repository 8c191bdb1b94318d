/*
 * Request body for one page of withdrawal records, keyed by user id; the int page number is 0
 * until set.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 提现记录的请求
 */
public class RequestWithdrawRecordBean {

    //    用户id
    private String uid;
    //    页码
    private int pageNum;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
