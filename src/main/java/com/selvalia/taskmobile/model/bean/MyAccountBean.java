/*
 * Carries one account's figures: several money amounts as doubles, a few status values kept as
 * strings, and an int, each reached through a plain getter and setter with no checks or
 * conversion.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * No toString override, so printing an instance shows Object's default class name and hash rather
 * than the field values.
 */
public class MyAccountBean {

    /**
     * identityStatus, isHaveTaxUser and recommendStatus are Strings, not booleans, so callers test
     * them by string comparison and must allow for null while they are unset.
     */
    private String identityStatus;
    private int beat;
    private String zfbRealName;
    private String zfbACounter;
    private String isHaveTaxUser;
    /**
     * All amounts are doubles and start at 0.0; nothing here rounds them or keeps them from going
     * negative, and no total is derived from the others.
     */
    private double activityAmount;
    private double recommendedAmount;
    private double auditedAmount;
    private String recommendStatus;
    private double recommendFreezeMoney;
    private double convertibleAmount;
    private double paymentAmount;
    private double exchangeAbleAmount;

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public int getBeat() {
        return beat;
    }

    public void setBeat(int beat) {
        this.beat = beat;
    }

    public String getZfbRealName() {
        return zfbRealName;
    }

    public void setZfbRealName(String zfbRealName) {
        this.zfbRealName = zfbRealName;
    }

    public String getZfbACounter() {
        return zfbACounter;
    }

    public void setZfbACounter(String zfbACounter) {
        this.zfbACounter = zfbACounter;
    }

    public String getIsHaveTaxUser() {
        return isHaveTaxUser;
    }

    public void setIsHaveTaxUser(String isHaveTaxUser) {
        this.isHaveTaxUser = isHaveTaxUser;
    }

    public double getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        this.activityAmount = activityAmount;
    }

    public double getRecommendedAmount() {
        return recommendedAmount;
    }

    public void setRecommendedAmount(double recommendedAmount) {
        this.recommendedAmount = recommendedAmount;
    }

    public double getAuditedAmount() {
        return auditedAmount;
    }

    public void setAuditedAmount(double auditedAmount) {
        this.auditedAmount = auditedAmount;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public double getRecommendFreezeMoney() {
        return recommendFreezeMoney;
    }

    public void setRecommendFreezeMoney(double recommendFreezeMoney) {
        this.recommendFreezeMoney = recommendFreezeMoney;
    }

    public double getConvertibleAmount() {
        return convertibleAmount;
    }

    public void setConvertibleAmount(double convertibleAmount) {
        this.convertibleAmount = convertibleAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public double getExchangeAbleAmount() {
        return exchangeAbleAmount;
    }

    /**
     * The parameter spelling differs from the field, but the value is stored in exchangeAbleAmount
     * and read back by getExchangeAbleAmount.
     */
    public void setExchangeAbleAmount(double exchageAbleAmount) {
        this.exchangeAbleAmount = exchageAbleAmount;
    }
}
