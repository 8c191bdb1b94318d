/*
 * Wraps one string, submitLastTime, with a getter and setter; the time format is whatever the
 * sender supplies.
 */
package com.selvalia.taskmobile.model.bean;

public class SubmitLaterTimeBean {
    private String submitLastTime;

    public String getSubmitLastTime() {
        return submitLastTime;
    }

    public void setSubmitLastTime(String submitLastTime) {
        this.submitLastTime = submitLastTime;
    }
}
