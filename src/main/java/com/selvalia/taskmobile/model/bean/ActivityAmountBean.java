package com.selvalia.taskmobile.model.bean;

import java.util.List;

/**
 * 活动奖励列表
 */
public class ActivityAmountBean {

    private List<ActivityAmountListBean> list;

    public List<ActivityAmountListBean> getList() {
        return list;
    }

    public void setList(List<ActivityAmountListBean> list) {
        this.list = list;
    }

    /**
     * 单条活动奖励
     */
    public static class ActivityAmountListBean {

        //    任务名
        private String taskName;
        //    答题时间
        private String answerTime;
        //    活动名
        private String activityName;
        //    奖励金额
        private String goldNum;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(String goldNum) {
            this.goldNum = goldNum;
        }
    }
}
