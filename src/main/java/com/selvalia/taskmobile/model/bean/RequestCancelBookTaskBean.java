/*
 * Holds the inputs for marking a subtask: the user's uid, the subtask id, a booking type, a
 * costReword amount and a GPS string. All five are kept as strings behind plain getters and
 * setters, with no checks.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 标记子任务入参
 */
public class RequestCancelBookTaskBean {
    /**
     * Kept as a String here, while RequestOrderOrCancelBean carries bookType as an int, so values
     * moved between the two must be converted.
     */
    private String bookType;
    private String uid;
    private String subTaskId;
    private String costReword;
    private String gps;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getCostReword() {
        return costReword;
    }

    public void setCostReword(String costReword) {
        this.costReword = costReword;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
