/*
 * Notification center request body with the user id and an int flag; an unset flag stays 0, which
 * neither listed value uses.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 通知中心的请求
 */
public class RequestNotifyCenterBean {

    //    用户id
    private String uid;
    //    1-通知 2-活动
    private int flag;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
