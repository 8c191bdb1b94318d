// Stand-in for the UpYun Android SDK: com.upyun.library.listener.UpProgressListener (not the real library; written from the app's calls).
package com.upyun.library.listener;

/**
 * Stand-in for the UpYun Android SDK's progress listener: bytes of the file sent so far and the
 * file's length.
 */
public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
