/*
 * Carries a response's status code and error message as strings.
 */
package com.selvalia.taskmobile.model.bean;

/**
 * 响应状态：retCode 为 "0" 时成功，否则 errMsg 为服务端的错误信息
 */
public class RetStatus {

    //    响应码，"0" 为成功
    private String retCode;
    //    错误信息
    private String errMsg;

    /**
     * retCode is a String, so success must be tested by content equality with "0", not by
     * reference.
     */
    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
