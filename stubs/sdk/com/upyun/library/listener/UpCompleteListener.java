// Stand-in for the UpYun Android SDK: com.upyun.library.listener.UpCompleteListener (not the real library; written from the app's calls).
package com.upyun.library.listener;

/**
 * Stand-in for the UpYun Android SDK's completion listener: whether the upload succeeded and the
 * server's answer (or the failure's message).
 */
public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
