/*
 * Profile update request carrying the user id and seven profile values, all strings with the same
 * meanings as in PersonInfoBean. Phone, nickname and photo are not fields here, so this request
 * has no way to change them.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 修改个人信息的请求
 */
public class RequestUserInfoBean {

    //    用户id
    private String uid;
    //    邮箱
    private String email;
    //    婚姻状况
    private String marriage;
    //    学历
    private String schooling;
    //    性别
    private String sex;
    //    是否有车
    private String car;
    //    个人收入
    private String personalIncome;
    //    生日
    private String birthday;

    /**
     * uid is the only field identifying whose profile changes; the bean does not require it to be
     * set.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getSchooling() {
        return schooling;
    }

    public void setSchooling(String schooling) {
        this.schooling = schooling;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getPersonalIncome() {
        return personalIncome;
    }

    public void setPersonalIncome(String personalIncome) {
        this.personalIncome = personalIncome;
    }

    /**
     * Birthday, like every other field here, is an unchecked String; any format or empty value set
     * by the caller is what the getter returns.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
