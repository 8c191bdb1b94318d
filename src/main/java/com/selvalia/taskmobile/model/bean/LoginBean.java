package com.selvalia.taskmobile.model.bean;

/**
 * 登录、注册、重置密码的返回
 */
public class LoginBean {

    //    之后每个请求头部带上的token
    private String token;
    //    用户id
    private String uid;
    //    实名认证状态
    private int identityStatus;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }
}
