// Stand-in for the Baidu location SDK: com.baidu.location.BDLocationListener (not the real library; written from the app's calls).
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener of position fixes.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
