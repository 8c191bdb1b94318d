/*
 * Request body for submitting a delegation application: the user's name, Alipay account, phone,
 * SMS code and ID number as strings, plus a list of authorization images. Each image is a nested
 * DelegatedPictureBean holding the image address and a string flag that tells an edit after failed
 * verification apart from other submissions.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

/**
 * 提交委托代征的请求
 */
public class RequestSubmitDelegatedBean {

    //    用户id
    private String uid;
    //    姓名
    private String realName;
    //    支付宝账号
    private String alipayNumber;
    //    手机号
    private String phone;
    //    短信验证码
    private String valiCode;
    //    身份证号
    private String idNumber;
    //    委托书图片
    private List<DelegatedPictureBean> applyInfos;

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

    public String getAlipayNumber() {
        return alipayNumber;
    }

    public void setAlipayNumber(String alipayNumber) {
        this.alipayNumber = alipayNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Returns the same list object the setter received, not a copy, so changes made through either
     * reference are seen by both.
     */
    public List<DelegatedPictureBean> getApplyInfos() {
        return applyInfos;
    }

    public void setApplyInfos(List<DelegatedPictureBean> applyInfos) {
        this.applyInfos = applyInfos;
    }

    /**
     * 提交的委托书图片
     */
    public static class DelegatedPictureBean {

        //    图片地址
        private String imageUrl;
        //    "1"-认证未通过后修改 "0"-其他
        private String isEdit;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * isEdit is the string "1" or "0" rather than an int or boolean, so checks against it must
         * compare strings.
         */
        public String getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(String isEdit) {
            this.isEdit = isEdit;
        }
    }
}
