/*
 * A generic request envelope that pairs Device information with a typed payload, reqobj. Setting
 * the payload also logs the whole envelope.
 */
package com.selvalia.taskmobile.model.bean;

import com.common.log.DebugLog;

/**
 * 请求基础信息
 */

public class BaseRequestBean<T> {

    //    设备信息agent
    private Device device;
    //    请求实体类封装请求对象或集合
    private T reqobj;


    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public T getReqobj() {
        return reqobj;
    }

    /**
     * Logs after storing, so device should be set first if it is to appear in that log line.
     */
    public void setReqobj(T reqobj) {
        this.reqobj = reqobj;
        DebugLog.d(toString());
    }

    @Override
    public String toString() {
        return "BaseRequestBean{" +
                "device=" + device +
                ", reqobj=" + reqobj +
                '}';
    }
}
