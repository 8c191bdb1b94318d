/*
 * Processes image and audio paths in the background. addImage and addAudio each append a path to a
 * synchronized list and submit the matching shared task to that type's own one-thread executor.
 * Each image run passes every queued path to StorageUtils.deletePicture with the current compress
 * flag. Each audio run passes every queued path to ImageFileUtils.copyFileToUserDir. Both runs
 * then remove the paths they handled, and resolveFilePath only looks up a cached image through
 * ImageFileUtils.
 */
package com.selvalia.taskmobile.integrate.upload;

import android.content.Context;

import com.selvalia.taskmobile.utils.ImageFileUtils;
import com.selvalia.taskmobile.utils.StorageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUploader {

    private ExecutorService imageExecutor;
    private ExecutorService audioExecutor;

    private List<String> imagePaths = Collections.synchronizedList(new ArrayList<String>());
    private List<String> audioPaths = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Static and replaced on every getInstance call.
     */
    private static Context appContext;

    /**
     * One flag for the whole uploader, written by every addImage call, so a run applies the latest
     * value even to paths added earlier.
     */
    private boolean compress;

    /**
     * The same task object is submitted on every add. Because one run drains every path queued so
     * far, later runs may find the list empty and do nothing.
     */
    private ImageUploadTask imageTask = new ImageUploadTask();
    private AudioUploadTask audioTask = new AudioUploadTask();

    private FileUploader() {
        initImageExecutor();
        initAudioExecutor();
    }

    private void initAudioExecutor() {
        if (audioExecutor == null) {
            // 使用单线程
            audioExecutor = Executors.newFixedThreadPool(1);
        }
    }

    private void initImageExecutor() {
        if (imageExecutor == null) {
            // 使用单线程
            imageExecutor = Executors.newFixedThreadPool(1);
        }
    }

    public static FileUploader getInstance(Context context) {
        appContext = context;
        return InstanceHolder.INSTANCE;
    }

    /**
     * 添加图片文件
     *
     * @param path     路径 绝对路径
     * @param compress 是否压缩
     */
    public void addImage(String path, boolean compress) {
        imagePaths.add(path);
        this.compress = compress;
        initImageExecutor();
        imageExecutor.submit(imageTask);
    }

    /**
     * 添加音频文件
     *
     * @param path           路径 绝对路径
     */
    public void addAudio(String path) {
        audioPaths.add(path);
        initAudioExecutor();
        audioExecutor.submit(audioTask);
    }

    /**
     * 获取文件路径
     *
     * @param name 名称
     * @param type 类型
     * @param w    宽
     * @param h    高
     * @param q    品质
     */
    public String resolveFilePath(String name, String type, int w, int h, int q) {
        return ImageFileUtils.findCachedImage(name, appContext, type, w, h, q);
    }


    private class ImageUploadTask implements Runnable {

        @Override
        public void run() {
            // Handled paths are collected and removed after the loop so indexes stay valid during
            // it. Each handled entry is removed once, so duplicates added in the meantime stay queued.
            List<String> paths = new ArrayList<String>();
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                StorageUtils.deletePicture(path, compress, appContext);
                paths.add(imagePaths.get(i));
            }
            for (String p : paths) {
                imagePaths.remove(p);
            }
        }
    }

    private class AudioUploadTask implements Runnable {

        @Override
        public void run() {
            // Follows the image task's pattern: each path queued when the loop reaches it is
            // copied, and one occurrence per handled entry is removed afterwards.
            List<String> paths = new ArrayList<String>();
            for (int i = 0; i < audioPaths.size(); i++) {
                String path = audioPaths.get(i);
                ImageFileUtils.copyFileToUserDir(path, appContext);
                paths.add(audioPaths.get(i));
            }
            for (String p : paths) {
                audioPaths.remove(p);
            }
        }
    }

    private static class InstanceHolder {
        private static final FileUploader INSTANCE = new FileUploader();
    }
}
