/*
 * Real-name verification request body: user id, name, ID number, front and back card image names,
 * Alipay account, issue and expiry dates, and a string flag marking whether the recognized values
 * were edited.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 提交实名认证的请求
 */
public class RequestVerifiedInfoBean {

    //    用户id
    private String uid;
    //    姓名
    private String realName;
    //    身份证号
    private String idNumber;
    //    身份证正面图片名
    private String headPhoto;
    //    身份证背面图片名
    private String cardPhoto;
    //    支付宝账号
    private String zfbName;
    //    签发日期
    private String signDate;
    //    失效日期
    private String expiryDate;
    //    "1"-修改过识别结果 "0"-未修改
    private String flag;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * The front and back images are referred to by name only; the bean carries no image data.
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

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    /**
     * Issue and expiry dates are strings with no parsing, so nothing here checks that expiry falls
     * after issue.
     */
    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Unlike the int flags in other request beans, this flag is a String holding "1" or "0", so it
     * must be set and compared as text.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
