/*
 * Login request body holding the phone number and password as plain strings; the setter stores the
 * password exactly as passed.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 登录请求
 */
public class RequestLoginBean {

    //    手机号
    private String phone;
    //    密码
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
