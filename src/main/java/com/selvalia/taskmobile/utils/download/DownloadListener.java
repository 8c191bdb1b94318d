package com.selvalia.taskmobile.utils.download;

/**
 * 下载回调，都在主线程执行
 */
public interface DownloadListener {

    /**
     * 只在服务端给出文件长度时回调
     *
     * @param totalSize      文件总字节数，大于 0
     * @param downloadedSize 已下载字节数
     */
    void onProgress(long totalSize, long downloadedSize);

    /**
     * @param path 保存好的文件路径
     */
    void onSuccess(String path);

    void onFailure(String error);
}
