/*
 * Groups a uid with a list of CardInfoBean entries, each holding a name, a period start and end,
 * two photo strings and an id number, all as Strings. Accessors store and return values unchanged,
 * and unlike the question beans this class is not Serializable.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class RequestAddTeamCardBean {
    private String uid;
    private List<CardInfoBean> applyInfos;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reads the applyInfos field. The accessor pair is named getList and setList, so
     * JavaBeans-style property access sees a property called list rather than applyInfos. The list
     * reference is returned as stored, or null if unset.
     */
    public List<CardInfoBean> getList() {
        return applyInfos;
    }

    public void setList(List<CardInfoBean> applyInfos) {
        this.applyInfos = applyInfos;
    }

    /**
     * All six values are independent Strings with no format checks, so idPeriodStart and
     * idPeriodEnd are never compared here.
     */
    public static class CardInfoBean{
        private String name;
        private String idPeriodStart;
        private String idPeriodEnd;
        private String cardPhoto;
        private String cardPhotoBak;
        private String idNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }
}
