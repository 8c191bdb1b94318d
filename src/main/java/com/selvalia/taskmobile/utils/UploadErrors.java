/*
 * Formats an upload error code, with or without its message, into one line and shows it as a toast
 * only when the passed flag equals LOG_ENABLED_FLAG; the other constants are values callers can
 * pass in.
 */
package com.selvalia.taskmobile.utils;

/**
 * 类名称：UploadErrors<br>
 * 功能：专门用于提交失败时，弹出 toast
 */

public class UploadErrors {
    public final static int LOG_ENABLED_FLAG = 1;//1代表开启log开关
    private final static String UPLOAD_ERROR_PREFIX = "uploadError:";
    private final static String SEPARATOR = "_";
    public final static String EMPTY_MESSAGE = "";

    public final static String ERROR_CODE_1 = "100001";
    public final static String ERROR_CODE_2 = "100002";
    public final static String ERROR_CODE_3 = "100003";
    public final static String ERROR_CODE_4 = "100004";
    public final static String ERROR_CODE_5 = "100005";
    public final static String ERROR_CODE_6 = "100006";

    //手机时间不正确
    public final static String TIME_ERROR_MESSAGE = "手机时间不正确,请重置正确时间后再次提交";

    /**
     * 将错误代码和信息显示出来
     * @param errorCode 错误代码
     * @param message 错误附带信息
     * @param logEnabledFlag 是否需要显示，1代表开
     * @param isNeedShowMessage 是否需要显示附带的信息，true代表显示，false代表只显示错误代码
     */
    public static void logUploadError(String errorCode, String message, int logEnabledFlag, boolean isNeedShowMessage) {
        if (logEnabledFlag == LOG_ENABLED_FLAG) {
            // For example, code "100003" with message "timeout" gives
            // "uploadError:100003_timeout", or "uploadError:100003" when the message is hidden;
            // any flag other than 1 shows nothing.
            String logInfo = isNeedShowMessage ? UPLOAD_ERROR_PREFIX + errorCode + SEPARATOR + message : UPLOAD_ERROR_PREFIX + errorCode;
            ToastUtils.showToast(logInfo);
        }
    }
}
