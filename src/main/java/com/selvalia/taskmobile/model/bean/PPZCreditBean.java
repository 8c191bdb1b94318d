/*
 * Wraps a list of credit-change records, each holding a task name, change amount, reason and time
 * as strings, with toString output for each level.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class PPZCreditBean {

    /**
     * Null until setList is called; getList returns it as is.
     */
    private List<ListBean> list;

    @Override
    public String toString() {
        return "PPZCreditBean{" +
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
     * Unlike MainTaskBean.ListBean, this class does not implement Serializable.
     */
    public static class ListBean {
        /**
         * Prints every field in single quotes, so a null reason appears as reason='null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "taskName='" + taskName + '\'' +
                    ", diffCredit='" + diffCredit + '\'' +
                    ", reason='" + reason + '\'' +
                    ", nowTime='" + nowTime + '\'' +
                    '}';
        }

        private String taskName;
        /**
         * The credit change is kept as a String, so any arithmetic or numeric comparison needs it
         * parsed first.
         */
        private String diffCredit;
        private String reason;
        private String nowTime;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getDiffCredit() {
            return diffCredit;
        }

        public void setDiffCredit(String diffCredit) {
            this.diffCredit = diffCredit;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }
    }
}
