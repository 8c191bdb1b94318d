package com.selvalia.taskmobile.model.bean;

/**
 * 请求时附带的设备信息，由 ApiWrapper.buildDevice 从 GlobalDeviceBean 复制
 */
public class Device {

    //    设备id
    private String uuid;
    //    ime及imsi码
    private String imei;
    private String imsi;
    //    设备型号
    private String model;
    //    系统版本
    private String os;
    //    包名
    private String packageName;
    //    版本名
    private String version;
    //    版本号
    private String versionCode;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
