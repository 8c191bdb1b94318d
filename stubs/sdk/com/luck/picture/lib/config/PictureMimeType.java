// Stand-in for PictureSelector v2: com.luck.picture.lib.config.PictureMimeType (not the real library; written from the app's calls).
package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media kinds, passed to openGallery/openCamera.
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    // 媒体类型 -> 系统选择器使用的 MIME 类型
    public static String mimeOf(int type) {
        return type == TYPE_IMAGE ? "image/*" : "*/*";
    }
}
