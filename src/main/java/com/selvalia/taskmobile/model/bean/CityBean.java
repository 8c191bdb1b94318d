package com.selvalia.taskmobile.model.bean;

/**
 * 城市选择页的城市（名称、拼音、经纬度）
 */
public class CityBean {

    //    城市名
    private String name;
    //    拼音，按首字母排序和索引
    private String pinyin;
    //    经度
    private double longitude;
    //    纬度
    private double latitude;

    public CityBean(String name, String pinyin, double longitude, double latitude) {
        this.name = name;
        this.pinyin = pinyin;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
