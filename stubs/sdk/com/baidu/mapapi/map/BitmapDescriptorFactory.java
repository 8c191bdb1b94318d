// Stand-in for the Baidu map SDK: com.baidu.mapapi.map.BitmapDescriptorFactory (not the real library; written from the app's calls).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu map SDK's factory of marker images.
 */
public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    // 复制一份位图，调用方随后可以回收原图
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return new BitmapDescriptor(null);
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return new BitmapDescriptor(bitmap.copy(config, false));
    }
}
