/*
 * Receives device orientation changes in degrees, as reported by OrientationSensor.
 */
package com.lansatec.cameralibrary.listener;

public interface OrientationListener {

    void onOrientationChanged(int orientation);

}
