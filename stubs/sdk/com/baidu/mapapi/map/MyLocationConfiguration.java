// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.MyLocationConfiguration (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's my-location display settings; the app names only the mode.
 */
public class MyLocationConfiguration {

    /**
     * NORMAL: the position is shown without moving the map.
     */
    public enum LocationMode {
        NORMAL
    }

    private MyLocationConfiguration() {
    }
}
