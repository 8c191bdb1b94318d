/*
 * Wraps the list of task filter options; each ListBean names a task and its reward range. Only
 * ListBean implements Serializable, so single options can be placed in a Bundle while the wrapper
 * itself does not implement it.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务筛选条件
 */
public class TaskFilterBean {

    /**
     * List of options; null until setList is called, and the getter hands back the same list
     * object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 单个筛选项，经Bundle在首页和地图间传递
     */
    public static class ListBean implements Serializable {

        //    任务id
        private String taskId;
        //    任务名
        private String taskName;
        //    最低报酬
        private double minReward;
        //    最高报酬
        private double maxReward;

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

        /**
         * Rewards are doubles that both default to 0.0 when unset, giving a range of 0 to 0.
         */
        public double getMinReward() {
            return minReward;
        }

        public void setMinReward(double minReward) {
            this.minReward = minReward;
        }

        public double getMaxReward() {
            return maxReward;
        }

        public void setMaxReward(double maxReward) {
            this.maxReward = maxReward;
        }
    }
}
