/*
 * Receives the bytes of a picture just taken, with the camera that took it.
 */
package com.lansatec.cameralibrary.callback;

import android.hardware.Camera;

public interface PictureCallback {

	void onPictureTaken(byte[] data, Camera camera);

}
