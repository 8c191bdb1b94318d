package com.selvalia.taskmobile.model.bean;

import java.util.List;

/**
 * 通知中心
 */
public class NotifyCenterBean {

    //    未读通知数
    private int noticeCount;
    //    未读活动数
    private int activityCount;
    private List<ListBean> list;

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 单条通知
     */
    public static class ListBean {

        //    内容
        private String content;
        //    链接
        private String link;
        //    发送时间
        private String sendTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
