/*
 * Holds one shared camera handle, built on the first getInstance call, and takes pictures with it
 * one at a time. openCamera must run before takePicture, which returns at once when there is no
 * camera or while capturing is set. The flag stays set after the picture arrives until
 * resetCapturing or release clears it. When a PictureCallback is set, the preview is restarted on
 * the stored holder before the bytes are passed on.
 */
package com.lansatec.cameralibrary.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.lansatec.cameralibrary.callback.PictureCallback;
import com.lansatec.cameralibrary.orientation.OrientationSensor;

public class CameraManager {

    private static CameraManager instance = null;
    private Camera camera = null;
    private PictureCallback pictureCallback = null;
    private SurfaceHolder holder = null;
    private OrientationSensor orientationSensor = null;
    private boolean capturing = false;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }

        return instance;
    }

    public Camera openCamera(int cameraId) {
        camera = Camera.open(cameraId);
        return camera;
    }

    public void setHolder(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void release() {
        // The next getInstance then builds a new manager; the Camera object only loses this
        // reference, as no method is called on it here.
        instance = null;
        camera = null;
        pictureCallback = null;
        holder = null;
        resetCapturing();
    }

    public void setPictureCallback(PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    public void takePicture() {
        if (camera == null || capturing)
            return;
        // Set before the request so a repeated takePicture returns early; it is cleared here only
        // when takePicture throws.
        capturing = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    if (pictureCallback != null) {
                        // start preview again
                        if (CameraManager.this.camera != null) {
                            if (holder != null)
                                try {
                                    CameraManager.this.camera.setPreviewDisplay(holder);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            CameraManager.this.camera.startPreview();
                        }
                        pictureCallback.onPictureTaken(data, camera);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            resetCapturing();
        }
    }

    public OrientationSensor getOrientationSensor(Context context) {
        if (orientationSensor == null) {
            // Made once and kept, so later calls get the same sensor whatever context they pass;
            // release leaves it in place.
            orientationSensor = new OrientationSensor(context);
        }
        return orientationSensor;
    }

    public void resetCapturing() {
        capturing = false;
    }

    public boolean isCapturing() {
        return capturing;
    }

}
