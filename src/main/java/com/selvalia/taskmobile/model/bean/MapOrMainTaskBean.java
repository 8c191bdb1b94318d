/*
 * Keeps one process-wide holder of a task list, created lazily the first time getInstance runs, so
 * every caller reads and replaces the same taskData reference.
 */
package com.selvalia.taskmobile.model.bean;

import java.util.List;

public class MapOrMainTaskBean {
    //地图和主页联动数据
    private List<MainTaskBean.ListBean> taskData;

    public List<MainTaskBean.ListBean> getTaskData() {
        return taskData;
    }

    public void setTaskData(List<MainTaskBean.ListBean> taskData) {
        this.taskData = taskData;
    }

    private MapOrMainTaskBean() {
    }

    public static MapOrMainTaskBean getInstance() {
        return MapOrMainTaskBean.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MapOrMainTaskBean INSTANCE = new MapOrMainTaskBean();
    }

}
