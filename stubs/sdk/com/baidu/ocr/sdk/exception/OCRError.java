// Stand-in for the Baidu OCR SDK: com.baidu.ocr.sdk.exception.OCRError (not the real library; written from the app's calls).
package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK's error: a code and a message.
 */
public class OCRError extends RuntimeException {

    // 图片无法读取
    public static final int IMAGE_UNREADABLE = 216200;

    public OCRError(int errorCode, String message) {
        super("[" + errorCode + "] " + message);
    }
}
