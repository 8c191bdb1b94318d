/*
 * Opens the PictureSelector gallery for images only, capped at a maximum number of selections, and
 * the result comes back with REQUEST_PICK_IMAGES. pickImagesToDir also sets where photos taken
 * from inside the picker are saved. The selectImages overloads only delegate.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 从相册选择图片（PictureSelector），结果以请求码 188 回到页面的 onActivityResult，
 * 由 PictureSelector.obtainMultipleResult 取出
 */
public class ImagePickUtils {

    /**
     * 选择图片的请求码
     */
    public static final int REQUEST_PICK_IMAGES = 188;

    /**
     * @param maxCount 还能选的张数
     */
    public static void pickImages(Activity activity, int maxCount) {
        // maxSelectNum caps how many images can be chosen in this pick.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .forResult(REQUEST_PICK_IMAGES);
    }

    /**
     * 同 pickImages，选图时拍的照片保存到 dir（如任务的特殊图片目录）
     */
    public static void pickImagesToDir(Activity activity, int maxCount, String dir) {
        // setOutputCameraPath has to be called before forResult, which launches the picker with
        // whatever options have been set so far.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .setOutputCameraPath(dir)
                .forResult(REQUEST_PICK_IMAGES);
    }

    public static void selectImages(Activity activity, int maxCount, String dir) {
        pickImagesToDir(activity, maxCount, dir);
    }

    public static void selectImages(Activity activity, int maxCount) {
        pickImages(activity, maxCount);
    }
}
