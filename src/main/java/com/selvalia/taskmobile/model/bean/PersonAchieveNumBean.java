/*
 * Holds three int counts of answers, waiting for audit, passed and not passed, each with a getter
 * and setter and shown together by toString.
 */
package com.selvalia.taskmobile.model.bean;

public class PersonAchieveNumBean {

    @Override
    public String toString() {
        return "PersonAchieveNumBean{" +
                "toBeAuditedAnswerAmount=" + toBeAuditedAnswerAmount +
                ", passedAuditAnswerAmount=" + passedAuditAnswerAmount +
                ", noPassedAuditAnswerAmount=" + noPassedAuditAnswerAmount +
                '}';
    }

    /**
     * Each count starts at 0 and accepts any int; no total is kept, so a caller wanting all
     * answers adds the three, for example 2 + 5 + 1 = 8.
     */
    private int toBeAuditedAnswerAmount;
    private int passedAuditAnswerAmount;
    private int noPassedAuditAnswerAmount;

    public int getToBeAuditedAnswerAmount() {
        return toBeAuditedAnswerAmount;
    }

    public void setToBeAuditedAnswerAmount(int toBeAuditedAnswerAmount) {
        this.toBeAuditedAnswerAmount = toBeAuditedAnswerAmount;
    }

    public int getPassedAuditAnswerAmount() {
        return passedAuditAnswerAmount;
    }

    public void setPassedAuditAnswerAmount(int passedAuditAnswerAmount) {
        this.passedAuditAnswerAmount = passedAuditAnswerAmount;
    }

    public int getNoPassedAuditAnswerAmount() {
        return noPassedAuditAnswerAmount;
    }

    public void setNoPassedAuditAnswerAmount(int noPassedAuditAnswerAmount) {
        this.noPassedAuditAnswerAmount = noPassedAuditAnswerAmount;
    }
}
