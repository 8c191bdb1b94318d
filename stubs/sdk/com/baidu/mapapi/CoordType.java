// Stand-in for the Baidu map SDK: com.baidu.mapapi.CoordType (not the real library; written from the app's calls).
package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's coordinate types. The stand-ins take coordinates as the device
 * reports them and hand them on unchanged, so BD09LL names the one frame they all share.
 */
public enum CoordType {
    BD09LL
}
