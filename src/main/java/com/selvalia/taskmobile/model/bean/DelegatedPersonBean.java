package com.selvalia.taskmobile.model.bean;

import java.util.List;

/**
 * 委托代征信息
 */
public class DelegatedPersonBean {

    //    姓名
    private String name;
    //    身份证号
    private String idNumber;
    //    支付宝账号
    private String alipayNumber;
    //    手机号
    private String phone;
    //    1-未认证 2-认证通过 3-认证未通过 4-审核中
    private int verifyStatus;
    //    未通过原因
    private String verifyMessage;
    //    委托书图片
    private List<DelegatedPictureBean> taxCommissions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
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

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVerifyMessage() {
        return verifyMessage;
    }

    public void setVerifyMessage(String verifyMessage) {
        this.verifyMessage = verifyMessage;
    }

    public List<DelegatedPictureBean> getTaxCommissions() {
        return taxCommissions;
    }

    public void setTaxCommissions(List<DelegatedPictureBean> taxCommissions) {
        this.taxCommissions = taxCommissions;
    }

    /**
     * 委托书图片
     */
    public static class DelegatedPictureBean {

        //    用户id
        private String uid;
        //    身份证号
        private String idNumber;
        //    本地图片路径
        private String imagePath;
        //    上传后的图片地址
        private String imageUrl;
        //    图片状态
        private int status;
        //    "1"-认证未通过后修改 "0"-其他
        private String isEdit;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(String isEdit) {
            this.isEdit = isEdit;
        }
    }
}
