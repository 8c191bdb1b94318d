/*
 * Describes an order or cancel action on one subtask: the subtask id, the user id, a costReword
 * amount, a booking type and a GPS string. toString prints all five fields.
 */
package com.selvalia.taskmobile.model.bean;

public class RequestOrderOrCancelBean {
    private String subTaskId;
    private String uid;
    /**
     * A double, unlike the String costReword in RequestCancelBookTaskBean; a value such as 0.1 is
     * not held exactly in binary, so sums of it can drift.
     */
    private double costReword;
    /**
     * Primitive int, so a booking type that is never set reads as 0.
     */
    private int bookType;
    private String gps;

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getCostReword() {
        return costReword;
    }

    public void setCostReword(double costReword) {
        this.costReword = costReword;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    /**
     * Prints costReword through double-to-string conversion, so an amount of 12 shows as 12.0.
     */
    @Override
    public String toString() {
        return "RequestOrderOrCancelBean{" +
                "subTaskId='" + subTaskId + '\'' +
                ", uid='" + uid + '\'' +
                ", costReword=" + costReword +
                ", bookType=" + bookType +
                ", gps='" + gps + '\'' +
                '}';
    }
}
