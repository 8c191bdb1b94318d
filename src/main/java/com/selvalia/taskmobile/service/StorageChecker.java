/*
 * Reads free bytes on external storage through StatFs and compares them against a 5 MiB reserve
 * that recording must leave free.
 */
package com.selvalia.taskmobile.service;

import android.os.Environment;
import android.os.StatFs;

/**
 * 录音前检查外部存储的剩余空间
 */
public class StorageChecker {

    /**
     * 录音至少要留出的空间，低于此值视为存储已满
     */
    public static final long MIN_FREE_BYTES = 5L * 1024 * 1024;

    /**
     * 剩余空间是否足够录音
     */
    public static boolean hasFreeSpace() {
        return getAvailableBytes() > MIN_FREE_BYTES;
    }

    /**
     * 外部存储的可用字节数，无法读取时为 0
     */
    public static long getAvailableBytes() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
