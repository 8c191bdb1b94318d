/*
 * Request body for one page of records for a user, keyed by user id; the page number is an int
 * that stays 0 until setPageNum is called.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 派豆记录的请求
 */
public class RequestPPZCreditBean {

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
