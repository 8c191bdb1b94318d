/*
 * Checks ErrorHandler. handleError shows a server's message as a toast, and getMessage chooses
 * text by exception type. When there is no message, the fallback is "请求失败（…）" with the
 * ApiException's code, or with the int argument if there is no code. handle, given the
 * login-expired code, signs the user out and opens login.
 */
package com.selvalia.taskmobile.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.selvalia.taskmobile.model.http.exception.ApiException;
import com.selvalia.taskmobile.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serverErrorShowsServerMessage() {
        ErrorHandler.handleError(true, 3, new ApiException("验证码错误", "P10002"), app);
        // The toast is shown through the main looper, so it must be idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // An empty server message falls back to the error code; with neither message nor code, the
        // int argument 3 is used.
        assertEquals("请求失败（P10002）", ErrorHandler.getMessage(true, 3, new ApiException("", "P10002")));
        assertEquals("请求失败（3）", ErrorHandler.getMessage(true, 3, new ApiException(null)));
    }

    @Test
    public void otherFailuresByType() {
        assertEquals(ErrorHandler.MSG_TIMEOUT, ErrorHandler.getMessage(false, 1, new SocketTimeoutException()));
        assertEquals(ErrorHandler.MSG_NETWORK, ErrorHandler.getMessage(false, 1, new UnknownHostException("h")));
        assertEquals(ErrorHandler.MSG_NETWORK, ErrorHandler.getMessage(false, 1, new ConnectException()));
        assertEquals(ErrorHandler.MSG_PARSE, ErrorHandler.getMessage(false, 1, new JsonParseException("bad")));
        // An exception of any other type, or null, gives the fallback with the int argument 9.
        assertEquals("请求失败（9）", ErrorHandler.getMessage(false, 9, new IllegalStateException()));
        assertEquals("请求失败（9）", ErrorHandler.getMessage(false, 9, null));
    }

    @Test
    public void expiredLoginSignsOutAndOpensLogin() {
        // Saving login info first makes the later isLogin() == false prove that handle signed the
        // user out.
        LoginUtils.saveLoginInfo("token-1", "10001", 1, "13812345678", "abc123");
        assertTrue(LoginUtils.isLogin());

        ErrorHandler.handle(true, 5, new ApiException("登录过期", ErrorHandler.CODE_LOGIN_EXPIRED), app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginUtils.isLogin());
        assertEquals("", LoginUtils.getToken());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from the Application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(ErrorHandler.MSG_LOGIN_EXPIRED, ShadowToast.getTextOfLatestToast());
    }
}
