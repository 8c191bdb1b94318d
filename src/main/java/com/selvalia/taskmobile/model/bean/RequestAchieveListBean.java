/*
 * Holds four request values, a String uid and int answerStatus, pageNo and pageItemCount, behind
 * plain accessors, with toString for readable output. New instances start with null and zeros.
 */
package com.selvalia.taskmobile.model.bean;

public class RequestAchieveListBean {
    private String uid;
    private int answerStatus;
    private int pageNo;
    private int pageItemCount;
    public int getPageNo() {
        return pageNo;
    }
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    public int getPageItemCount() {
        return pageItemCount;
    }
    public void setPageItemCount(int pageItemCount) {
        this.pageItemCount = pageItemCount;
    }
    public String getUid() { return uid; }
    public int getAnswerStatus() {
        return answerStatus;
    }
    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }
    public void setUid(String uid) { this.uid = uid; }

    /**
     * Concatenates all four fields. For example, uid "u1", status 2, page 3 and count 20 give
     * RequestAchieveListBean{uid='u1', answerStatus=2, pageNo=3, pageItemCount='20'}, and an unset
     * uid prints as 'null'.
     */
    @Override
    public String toString() {
        return "RequestAchieveListBean{" +
                "uid='" + uid + '\'' +
                ", answerStatus=" + answerStatus +
                ", pageNo=" + pageNo +
                ", pageItemCount='" + pageItemCount + '\'' +
                '}';
    }
}
