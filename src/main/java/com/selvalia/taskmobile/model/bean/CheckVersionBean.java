package com.selvalia.taskmobile.model.bean;

/**
 * 版本检查的返回
 */
public class CheckVersionBean {

    //    新版本下载地址，为空表示没有新版本
    private String downloadURL;
    //    更新说明
    private String message;
    //    是否强制升级
    private boolean forceUpgrade;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
