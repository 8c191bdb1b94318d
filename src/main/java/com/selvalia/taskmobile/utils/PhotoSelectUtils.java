/*
 * Lets an Activity take one photo or pick one from the gallery. openCamera or openAlbum starts the
 * system activity with a private request code. The host forwards onActivityResult to
 * handleActivityResult, which calls OnPhotoSelectedListener with the file and Uri on success. The
 * camera's target file is kept in mPhotoFile between launch and result, so the same instance must
 * receive that result.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * 拍照或从相册选一张照片，页面在 onActivityResult 中转给 handleActivityResult，选好后回调 OnPhotoSelectedListener
 */
public class PhotoSelectUtils {

    /**
     * These request codes are private. handleActivityResult ignores every other code, so the host
     * can forward all results to it.
     */
    private static final int REQUEST_CAMERA = 0x5301;
    private static final int REQUEST_ALBUM = 0x5302;

    private final Activity mActivity;
    private final OnPhotoSelectedListener mListener;
    /**
     * The camera's target file. It is set by setPhotoFile or created on the first openCamera, then
     * reused by later captures until it is replaced.
     */
    private File mPhotoFile;

    /**
     * @param needCrop 是否裁剪；调用方都传 false，照片原样返回，本类不做裁剪
     */
    public PhotoSelectUtils(Activity activity, OnPhotoSelectedListener listener, boolean needCrop) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * 在系统相册目录下生成新的拍照文件，如 IMG_20190501_083000.jpg
     */
    public File createCameraFile() {
        String dir = StorageUtils.getCameraDir();
        if (TextUtils.isEmpty(dir)) {
            // Falls back to the app's own external files directory when no camera directory is
            // available.
            dir = mActivity.getExternalFilesDir(null).getAbsolutePath();
        }
        // The name has one-second resolution, so two files created within the same second get the
        // same name.
        String name = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance()) + ".jpg";
        return new File(dir, name);
    }

    public void setPhotoFile(File file) {
        mPhotoFile = file;
    }

    /**
     * 打开相机，照片写入 setPhotoFile 设置的文件
     */
    public void openCamera() {
        if (mPhotoFile == null) {
            mPhotoFile = createCameraFile();
        }
        try {
            File parent = mPhotoFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // createNewFile returns false without failing when the file already exists, so a
            // reused mPhotoFile is not treated as an error.
            mPhotoFile.createNewFile();
        } catch (IOException e) {
            ToastUtils.showToast("无法创建照片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image to this Uri instead of returning
        // it in the result data. That is why the result handler reads mPhotoFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(mPhotoFile));
        // These flags let the camera app write to and read the content Uri from FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册选一张图片
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 处理拍照、相册的返回结果，其它请求码不处理
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || mListener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (mPhotoFile != null && mPhotoFile.length() > 0) {
                mListener.onPhotoSelected(mPhotoFile, Uri.fromFile(mPhotoFile));
            }
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // Gallery results are turned into a path through UriUtils. When no path is found, no
            // callback is made.
            String path = UriUtils.getFilePath(mActivity, data.getData());
            if (!TextUtils.isEmpty(path)) {
                mListener.onPhotoSelected(new File(path), data.getData());
            }
        }
    }

    private Uri toUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 照片选好的回调
     */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(File file, Uri uri);
    }
}
