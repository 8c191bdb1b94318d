// Stand-in for the Baidu location SDK: com.baidu.location.LocationClientOption (not the real library; written from the app's calls).
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options.
 */
public class LocationClientOption {

    private boolean openGps;
    private String coorType = "bd09ll";
    private String addrType;
    private boolean isNeedAddress;

    // 是否使用GPS；不使用时只取网络定位
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    // 坐标类型：设备坐标原样返回，此值只作记录
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    // "all" 时返回地址信息
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    boolean isOpenGps() {
        return openGps;
    }

    String getCoorType() {
        return coorType;
    }

    boolean isAddressWanted() {
        return isNeedAddress || "all".equals(addrType);
    }
}
