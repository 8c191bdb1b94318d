package com.selvalia.taskmobile.model.bean;

/**
 * 实名认证页识别出的身份证信息（Old 为识别结果，另一份为用户修改后的值）
 */
public class IDCardBean {

    //    姓名
    private String idCardName;
    private String idCardNameOld;
    //    身份证号
    private String idCardNumber;
    private String idCardNumberOld;
    //    正面图片名
    private String idCardFrontImageName;
    //    背面图片名
    private String idCardBackImageName;
    //    签发日期
    private String signDate;
    //    失效日期
    private String expiryDate;
    //    支付宝账号
    private String alipay;

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNameOld() {
        return idCardNameOld;
    }

    public void setIdCardNameOld(String idCardNameOld) {
        this.idCardNameOld = idCardNameOld;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardNumberOld() {
        return idCardNumberOld;
    }

    public void setIdCardNumberOld(String idCardNumberOld) {
        this.idCardNumberOld = idCardNumberOld;
    }

    public String getIdCardFrontImageName() {
        return idCardFrontImageName;
    }

    public void setIdCardFrontImageName(String idCardFrontImageName) {
        this.idCardFrontImageName = idCardFrontImageName;
    }

    public String getIdCardBackImageName() {
        return idCardBackImageName;
    }

    public void setIdCardBackImageName(String idCardBackImageName) {
        this.idCardBackImageName = idCardBackImageName;
    }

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

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
