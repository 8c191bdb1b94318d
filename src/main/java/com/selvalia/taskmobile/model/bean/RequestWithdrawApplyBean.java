/*
 * Builds a withdrawal application: one uid plus a list of ApplyInfos. Each ApplyInfos pairs an
 * idNumber with the amount to withdraw for it, held as a string.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class RequestWithdrawApplyBean {
    private String uid;
    private List<ApplyInfos> applyInfos;

    public List<ApplyInfos> getApplyInfos() {
        return applyInfos;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show up in this
     * bean.
     */
    public void setApplyInfos(List<ApplyInfos> applyInfos) {
        this.applyInfos = applyInfos;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static nested, so entries are made with new RequestWithdrawApplyBean.ApplyInfos() and need
     * no outer bean.
     */
    public static class ApplyInfos {
        private String idNumber;
        private String transAmount;

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }
    }
}
