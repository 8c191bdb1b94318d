/*
 * Request body pairing the user id with a location string; the gps value is kept as given, with no
 * parsing of coordinates.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * banner请求
 */
public class RequestBannerBean {

    //    经纬度
    private String gps;
    //    用户id
    private String uid;

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
