/*
 * Wraps a list of submitted-task records; each ListBean ties task and sub-task ids to a response
 * id, store name, reward, the submitted address and time, and remaining recall and modify values.
 * Fields are set and read only through plain accessors, and the outer toString prints the list
 * through each element's toString.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class PersonAchieveDetailBean {


    /**
     * Null until setList is called, and stored by reference.
     */
    private List<ListBean> list;

    @Override
    public String toString() {
        return "PersonAchieveDetailBean{" +
                "list=" + list +
                '}';
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Not Serializable, unlike MainTaskBean.ListBean, though it shares taskId, subTaskId,
     * taskName, reward and position with it.
     */
    public static class ListBean {
        /**
         * Output covers taskId through position in declaration order, with strings in single
         * quotes; responseStatusDescription is not part of it, so it does not appear in text built
         * from toString.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "taskId='" + taskId + '\'' +
                    ", subTaskId='" + subTaskId + '\'' +
                    ", taskName='" + taskName + '\'' +
                    ", reward=" + reward +
                    ", storeName='" + storeName + '\'' +
                    ", responseId='" + responseId + '\'' +
                    ", submittedAddress='" + submittedAddress + '\'' +
                    ", submittedTime='" + submittedTime + '\'' +
                    ", recallRemaining='" + recallRemaining + '\'' +
                    ", modifyRemaining='" + modifyRemaining + '\'' +
                    ", taskAddressType=" + taskAddressType +
                    ", position='" + position + '\'' +
                    '}';
        }

        private String responseStatusDescription;
        private String taskId;
        private String subTaskId;
        private String taskName;
        /**
         * Held as a double, so a reward of 3 prints as reward=3.0.
         */
        private double reward;
        private String storeName;
        private String responseId;
        private String submittedAddress;
        /**
         * Submitted time is kept as text; no format is checked here.
         */
        private String submittedTime;
        /**
         * recallRemaining and modifyRemaining are Strings rather than numbers, so any value held
         * in them must be parsed by the caller before numeric use.
         */
        private String recallRemaining;
        private String modifyRemaining;
        /**
         * An int that stays 0 until set, so an unset record cannot be told apart from one whose
         * type is 0.
         */
        private int taskAddressType;
        /**
         * position is plain text stored separately from submittedAddress; nothing here keeps the
         * two in step.
         */
        private String position;

        public String getResponseStatusDescription() {
            return responseStatusDescription;
        }

        public void setResponseStatusDescription(String responseStatusDescription) {
            this.responseStatusDescription = responseStatusDescription;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getSubTaskId() {
            return subTaskId;
        }

        public void setSubTaskId(String subTaskId) {
            this.subTaskId = subTaskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public double getReward() {
            return reward;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getResponseId() {
            return responseId;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        public String getSubmittedAddress() {
            return submittedAddress;
        }

        public void setSubmittedAddress(String submittedAddress) {
            this.submittedAddress = submittedAddress;
        }

        public String getSubmittedTime() {
            return submittedTime;
        }

        public void setSubmittedTime(String submittedTime) {
            this.submittedTime = submittedTime;
        }

        public String getRecallRemaining() {
            return recallRemaining;
        }

        public void setRecallRemaining(String recallRemaining) {
            this.recallRemaining = recallRemaining;
        }

        public String getModifyRemaining() {
            return modifyRemaining;
        }

        public void setModifyRemaining(String modifyRemaining) {
            this.modifyRemaining = modifyRemaining;
        }

        public int getTaskAddressType() {
            return taskAddressType;
        }

        public void setTaskAddressType(int taskAddressType) {
            this.taskAddressType = taskAddressType;
        }
    }
}
