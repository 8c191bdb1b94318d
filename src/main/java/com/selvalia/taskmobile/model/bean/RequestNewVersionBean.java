/*
 * Carries the app's package name, an OS type code and the current app code for a version check.
 * Getters and setters move each value, and toString lists all three.
 */
package com.selvalia.taskmobile.model.bean;

public class RequestNewVersionBean {
    private String packageName;
    private String osType;//1 android，2 ios
    /**
     * Held as a String, so a version comparison must parse it first; string order would rank "10"
     * before "9".
     */
    private String currentAppCode;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getCurrentAppCode() {
        return currentAppCode;
    }

    public void setCurrentAppCode(String currentAppCode) {
        this.currentAppCode = currentAppCode;
    }

    @Override
    public String toString() {
        return "RequestNewVersionBean{" +
                "packageName='" + packageName + '\'' +
                ", osType='" + osType + '\'' +
                ", currentAppCode='" + currentAppCode + '\'' +
                '}';
    }
}
