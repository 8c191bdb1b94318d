/*
 * Request body for checking an ID card, pairing the ID number with the real name; both are strings
 * and no format check is done here.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 校验身份证的请求
 */
public class RequestVerifiedIDCardBean {

    //    身份证号
    private String idNumber;
    //    姓名
    private String realName;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
