/*
 * Request body holding only the phone number that an SMS code is sent to.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 发送短信验证码的请求
 */
public class RequestPhoneBean {

    //    手机号
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
