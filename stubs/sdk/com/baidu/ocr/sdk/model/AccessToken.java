// Stand-in for the Baidu OCR SDK: com.baidu.ocr.sdk.model.AccessToken (not the real library; written from the app's calls).
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's access token.
 */
public class AccessToken {

    private String accessToken;
    private long expiresTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
