/*
 * Request body holding only the user id, for calls needing nothing else.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 只带用户id的请求
 */
public class RequestUserAccountBean {

    //    用户id
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
