/*
 * Holds one audit failure reason as a string, readable through its getter and printed by toString;
 * it stays null until setAuditFailureReason is called.
 */
package com.selvalia.taskmobile.model.bean;

public class PersonAchieveFailedBean {

    @Override
    public String toString() {
        return "PersonAchieveFailedBean{" +
                "auditFailureReason='" + auditFailureReason + '\'' +
                '}';
    }

    private String auditFailureReason;

    public String getAuditFailureReason() {
        return auditFailureReason;
    }

    public void setAuditFailureReason(String auditFailureReason) {
        this.auditFailureReason = auditFailureReason;
    }
}
