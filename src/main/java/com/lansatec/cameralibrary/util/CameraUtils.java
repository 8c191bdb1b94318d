package com.lansatec.cameralibrary.util;

import android.hardware.Camera;
import android.hardware.Camera.Size;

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
			float nextAcpectRatio = (float)size.height / size.width;
			if(aspectRatio == nextAcpectRatio){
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
