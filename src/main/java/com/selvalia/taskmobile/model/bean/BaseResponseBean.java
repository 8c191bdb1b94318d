/*
 * A generic response envelope: a RetStatus plus a typed retData payload, both null until set and
 * returned without any check.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 响应基础信息
 */
public class BaseResponseBean<T> {


    //    响应结果code等
    private RetStatus retStatus;
    //    返回结果
    private T retData;

    public RetStatus getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatus retStatus) {
        this.retStatus = retStatus;
    }


    public T getRetData() {
        return retData;
    }

    public void setRetData(T retData) {
        this.retData = retData;
    }


}
