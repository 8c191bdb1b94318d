// Stand-in for PictureSelector v2: com.luck.picture.lib.config.PictureMimeType (not the real library; written from the app's calls).
package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media kinds, passed to openGallery/openCamera.
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    // 媒体类型 -> 系统选择器使用的 MIME 类型
    public static String mimeOf(int type) {
        return type == TYPE_AUDIO ? "audio/*" : "image/*";
    }
}
