/*
 * Adds the current user's token as a "token" header to each request passing through the OkHttp
 * chain. The token is read from the global user-info singleton on every call, so a change of login
 * takes effect on the next request.
 */
package com.selvalia.taskmobile.model.http.interceptor;

import android.support.annotation.NonNull;

import com.common.log.DebugLog;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc 请求的时候把token统一添加到request头部
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String token = GlobalUserInfoBean.getInstance().getToken();
        // 只记录是否有token，不输出token本身
        DebugLog.d("token set:" + (token != null));
        //获取原始的请求
        Request originalRequest = chain.request();
        //添加自定义参数：开始构建自己的请求数据
        Request newRequest = originalRequest.newBuilder()
                .addHeader("token",token)
                .build();
        //用自定义的request继续请求
        return chain.proceed(newRequest);
    }
}
