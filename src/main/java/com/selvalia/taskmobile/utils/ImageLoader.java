/*
 * Wraps Glide to load images into ImageViews: by URL or path, by resource id, with optional
 * placeholder and error images, or without caching for local photos. Glide.with ties each request
 * to the given context's lifecycle. Loading into a view replaces any earlier request on that view.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * 加载网络或本地图片
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * 带占位图和失败图加载，资源为 0 时不设置
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // Each RequestOptions call returns the options to use, so the result is reassigned. 0
        // means "not set", because a valid resource id is never 0.
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadPhoto(Context context, String path, ImageView imageView, int placeholderRes, int errorRes) {
        loadImage(context, path, imageView, placeholderRes, errorRes);
    }

    /**
     * 加载本地刚拍的照片：同一路径的文件会被新照片覆盖，所以不走缓存
     */
    public static void loadLocal(Context context, String path, ImageView imageView) {
        // Skipping both the disk and memory caches makes Glide decode the file again each time, so
        // a file overwritten at the same path shows its new content.
        Glide.with(context).load(path)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imageView);
    }
}
