/*
 * Unchecked exception carrying a message and an optional string code.
 */
package com.selvalia.taskmobile.model.http.exception;

/**
 * 接口返回失败时的异常：message 为服务端的 errMsg，code 为 retCode（本地判断出错时为空）
 */
public class ApiException extends RuntimeException {

    //    服务端返回的响应码
    private String code;

    /**
     * This constructor leaves code null, so getCode returns null for exceptions built this way.
     */
    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
