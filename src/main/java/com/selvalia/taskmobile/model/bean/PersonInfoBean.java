/*
 * Holds a user's profile as ten string fields, each with a getter that returns the stored value
 * and a setter that replaces it. Nothing is parsed, checked or converted, so values such as the
 * birthday, income or car answer are kept exactly as given, and a field never set reads back as
 * null.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 个人信息
 */
public class PersonInfoBean {

    //    头像
    private String photo;
    //    昵称
    private String nickName;
    //    手机号
    private String phone;
    //    性别
    private String sex;
    //    生日
    private String birthday;
    //    邮箱
    private String email;
    //    个人收入
    private String personalIncome;
    //    学历
    private String schooling;
    //    婚姻状况
    private String marriage;
    //    是否有车
    private String car;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Birthday is a free string; no date format is enforced here, so whatever the setter received
     * is what the getter returns.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonalIncome() {
        return personalIncome;
    }

    public void setPersonalIncome(String personalIncome) {
        this.personalIncome = personalIncome;
    }

    public String getSchooling() {
        return schooling;
    }

    public void setSchooling(String schooling) {
        this.schooling = schooling;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    /**
     * Car ownership is held as a String rather than a boolean, so its encoding is decided by
     * whoever fills the bean.
     */
    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }
}
