/*
 * Bundles four parameters shared by many requests (idNumber, transId, alipayNumber and uid) as
 * plain strings with getters and setters and no validation.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 所有接口中变化最多的压缩后的公共参数
 */
public class RequestCommonBean {
    /**
     * 1-身份证
     * 2-手机号
     * 3-交易号
     */
    private String idNumber;
    /**
     * No field is checked or given a default, so any field left unset is read back as null.
     */
    private String transId;
    private String alipayNumber;
    private String uid;

    public String getAlipayNumber() {
        return alipayNumber;
    }

    public void setAlipayNumber(String alipayNumber) {
        this.alipayNumber = alipayNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
