package com.selvalia.taskmobile.model.bean;

/**
 * 取消预约的返回
 */
public class CancelBookTaskBean {

    //    提示信息
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
