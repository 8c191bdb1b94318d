package com.lansatec.cameralibrary.util;

import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

	/**
	 * Mutates cameraSizes: it keeps only sizes also in surfaceSizes, then sorts them ascending by
	 * width, then height. Note the parameter order is height, then width. Returns null for null
	 * lists or a zero-sized result.
	 */
	public static android.hardware.Camera.Size chooseOptimalSize(List<Size> cameraSizes, List<Size> surfaceSizes, int surfaceHeight, int surfaceWidth) {
        if (cameraSizes == null || surfaceSizes == null) {
            return null;
        }
        cameraSizes.retainAll(surfaceSizes);
        Collections.sort(cameraSizes, new SizeComparator());

        android.hardware.Camera.Size cameraSize = null;

        if (surfaceWidth != 0 && surfaceHeight != 0) {
            // Search runs from largest to smallest, so the largest exact match wins.
            for (int i = cameraSizes.size() - 1; i >= 0; i--) {
                if (cameraSizes.get(i).width == surfaceWidth && cameraSizes.get(i).height == surfaceHeight) {
                    cameraSize = cameraSizes.get(i);
                    break;
                }
            }
        }

        if (cameraSize == null) {
            for (int i = cameraSizes.size() - 1; i >= 0; i--) {
                // With a zero surface dimension, or a zero camera height, the largest common size
                // is taken.
                if (surfaceWidth == 0 || surfaceHeight == 0 || cameraSizes.get(i).height == 0) {
                    cameraSize = cameraSizes.get(cameraSizes.size() - 1);
                    break;
                }
                // 1920x1080 gives 1.78. A 1280x720 surface also gives 1.78, so the window is 1.38
                // to 2.18.
                double cameraAspectRatio = (float) cameraSizes.get(i).width / cameraSizes.get(i).height;
                double surfaceAspectRatio = (float) surfaceWidth / surfaceHeight;

                if (cameraAspectRatio >= surfaceAspectRatio - 0.4 && cameraAspectRatio <= surfaceAspectRatio + 0.4 && cameraSizes.get(i).width >= 1280 && cameraSizes.get(i).height >= 720) {
                    cameraSize = cameraSizes.get(i);
                    break;
                }

            }
        }

        if (cameraSize != null && (cameraSize.width == 0 || cameraSize.height == 0)) {
            cameraSize = null;
        }

        return cameraSize;

    }

	/**
	 * Sorts sizes in place. The view ratio width/height is compared with size height/width, so a
	 * 720x960 view (0.75) matches 1280x960 (960/1280 = 0.75). Float equality is exact. With no
	 * match, the largest size is returned; an empty list throws.
	 */
	public static Size chooseMatchingAspectSize(List<Size> sizes, int width, int height) {

		float aspectRatio = (float)width / height;
		
		Collections.sort(sizes, new SizeComparator());
		
		List<Size> matched = new ArrayList<Size>();
		for(Size size : sizes){
			float sizeAspectRatio = (float)size.height / size.width;
			if(aspectRatio == sizeAspectRatio){
				matched.add(size);
			}
		}
		
		if(matched.size() != 0){
			return matched.get(matched.size() - 1);
		}
		
		return sizes.get(sizes.size() - 1);
	}

	/**
	 * Sorts in place. Each ratio is long side over short side, so it is always at least 1. The
	 * last exact match, the largest, wins. Returns null when nothing matches.
	 */
	public static Size chooseClosestAspectSize(List<Size> sizes, float aspectRatio) {
		Collections.sort(sizes, new SizeComparator());

		Size result = null;
		for (Size size : sizes) {
			float curAspectRatio;
			if (size.width > size.height)
				curAspectRatio = (float) size.width / (float) size.height;
			else
				curAspectRatio = (float) size.height / (float) size.width;
			float diff = curAspectRatio - aspectRatio;
			if (diff == 0) {
				result = size;
			}
		}

		if (result == null) {
			for (Size size : sizes) {
				float curAspectRatio = 0;
				if (size.width > size.height)
					curAspectRatio = (float) size.width / (float) size.height;
				else
					curAspectRatio = (float) size.height / (float) size.width;
				if (curAspectRatio == 0.75f) {
					result = size;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the first exact width match, else the middle index (0 for an empty list). Returns -1
	 * only for a null list.
	 */
	public static int findIndexByWidth(List<Size> sizes, int width) {
		int index = -1;

		if (sizes != null) {
			for (int i = 0; i < sizes.size(); i++) {
				if (Math.abs(width - sizes.get(i).width) == 0) {
					index = i;
					break;
				}
			}

			if (index == -1) {
				index = sizes.size() / 2;
			}
		}

		return index;
	}

	/**
	 * Returns the id of the first camera facing that way, or -1 when there is none.
	 */
	public static int findCameraId(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A camera id with no registered info is taken as a back camera with its sensor at 90 degrees.
	 */
	public static Camera.CameraInfo getCameraInfo(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		if (cameraId < Camera.getNumberOfCameras()) {
			Camera.getCameraInfo(cameraId, info);
		} else {
			info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
			info.orientation = 90;
		}
		return info;
	}

	/**
	 * Preview orientation for a display rotation (Surface.ROTATION_*) and a sensor orientation; with
	 * mirrored set (a front camera), the mirror image is allowed for.
	 */
	public static int getDisplayOrientation(int displayRotation, int sensorOrientation, boolean mirrored) {
		int degrees = 0;
		switch (displayRotation) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			default:
				break;
		}
		if (mirrored) {
			return (360 - (sensorOrientation + degrees) % 360) % 360;
		}
		return (sensorOrientation - degrees + 360) % 360;
	}

	/**
	 * Picture rotation: the device orientation rounded to 90 degrees, combined with the sensor
	 * orientation; with mirrored set (a front camera), it turns the other way.
	 */
	public static int getPictureRotation(int deviceOrientation, int sensorOrientation, boolean mirrored) {
		int orientation = (deviceOrientation + 45) / 90 * 90;
		if (mirrored) {
			return (sensorOrientation - orientation + 360) % 360;
		}
		return (sensorOrientation + orientation) % 360;
	}

	/**
	 * Sets the picture size chooseOptimalSize picks from the picture sizes shared with the preview;
	 * leaves it as it is when the camera lists no picture sizes or nothing fits.
	 */
	public static void setOptimalPictureSize(Camera.Parameters parameters, int surfaceHeight, int surfaceWidth) {
		List<Size> pictureSizes = parameters.getSupportedPictureSizes();
		if (pictureSizes != null) {
			Size pictureSize = chooseOptimalSize(new ArrayList<>(pictureSizes), parameters.getSupportedPreviewSizes(),
					surfaceHeight, surfaceWidth);
			if (pictureSize != null) {
				parameters.setPictureSize(pictureSize.width, pictureSize.height);
			}
		}
	}

	/**
	 * Continuous picture focus where supported, else auto focus, else the mode stays.
	 */
	public static void setDefaultFocusMode(Camera.Parameters parameters) {
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null) {
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
		}
	}

	/**
	 * Sets auto focus where supported; returns false, changing nothing, where it is not.
	 */
	public static boolean setAutoFocusMode(Camera.Parameters parameters) {
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			return true;
		}
		return false;
	}

	/**
	 * Starts the preview on the holder; a camera of null is passed over.
	 */
	public static void startPreview(Camera camera, SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the preview, sets the preview size chooseMatchingAspectSize picks for the new surface
	 * size (where the camera lists preview sizes) and starts the preview on the holder again.
	 */
	public static void restartPreview(Camera camera, SurfaceHolder holder, int width, int height) {
		camera.stopPreview();
		Camera.Parameters parameters = camera.getParameters();
		List<Size> previewSizes = parameters.getSupportedPreviewSizes();
		if (previewSizes != null && previewSizes.size() > 0) {
			Size previewSize = chooseMatchingAspectSize(new ArrayList<>(previewSizes), width, height);
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			camera.setParameters(parameters);
		}
		startPreview(camera, holder);
	}

	/**
	 * Orders ascending by width, then height.
	 */
	static class SizeComparator implements Comparator<Object> {

		public int compare(Object o1, Object o2) {
			Camera.Size s1 = (Camera.Size) o1;
			Camera.Size s2 = (Camera.Size) o2;
			return compareSizes(s1, s2);
		}

		public int compareSizes(Camera.Size s1, Camera.Size s2) {
			if (s1.width < s2.width)
				return -1;
			else if (s1.width > s2.width)
				return 1;
			else {
				if (s1.width == s2.width) {
					if (s1.height < s2.height)
						return -1;
					else if (s1.height > s2.height)
						return 1;
					else
						return 0;
				}
			}
			return 0;
		}
	};

}
