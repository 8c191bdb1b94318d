/*
 * Holds a user's real-name verification data: real name, an identity status code, ID validity
 * start and end, zfbName, ID number, head photo and card photo. All are strings with plain getters
 * and setters.
 */
package com.selvalia.taskmobile.model.bean;

public class UserVerifiedBean {

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 0-未认证
     * 1-审核中
     * 2-认证通过
     * 3-认证失败(重传照片)
     * 3-认证失败(关闭APP)
     */
    private String identityStatus;
    /**
     * 身份证有效开始时间
     */
    private String idPeriodStart;
    /**
     * 身份证有效结束时间
     */
    private String idPeriodEnd;

    /**
     * 支付宝账号
     */
    private String zfbName;
    /**
     * 身份证号
     */
    private String idNumber;
    /**
     * 人物头像
     */
    private String headPhoto;
    /**
     * 身份证头像
     */
    private String cardPhoto;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Stored and returned unchanged, with no format check.
     */
    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * headPhoto and cardPhoto are separate strings, and setting one leaves the other untouched.
     */
    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getCardPhoto() {
        return cardPhoto;
    }

    public void setCardPhoto(String cardPhoto) {
        this.cardPhoto = cardPhoto;
    }

    /**
     * Returns the status code as text, so checks compare it against strings such as "2".
     */
    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    /**
     * The validity dates are plain strings in whatever format the sender used; nothing here parses
     * them.
     */
    public String getIdPeriodStart() {
        return idPeriodStart;
    }

    public void setIdPeriodStart(String idPeriodStart) {
        this.idPeriodStart = idPeriodStart;
    }

    public String getIdPeriodEnd() {
        return idPeriodEnd;
    }

    public void setIdPeriodEnd(String idPeriodEnd) {
        this.idPeriodEnd = idPeriodEnd;
    }
}
