/*
 * Points Glide's disk cache at the directory from StorageUtils.getCacheDir and registers no extra
 * components.
 */
package com.selvalia.taskmobile.integrate.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.selvalia.taskmobile.utils.StorageUtils;

public class PPZGlideModule implements GlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String cacheDir = StorageUtils.getCacheDir(context);
        // Caps the cache at 10 * 1024 * 1024 = 10,485,760 bytes; DiskLruCache evicts least
        // recently used entries beyond that.
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir, 10 * 1024 * 1024));
    }
}
