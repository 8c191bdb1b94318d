package com.selvalia.taskmobile.utils;

import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

/**
 * 照片 EXIF 信息写入
 */
public class ExifDataUtils {

    private static final String TAG = "ExifDataUtils";

    /**
     * 给保存好的 JPEG 写入标记和拍摄时间
     *
     * @param path 图片路径
     * @param logo 写入图片描述的标记
     * @param time 拍摄时间，格式 yyyy-MM-dd HH:mm:ss，按 EXIF 要求写成 yyyy:MM:dd HH:mm:ss
     */
    public static void writeExifInfo(String path, String logo, String time) {
        try {
            ExifInterface exif = new ExifInterface(path);
            if (!TextUtils.isEmpty(logo)) {
                exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, logo);
            }
            if (!TextUtils.isEmpty(time)) {
                String exifTime = time.replace('-', ':');
                exif.setAttribute(ExifInterface.TAG_DATETIME, exifTime);
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, exifTime);
            }
            exif.saveAttributes();
        } catch (IOException e) {
            Log.e(TAG, "write exif failed: " + path, e);
        }
    }
}
