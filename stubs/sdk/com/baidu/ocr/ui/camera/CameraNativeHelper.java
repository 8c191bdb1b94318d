// Stand-in for the Baidu OCR SDK: com.baidu.ocr.ui.camera.CameraNativeHelper (not the real library; written from the app's calls).
package com.baidu.ocr.ui.camera;

import android.content.Context;

/**
 * Stand-in for the Baidu OCR UI's local quality-control helper. There is no native model to load,
 * so init cannot fail (onError is never called); between init and release the stand-in camera
 * screen checks that a taken picture decodes as an image before handing it back.
 */
public class CameraNativeHelper {

    /**
     * Reports a failed initialisation with its error code.
     */
    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private static Context sContext;

    private CameraNativeHelper() {
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        sContext = context.getApplicationContext();
    }

    public static void release() {
        sContext = null;
    }

    static boolean isReady() {
        return sContext != null;
    }
}
