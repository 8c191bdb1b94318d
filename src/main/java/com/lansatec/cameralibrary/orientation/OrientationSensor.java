/*
 * Forwards orientation readings from Android's OrientationEventListener to one
 * OrientationListener. It drops ORIENTATION_UNKNOWN readings, which come while the device lies
 * flat, and readings arrive only after the sensor is enabled.
 */
package com.lansatec.cameralibrary.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import com.lansatec.cameralibrary.listener.OrientationListener;

public class OrientationSensor extends OrientationEventListener {

	private OrientationListener listener = null;

	public OrientationSensor(Context context) {
		super(context);
	}

	public void setListener(OrientationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (ORIENTATION_UNKNOWN == orientation)
			return;
		if (listener != null)
			listener.onOrientationChanged(orientation);
	}

}
