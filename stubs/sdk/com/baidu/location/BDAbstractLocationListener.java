// Stand-in for the Baidu location SDK: com.baidu.location.BDAbstractLocationListener (not the real library; written from the app's calls).
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's abstract listener; LocationClient reports to it as to
 * any BDLocationListener.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
