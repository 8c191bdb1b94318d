/*
 * The single shared login state, created by the holder idiom. When a getter finds its field null
 * or empty, it loads the matching LoginUtils value and caches it. Once the field is non-empty,
 * LoginUtils is not consulted again. Setters change only this in-memory copy.
 */
package com.selvalia.taskmobile.model.bean;

import android.text.TextUtils;

import com.selvalia.taskmobile.utils.LoginUtils;

/**
 * 用户登录状态的用户信息，单例保存
 */

public class GlobalUserInfoBean {

    private String uid;
    private String phone;
    private String token;
    private String password;

    public String getPhone() {
        // Example: after setPhone(""), the next getPhone call reloads from LoginUtils; any
        // non-empty value set here hides the stored one.
        if (TextUtils.isEmpty(phone)) {
            phone = LoginUtils.getPhone();
        }
        return phone;
    }

    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            uid = LoginUtils.getUid();
        }
        return uid;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = LoginUtils.getToken();
        }
        return token;
    }

    public String getPassword() {
        if (TextUtils.isEmpty(password)) {
            password = LoginUtils.getPassword();
        }
        return password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private GlobalUserInfoBean() {
    }

    private static class SingletonHolder { //(without lock)
        private static final GlobalUserInfoBean INSTANCE = new GlobalUserInfoBean();
    }

    public static GlobalUserInfoBean getInstance() {
        return GlobalUserInfoBean.SingletonHolder.INSTANCE;
    }


}
