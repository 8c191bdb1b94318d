// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.MyLocationData (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's own-position data shown on the map.
 */
public class MyLocationData {

    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final float direction;

    MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.direction = builder.direction;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        // 定位精度半径，米
        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        // 方向，顺时针0-360
        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
