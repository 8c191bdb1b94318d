/*
 * Holds the query for the main task list: user id, user GPS, search range, page number, the
 * subtask ids already held, the sort choice and a search address. Every field except pageNum is a
 * string, so range and listBy travel as text, and toString prints all seven fields.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 主任务列表请求bean
 */
public class RequestMainTaskBean {

    private String uid;
    private String userGps;
    private String range;
    /**
     * Primitive int, so a request built without setPageNum sends page 0, not null.
     */
    private int pageNum;

    /**
     * 已在客户的子任务Id列表
     */
    private String taskIds;
    /**
     * 距离最近1，酬劳最高2，时间最近3(待定)
     */
    private String listBy;
    /**
     * 搜索地址字符串
     */
    private String searchAddress;

    /**
     * Puts string fields in single quotes but prints pageNum bare; a null string field shows as
     * 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "RequestMainTaskBean{" +
                "uid='" + uid + '\'' +
                ", userGps='" + userGps + '\'' +
                ", range='" + range + '\'' +
                ", pageNum=" + pageNum +
                ", taskIds='" + taskIds + '\'' +
                ", listBy='" + listBy + '\'' +
                ", searchAddress='" + searchAddress + '\'' +
                '}';
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserGps() {
        return userGps;
    }

    public void setUserGps(String userGps) {
        this.userGps = userGps;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * Returns all the ids as one string; the separator between ids is whatever the caller put in.
     */
    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public String getListBy() {
        return listBy;
    }

    public void setListBy(String listBy) {
        this.listBy = listBy;
    }

    public String getSearchAddress() {
        return searchAddress;
    }

    public void setSearchAddress(String searchAddress) {
        this.searchAddress = searchAddress;
    }
}
