/*
 * Request body for the task filter options, carrying the user id and a province name, both stored
 * as given.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 任务筛选条件的请求
 */
public class RequestTaskFilterBean {

    //    用户id
    private String uid;
    //    省份
    private String province;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
