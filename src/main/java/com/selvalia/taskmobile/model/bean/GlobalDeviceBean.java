/*
 * A process-wide holder for device and app identification strings, created lazily by a
 * synchronized getInstance. Setters store values unchecked. Each getter first replaces a missing
 * value with a default and writes that default back into the field, so later reads return it until
 * a setter runs. Null and the literal text "null" both count as missing, except for versionCode.
 */
package com.selvalia.taskmobile.model.bean;

import android.text.TextUtils;

/**
 * 保存设备信息的实体类
 */

public class GlobalDeviceBean {

    //    设备id
    private String uuid;
    //    ime及imsi码
    private String imei;
    private String imsi;
    //    设备型号
    private String model;
    //   系统版本
    private String os;
    private String packageName;
    private String version;
    private String versionCode;

    private static GlobalDeviceBean instance;

    private GlobalDeviceBean() {

    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * get one instance; every later call also takes the lock.
     */
    public static synchronized GlobalDeviceBean getInstance() {
        if (instance == null) {
            instance = new GlobalDeviceBean();
        }
        return instance;
    }

    /**
     * Example: after setUuid("null"), getUuid() returns " _ ", and that value stays stored.
     */
    public String getUuid() {
        if (uuid == null || TextUtils.equals("null",uuid)) {
            uuid = " _ ";
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        // Unlike the other fields, the IMEI default is a single space rather than an empty string,
        // so TextUtils.isEmpty on the result is false.
        if (imei == null||"null".equals(imei)) {
            imei = " ";
        }
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        if (imsi == null || "null".equals(imsi) ) {
            imsi = "";
        }
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getModel() {
        if (model == null || "null".equals(model)) {
            model = "";
        }
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        if (os == null || "null".equals(os)) {
            os = "";
        }
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPackageName() {
        if (packageName == null || "null".equals(packageName)) {
            packageName = "";
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        if (version == null || "null".equals(version) ) {
            version = "";
        }
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        // Here missing means null or "0", not "null". Null or "0" becomes "1", while "null" is
        // returned unchanged.
        if (versionCode == null || "0".equals(versionCode)) {
            versionCode = "1";
        }
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
