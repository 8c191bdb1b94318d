// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.BitmapDescriptor (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu map SDK's marker image: holds its own copy of the bitmap it was made
 * from, so the caller may recycle the original.
 */
public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
