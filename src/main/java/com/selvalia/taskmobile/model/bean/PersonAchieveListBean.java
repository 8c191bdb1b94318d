package com.selvalia.taskmobile.model.bean;

import java.util.List;

/**
 * 按状态的任务成果列表
 */
public class PersonAchieveListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 单个任务的成果
     */
    public static class ListBean {

        //    任务id
        private String taskId;
        //    任务名
        private String taskName;
        //    最近提交时间
        private String latestSubmittedTime;
        //    答卷数
        private int myAnswerCount;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getLatestSubmittedTime() {
            return latestSubmittedTime;
        }

        public void setLatestSubmittedTime(String latestSubmittedTime) {
            this.latestSubmittedTime = latestSubmittedTime;
        }

        public int getMyAnswerCount() {
            return myAnswerCount;
        }

        public void setMyAnswerCount(int myAnswerCount) {
            this.myAnswerCount = myAnswerCount;
        }
    }
}
