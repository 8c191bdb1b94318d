/*
 * Launches the ImagePreview viewer for a list of image URLs or paths through one private start
 * method. Overloads that take a position open in view-only mode at that image. Overloads without a
 * position start at the first image with deletion enabled. Every public method only chooses these
 * two values and passes requestCode through.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;

import java.util.List;

import cc.shinichi.library.ImagePreview;

/**
 * 大图预览（BigImageViewPager）：图片为网络地址或本地路径。
 * 带 position 的方法只查看；不带 position 的方法用于题目自己的照片，可在预览中删除，
 * 关闭时以 resultCode 9 和剩余图片回到页面的 onActivityResult
 */
public class ImagePreviewUtils {

    /**
     * 从第 position 张开始查看
     */
    public static void openPreview(Activity activity, List<String> images, int position, int requestCode) {
        start(activity, images, position, false, requestCode);
    }

    /**
     * 查看并可删除题目的照片
     */
    public static void openPreview(Activity activity, List<String> images, int requestCode) {
        start(activity, images, 0, true, requestCode);
    }

    public static void previewImages(Activity activity, List<String> images, int position, int requestCode) {
        start(activity, images, position, false, requestCode);
    }

    public static void previewImages(Activity activity, List<String> images, int requestCode) {
        start(activity, images, 0, true, requestCode);
    }

    public static void previewImagesAt(Activity activity, List<String> images, int position, int requestCode) {
        start(activity, images, position, false, requestCode);
    }

    public static void startPreview(Activity activity, List<String> images, int position, int requestCode) {
        start(activity, images, position, false, requestCode);
    }

    private static void start(Activity activity, List<String> images, int position, boolean showDelete, int requestCode) {
        // A null activity or a null or empty list opens nothing, so the caller then gets no result
        // either.
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        // Each call sets every option before start. A position outside the list falls back to 0;
        // for example, position 5 with three images opens the first one.
        ImagePreview.getInstance()
                .setContext(activity)
                .setImageList(images)
                .setIndex(position >= 0 && position < images.size() ? position : 0)
                .setShowDelete(showDelete)
                .start(requestCode);
    }
}
