/*
 * Request body for setting a sub-account's phone number, carrying user id, ID card number, the new
 * phone and the SMS code.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 设置子账号手机号的请求
 */
public class RequestSetPhoneBean {

    //    用户id
    private String uid;
    //    身份证号
    private String idNumber;
    //    手机号
    private String phone;
    //    短信验证码
    private String valiCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The SMS code is stored as a String, so leading zeros in the code are kept.
     */
    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }
}
