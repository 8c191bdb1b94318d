/*
 * Turns request failures into toasts. handleError first checks for a server error that carries the
 * login-expired code; in that case it clears the saved login and opens the login page. Otherwise
 * getMessage picks a text and it is shown. getMessage tests exception types in a fixed order, so
 * the specific IOException subclasses get their own text before the generic network fallback.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.selvalia.taskmobile.model.http.exception.ApiException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 请求失败的统一处理：把异常或服务端返回码转成提示文字并 toast，登录过期时清除登录信息并打开登录页
 */
public class ErrorHandler {

    /**
     * 服务端返回的登录过期码
     */
    public static final String CODE_LOGIN_EXPIRED = "-P12001";

    static final String MSG_LOGIN_EXPIRED = "您的登录信息已过期,请重新登录";
    static final String MSG_NETWORK = "网络连接失败，请检查网络";
    static final String MSG_TIMEOUT = "网络连接超时，请稍后重试";
    static final String MSG_SERVER = "服务器繁忙，请稍后重试";
    static final String MSG_PARSE = "数据解析出错";
    static final String MSG_UNKNOWN = "请求失败";

    /**
     * @param isApiError 是否为服务端返回的错误码（ViewSubscriber 在异常为 ApiException 时传 true）
     * @param type       请求类型，服务端没有给出提示时附在提示后面
     * @param e          异常
     */
    public static void handleError(boolean isApiError, int type, Throwable e, Context context) {
        // Login expiry is recognised only when isApiError is true. An ApiException passed with
        // false goes through getMessage's type checks instead.
        if (isApiError && e instanceof ApiException
                && TextUtils.equals(((ApiException) e).getCode(), CODE_LOGIN_EXPIRED)) {
            ToastUtils.showToast(MSG_LOGIN_EXPIRED);
            // The true argument makes startLogin clear the stored login before it opens the page.
            LoginUtils.startLogin(context, true);
            return;
        }
        ToastUtils.showToast(getMessage(isApiError, type, e));
    }

    public static void handle(boolean isApiError, int type, Throwable e, Context context) {
        handleError(isApiError, type, e, context);
    }

    /**
     * 页面显示的提示文字：服务端错误用服务端的 errMsg，其余按异常类型给出
     */
    static String getMessage(boolean isApiError, int type, Throwable e) {
        if (isApiError && e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (!TextUtils.isEmpty(apiException.getMessage())) {
                return apiException.getMessage();
            }
            // With no server message, the server code is shown in parentheses, or the request type
            // if the code is null. For example, a null code with type 3 gives 请求失败（3）.
            return MSG_UNKNOWN + "（" + (apiException.getCode() == null ? type : apiException.getCode()) + "）";
        }
        // This check comes before the IOException fallback because SocketTimeoutException is
        // itself an IOException; UnknownHostException and ConnectException are too.
        if (e instanceof SocketTimeoutException) {
            return MSG_TIMEOUT;
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return MSG_NETWORK;
        }
        // HttpException carries a non-2xx HTTP status, which is appended, as in 服务器繁忙，请稍后重试（500）.
        if (e instanceof HttpException) {
            return MSG_SERVER + "（" + ((HttpException) e).code() + "）";
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return MSG_PARSE;
        }
        if (e instanceof IOException) {
            return MSG_NETWORK;
        }
        return MSG_UNKNOWN + "（" + type + "）";
    }
}
