/*
 * Holds a team's ID-card records as a list of TeamIDCardListBean entries, one per team member.
 * Each entry carries the member's uid, a partly hidden ID number, a card photo and its backup, the
 * verification time, a review status, a first-upload flag, the ID validity start and end, and the
 * real name, all as strings. Status and newFlag are numeric codes kept as text, so callers compare
 * them as strings.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class TeamIDCardBean {
    /**
     * Null until setList is called; getList hands back the same list object, so edits made through
     * it change this bean.
     */
    private List<TeamIDCardListBean> list;

    public List<TeamIDCardListBean> getList() {
        return list;
    }

    public void setList(List<TeamIDCardListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be made without a TeamIDCardBean instance.
     */
    public static class TeamIDCardListBean {
        /**
         * 团队队员id
         */
        private String uid;
        /**
         * 前端展示，身份证前半部分，身份证末4位
         */
        private String idNumber;
        /**
         * 身份证照片
         */
        private String cardPhoto;
        /**
         * 身份证照片备份
         */
        private String cardPhotoBak;
        /**
         * 实名验证的时间
         */
        private String verityTime;
        /**
         * 人员状态（1-待认证/待审核，2-通过，3-未通过，重新上传照片，4-审核中
         */
        private String status;
        /**
         * 是否首次上传（1-代表首次） 0-非首次
         */
        private String newFlag;
        /**
         * 身份证有效开始时间
         */
        private String idPeriodStart;
        /**
         * 身份证有效结束时间
         */
        private String idPeriodEnd;
        /**
         * 真实姓名
         */
        private String name;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Start and end are separate strings, so any check that a card is still valid must parse
         * both.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the code as text, so a test for a passed review compares with "2", not 2.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getCardPhoto() {
            return cardPhoto;
        }

        public void setCardPhoto(String cardPhoto) {
            this.cardPhoto = cardPhoto;
        }

        public String getCardPhotoBak() {
            return cardPhotoBak;
        }

        public void setCardPhotoBak(String cardPhotoBak) {
            this.cardPhotoBak = cardPhotoBak;
        }

        public String getVerityTime() {
            return verityTime;
        }

        public void setVerityTime(String verityTime) {
            this.verityTime = verityTime;
        }

        /**
         * "1" marks a first upload and "0" a later one; any other value matches neither.
         */
        public String getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(String newFlag) {
            this.newFlag = newFlag;
        }
    }
}
