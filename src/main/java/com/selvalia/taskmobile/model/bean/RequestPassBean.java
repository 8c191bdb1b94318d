/*
 * Password change request body carrying the user id, the current password and the new one, all as
 * strings; no comparison or strength check happens here, so equal or empty values pass through
 * unchanged.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 修改密码的请求
 */
public class RequestPassBean {

    //    用户id
    private String uid;
    //    原密码
    private String password;
    //    新密码
    private String newPassword;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
