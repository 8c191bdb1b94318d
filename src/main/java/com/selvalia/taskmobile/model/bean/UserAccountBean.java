/*
 * Holds a user's account summary: today's date, nickname, real name, an identity status code,
 * photo, withdrawable cash, the amount under audit, and frozen and free paidou counts, plus phone.
 * The cash amounts are doubles and the paidou counts are ints. Plain getters and setters move each
 * value, and toString lists all ten fields.
 */
package com.selvalia.taskmobile.model.bean;

public class UserAccountBean {

    /**
     * 今日日期
     */
    private String today;

    private String nickName;

    private String realName;
    /**
     * 1-已审核,2-待建立认证,3-待审核,4-已驳回
     */
    private int identityStatus;

    private String photo;
    /**
     * 可提现额度
     */
    private double withDrawableCash;
    /**
     * 待审核额度
     */
    private double amountToBeAudited;
    /**
     * 冻结的拍豆
     */
    private int freezePaidou;

    /**
     * Primitive int like freezePaidou, so an account with no value set reads 0 rather than null.
     */
    private int paidou;

    private String phone;


    /**
     * Quotes identityStatus even though it is an int, so status 3 prints as identityStatus='3';
     * the doubles print with a decimal point, so 100 appears as 100.0.
     */
    @Override
    public String toString() {
        return "UserAccountBean{" +
                "today='" + today + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", identityStatus='" + identityStatus + '\'' +
                ", photo='" + photo + '\'' +
                ", withDrawableCash=" + withDrawableCash +
                ", amountToBeAudited=" + amountToBeAudited +
                ", freezePaidou=" + freezePaidou +
                ", paidou=" + paidou +
                ", phone='" + phone + '\'' +
                '}';
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * An int here, while UserVerifiedBean keeps its identityStatus as a String with a different
     * code list, so the two cannot be compared directly.
     */
    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Money is held as a double, so amounts are not exact; adding 0.1 and 0.2 gives
     * 0.30000000000000004, and totals must be rounded before display.
     */
    public double getWithDrawableCash() {
        return withDrawableCash;
    }

    public void setWithDrawableCash(double withDrawableCash) {
        this.withDrawableCash = withDrawableCash;
    }

    public double getAmountToBeAudited() {
        return amountToBeAudited;
    }

    public void setAmountToBeAudited(double amountToBeAudited) {
        this.amountToBeAudited = amountToBeAudited;
    }

    public int getFreezePaidou() {
        return freezePaidou;
    }

    public void setFreezePaidou(int freezePaidou) {
        this.freezePaidou = freezePaidou;
    }

    public int getPaidou() {
        return paidou;
    }

    public void setPaidou(int paidou) {
        this.paidou = paidou;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
