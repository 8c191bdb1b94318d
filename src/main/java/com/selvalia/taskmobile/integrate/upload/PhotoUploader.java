package com.selvalia.taskmobile.integrate.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selvalia.taskmobile.utils.AppUtils;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证件照、委托图片等的上传（又拍云表单上传）：按顺序逐张上传，全部成功后回调各图片的远程路径。
 * 用法：getInstance(context).setPaths(paths).setRemoteDir(dir).setCallback(callback).start()
 */
public class PhotoUploader {

    private static final String BUCKET = "demo-space";
    // 没有设置远程目录时使用
    private static final String DEFAULT_REMOTE_DIR = "/idcard/";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mUploaded = new ArrayList<>();
    private String mRemoteDir = DEFAULT_REMOTE_DIR;
    private UploadCallback mCallback;

    private PhotoUploader() {
    }

    /**
     * 每次调用返回一个新的上传任务（不持有 context）
     */
    public static PhotoUploader getInstance(Context context) {
        return new PhotoUploader();
    }

    public PhotoUploader setPaths(List<String> paths) {
        mPaths.clear();
        if (paths != null) {
            mPaths.addAll(paths);
        }
        return this;
    }

    /**
     * 远程目录，前后都带 "/"，如 "/taxCommission/"
     */
    public PhotoUploader setRemoteDir(String remoteDir) {
        mRemoteDir = remoteDir;
        return this;
    }

    public PhotoUploader setCallback(UploadCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 开始上传；没有要上传的图片时直接回调成功（空列表）
     */
    public void start() {
        mUploaded.clear();
        uploadNext(0);
    }

    private void uploadNext(final int index) {
        if (index >= mPaths.size()) {
            final List<String> result = new ArrayList<>(mUploaded);
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onSuccess(result);
                    }
                }
            });
            return;
        }
        String path = mPaths.get(index);
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.exists()) {
            fail();
            return;
        }
        final String saveKey = mRemoteDir + file.getName();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bucket", BUCKET);
        params.put("expiration", AppUtils.getUploadExpiration());
        params.put("save-key", saveKey);
        try {
            params.put("content-md5", UpYunUtils.md5Hex(file));
        } catch (Exception e) {
            fail();
            return;
        }
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(final long bytesWrite, final long contentLength) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onProgress(bytesWrite, contentLength);
                        }
                    }
                });
            }
        };
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                String url = parseUrl(result, saveKey);
                if (url == null) {
                    fail();
                } else {
                    mUploaded.add(url);
                    uploadNext(index + 1);
                }
            }
        };
        UploadEngine.getInstance().formUpload(file, params, BUCKET, UpYunUtils.md5("UPYUN_OPERATOR_PASSWORD"),
                completeListener, progressListener);
    }

    /**
     * 返回内容中 code 为 200 时上传成功，取其中的 url（没有时用 saveKey），否则返回 null。
     * 返回内容前可能有多余文字，从第一个 '{' 开始解析
     */
    private static String parseUrl(String result, String saveKey) {
        if (TextUtils.isEmpty(result) || !result.contains("{")) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result.substring(result.indexOf("{")));
            if (json.getInt("code") != 200) {
                return null;
            }
            String url = json.optString("url");
            return TextUtils.isEmpty(url) ? saveKey : url;
        } catch (JSONException e) {
            return null;
        }
    }

    private void fail() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onFailure();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * 上传回调，都在主线程执行
     */
    public interface UploadCallback {

        void onProgress(long bytesWritten, long totalSize);

        /**
         * @param urls 按上传顺序的远程路径
         */
        void onSuccess(List<String> urls);

        void onFailure();
    }
}
