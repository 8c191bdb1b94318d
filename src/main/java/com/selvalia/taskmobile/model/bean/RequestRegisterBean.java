/*
 * Request body shared by registration and password reset: phone, password, SMS code, location and
 * address as strings, and an int flag choosing the action.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 注册或重置密码的请求
 */
public class RequestRegisterBean {

    //    手机号
    private String phone;
    //    密码
    private String password;
    //    短信验证码
    private String valiCode;
    //    0-注册 1-重置密码
    private int flag;
    //    经纬度
    private String gps;
    //    地址
    private String address;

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

    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

    /**
     * The flag defaults to 0, the register value, so a password reset request must set it to 1 or
     * it carries the register value.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
