/*
 * Uploads the image and audio files of one answer with UpYun form upload, one file at a time.
 * upload stores the keys to skip and queues an UploadTask on a one-thread executor. The task asks
 * AnswerCache for paths, names and two directory levels, fills the parallel lists and posts
 * uploadNext. Each uploadNext starts one file, and only a completion result with code 200 calls
 * uploadNext again; images go before audio, and empty lists end in notifySuccess. A failure
 * dismisses the progress dialog and calls notifyCancel, which ends the chain.
 */
package com.selvalia.taskmobile.integrate.upload;

import android.content.Context;
import android.text.TextUtils;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.ProgressDialogManager;
import com.selvalia.taskmobile.utils.StorageUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.utils.TipDialogHelper;
import com.selvalia.taskmobile.utils.UploadErrors;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerUploader {

    private ExecutorService executor;
    // 普通图片固定路径
    private List<String> imagePaths = new ArrayList<String>();
    /**
     * Parallel to imagePaths: the entry at each index is the key directory for the file at the
     * same index, so the two lists are removed from together.
     */
    private List<String> imageNames = new ArrayList<String>();
    // 语音固定路径
    private List<String> audioPaths = new ArrayList<String>();
    private List<String> audioNames = new ArrayList<String>();

    private String taskIdDir;
    private String responseIdDir;
    /**
     * These totals drive the progress text, which shows total minus remaining plus one. For
     * example, with 3 images and 3 left it reads 1 of 3, and with 2 left it reads 2 of 3.
     */
    private int imageTotal;
    private int audioTotal;

    private ProgressDialogManager.ProgressCallback listener;

    /**
     * Static and overwritten by every getInstance call, so the latest caller's context is used for
     * strings, storage paths and dialogs.
     */
    private static Context appContext;

    /**
     * Set by upload before the task is queued and read when the task calls setImageData. Images
     * whose path contains one of these keys are not uploaded.
     */
    private List<String> ignoredKeys;

    private static final int TYPE_IMAGE = 10000;
    private static final int TYPE_AUDIO = 20000;

    /**
     * Built once by InstanceHolder, whose class initialization happens on the first getInstance
     * call and yields a single instance.
     */
    private AnswerUploader() {
        initExecutor();
    }


    private void initExecutor() {
        // The executor is created only when it is null; its single thread runs queued UploadTasks
        // one after another.
        if (executor == null) {
            // 使用单线程
            executor = Executors.newFixedThreadPool(1);
        }
    }

    public static AnswerUploader getInstance(Context context) {
        appContext = context;
        return InstanceHolder.INSTANCE;
    }

    public void upload(boolean isOffline, AnswerDetailBean bean, List<String> ignoreKeys) {
        // Calling upload again before an earlier chain finishes replaces ignoredKeys at once. When
        // its task runs, it also replaces the shared lists and directories.
        this.ignoredKeys = ignoreKeys;
        initExecutor();
        executor.submit(new UploadTask(isOffline, bean));
    }


    /**
     * audioTotal is updated only for a non-null list. For null paths the list is emptied and the
     * old total stays, but no audio progress is shown then.
     */
    private void setAudioData(List<String> paths, List<String> names) {
        audioPaths.clear();
        if (paths != null) {
            audioPaths.addAll(paths);
            audioTotal = audioPaths.size();
        }
        audioNames.clear();
        if (names != null) {
            audioNames.addAll(names);
        }
    }

    /**
     * 加入普通文件路径
     */
    private void setImageData(List<String> paths, List<String> names) {
        imagePaths.clear();
        if (paths != null) {
            imagePaths.addAll(paths);
            imageTotal = imagePaths.size();
        }
        imageNames.clear();
        if (names != null) {
            imageNames.addAll(names);
        }
        /**将需要去除的图片去除*/
        if (ignoredKeys != null) {
            // Walks backwards so that removing index i does not shift entries still to be checked.
            // imageNames must be at least as long as imagePaths, or the paired remove throws.
            for (int i = imagePaths.size() - 1; i >= 0; i--) {
                String path = imagePaths.get(i);

                for (int j = 0; j < ignoredKeys.size(); j++) {
                    String key = ignoredKeys.get(j);

                    // A path is dropped at the first key it contains, and its name is removed with
                    // it.
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(key) && path.contains(key)) {
                        imagePaths.remove(i);
                        imageNames.remove(i);
                        break;
                    }
                }
            }
            // The total is recomputed after filtering, so progress counts only the files that
            // remain to be sent.
            imageTotal = imagePaths.size();
        }
    }

    /**
     * 开始任务
     */
    private void uploadNext() {
        // 普通文件
        if (imagePaths.size() != 0) {
            // Only the first entry with both a path and a name is sent per call. Entries with an
            // empty path or name are dropped from the list and not counted.
            for (int i = 0; i < imagePaths.size(); i++) {
                String filePath = imagePaths.get(i);
                String key = imageNames.get(i);
                if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(key)) {
                    // With imageTotal 4 and 4 paths left, the dialog reads 1 of 4. The entry is
                    // removed only after uploadFile returns, so the count advances on the next
                    // call.
                    ProgressDialogManager.show(appContext.getString(R.string.string_img_upload_with_num, imageTotal - imagePaths.size() + 1, imageTotal));
                    String name = filePath;
                    // Only the last path segment is passed on, because uploadFile rebuilds the
                    // location from the per-user pictures directory.
                    if (filePath.contains("/")) {
                        name = filePath.substring(filePath.lastIndexOf("/") + 1);
                    }
                    uploadFile(name, key, TYPE_IMAGE);
                    // The entry is removed even when uploadFile stopped early. In that case no
                    // callback calls uploadNext, and the chain ends here.
                    imagePaths.remove(i);
                    imageNames.remove(i);
                    break;
                } else {
                    imagePaths.remove(i);
                    imageNames.remove(i);
                    // Decrementing the total keeps skipped entries out of the count; the recursive
                    // call handles the next entry, and break leaves this loop because the list has
                    // changed.
                    imageTotal--;
                    uploadNext();
                    break;
                }
            }
        } else if (audioPaths.size() != 0) {
            // Sends the first audio entry that has both a path and a name. Entries with an empty
            // path or name are passed over and stay in the list.
            for (int i = 0; i < audioPaths.size(); i++) {
                String filePath = audioPaths.get(i);
                String key = audioNames.get(i);
                if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(key)) {
                    ProgressDialogManager.show(appContext.getString(R.string.string_record_upload_with_num, audioTotal - audioPaths.size() + 1, audioTotal));
                    String name = filePath;
                    // 找到音频文件名称
                    if (filePath.contains("/")) {
                        name = filePath.substring(filePath.lastIndexOf("/") + 1);
                    }
                    uploadFile(name, key, TYPE_AUDIO);
                    audioPaths.remove(i);
                    audioNames.remove(i);
                    break;
                }
            }
        } else {
            // 上传完成返回成功
            ProgressDialogManager.notifySuccess();
        }
    }

    private void uploadFile(final String fileName, String key, int type) {
        // If the task left either directory empty, the upload stops here, is logged with error
        // code 1 and is not retried.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(taskIdDir) || TextUtils.isEmpty(responseIdDir)) {
            ProgressDialogManager.dismiss();
            ProgressDialogManager.notifyCancel();
            UploadErrors.logUploadError(UploadErrors.ERROR_CODE_1, "", UploadErrors.LOG_ENABLED_FLAG, false);
            return;
        }

        String loseTitle = null;
        String helpPath = null;
        String saveKey = null;
        File file = null;
        int code = AppUtils.getUserCode();
        String bucketName = null;
        appContext.getString(R.string.string_lose_img);
        if (type == TYPE_IMAGE) {
            bucketName = "demo-space";
            // Example: user code 7, task directory t1, response directory r1, key k and file a.jpg
            // give /7/t1/r1/k/a.jpg, since File.separator is "/" on Android. Audio keys use the
            // literal "audio" in place of the user code.
            saveKey = File.separator + code + File.separator + taskIdDir +
                    File.separator + responseIdDir + File.separator + key + File.separator + fileName;
            loseTitle = appContext.getString(R.string.string_lose_img);
            helpPath = StorageUtils.getCutPicturesDir(appContext, GlobalUserInfoBean.getInstance().getPhone());
            // The local file is found by name in a per-user directory derived from the user's
            // phone, not at the path that was queued.
            file = new File(StorageUtils.getCutPicturesDir(appContext, GlobalUserInfoBean.getInstance().getPhone()), fileName);
        } else if (type == TYPE_AUDIO) {
            bucketName = "media100";
            saveKey = File.separator + "audio" +  File.separator + taskIdDir +
                    File.separator + responseIdDir + File.separator + key + File.separator + fileName;
            loseTitle = appContext.getString(R.string.string_lose_audio);
            helpPath = StorageUtils.getSoundsDir(appContext, GlobalUserInfoBean.getInstance().getPhone());
            file = new File(StorageUtils.getSoundsDir(appContext, GlobalUserInfoBean.getInstance().getPhone()), fileName);
        }

        // file is null only for a type other than the two constants. The missing-file dialog is
        // posted through PPZApplication, and no later upload is started.
        if (file == null || !file.exists()) {
            final String lost = loseTitle;
            final String path = helpPath;
            // 文件不存在时提示用户
            PPZApplication.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    ProgressDialogManager.dismiss();
                    ProgressDialogManager.notifyCancel();
                    TipDialogHelper.showLoseTips(true, lost,
                            appContext.getString(R.string.string_find_lose), fileName,
                            appContext.getString(R.string.string_img_lose_help, path));
                }
            });
            return;
        }

        // The same expiration value goes into both the form parameters and the policy object.
        String expiration = AppUtils.getUploadExpiration();
        // 上传表单封装
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // 空间名
        paramsMap.put("bucket", bucketName);
        // 过期时间
        paramsMap.put("expiration", expiration);
        // 计算md5
        String md5 = null;
        try {
            md5 = UpYunUtils.md5Hex(file);
        } catch (Exception e1) {
            ProgressDialogManager.dismiss();
            ProgressDialogManager.notifyCancel();
            UploadErrors.logUploadError(UploadErrors.ERROR_CODE_2, e1.getMessage(), UploadErrors.LOG_ENABLED_FLAG, true);
            return;
        }

        // 规则
        JSONArray array = new JSONArray();
        // The policy object states the bucket, expiration, file size and save-key. A JSONException
        // while filling it is logged with error code 3.
        JSONObject object = new JSONObject();
        try {
            object.put("bucket", "demo-space");
            object.put("expiration", expiration);
            object.put("content-length", StorageUtils.getFileSize(file));
            // 指定保存的路径
            object.put("save-key", saveKey);
        } catch (JSONException e) {
            ProgressDialogManager.dismiss();
            ProgressDialogManager.notifyCancel();
            UploadErrors.logUploadError(UploadErrors.ERROR_CODE_3, e.getMessage(), UploadErrors.LOG_ENABLED_FLAG, true);
            return;
        }
        array.put(object);
        paramsMap.put("content-md5", md5);
        paramsMap.put("return-url", "httpbin.org/post");
        paramsMap.put("policy", array);
        // 指定保存的路径
        paramsMap.put("save-key", saveKey);
        // 上传进度
        UpProgressListener progressListener = new UpProgressListener() {

            // The percentage comes from long division; for example, 512 of 2048 bytes gives 25. A
            // contentLength of zero would throw ArithmeticException.
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                // 上传进度
                ProgressDialogManager.setProgress((int) (bytesWrite * 100 / contentLength));

            }
        };
        // 上传完成
        UpCompleteListener completeListener = new UpCompleteListener() {

            @Override
            public void onComplete(boolean isSuccess, String result) {
                // The reply may carry text before its JSON body, so everything before the first
                // brace is cut off before parsing. An empty reply, or one without a brace, is
                // logged with error code 4.
                if (!TextUtils.isEmpty(result) && result.contains("{")) {
                    if (!result.startsWith("{")) {
                        result = result.substring(result.indexOf("{"));
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Only code 200 continues the chain. Code 403 shows a toast asking the
                        // user to correct the phone's time, and any other code is logged with
                        // error code 6 together with the reply.
                        switch (code) {
                            case 200:
                                uploadNext();
                                break;
                            case 403:
                                ProgressDialogManager.dismiss();
                                ProgressDialogManager.notifyCancel();
                                ToastUtils.showToast("手机时间不正确,请重置正确时间后再次提交");
                                break;
                            default:
                                ProgressDialogManager.dismiss();
                                ProgressDialogManager.notifyCancel();
                                UploadErrors.logUploadError(UploadErrors.ERROR_CODE_6, result, UploadErrors.LOG_ENABLED_FLAG, true);
                                break;
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or that has no integer code, ends the
                        // chain with error code 5.
                        ProgressDialogManager.dismiss();
                        ProgressDialogManager.notifyCancel();
                        UploadErrors.logUploadError(UploadErrors.ERROR_CODE_5, result, UploadErrors.LOG_ENABLED_FLAG, true);
                    }
                } else {
                    String errorInfo = TextUtils.isEmpty(result) ? "upyun return is null" : result;
                    ProgressDialogManager.dismiss();
                    ProgressDialogManager.notifyCancel();
                    UploadErrors.logUploadError(UploadErrors.ERROR_CODE_4, errorInfo, UploadErrors.LOG_ENABLED_FLAG, true);
                }
            }
        };

        // formUpload receives the file, the form parameters and both listeners; its completion
        // listener is what starts the next file.
        UploadEngine.getInstance().formUpload(file, paramsMap, "demo-space", UpYunUtils.md5("UPYUN_OPERATOR_PASSWORD"), completeListener,
                progressListener);
    }

    private static class InstanceHolder {
        private static final AnswerUploader INSTANCE = new AnswerUploader();
    }

    private class UploadTask implements Runnable {

        private boolean isOffline;
        private AnswerDetailBean answerBean;

        public UploadTask(boolean isOffline, AnswerDetailBean bean) {
            this.isOffline = isOffline;
            this.answerBean = bean;
        }

        @Override
        public void run() {
            // Runs on the executor thread. The returned map holds path and name lists under keys
            // 101, 201, 301 and 401. A missing key gives null, which the setters treat as an empty
            // list.
            HashMap<Integer, List<String>> map = AnswerCache.getInstance(appContext).collectFilePaths(isOffline, answerBean);
            // resolveTaskId supplies taskIdDir and resolveResponseId supplies responseIdDir, the second
            // and third levels of the save-key.
            String taskIdDir = AnswerCache.getInstance(appContext).resolveTaskId(isOffline, answerBean);
            String responseIdDir = AnswerCache.getInstance(appContext).resolveResponseId(isOffline, answerBean);
            //文件二级目录
            AnswerUploader.this.taskIdDir = taskIdDir;
            //文件三级目录
            AnswerUploader.this.responseIdDir = responseIdDir;
            List<String> imagePaths = map.get(101);
            List<String> imageNames = map.get(201);
            List<String> audioPaths = map.get(301);
            List<String> audioNames = map.get(401);

            // Only images are filtered by ignoredKeys; setAudioData keeps every audio path.
            setImageData(imagePaths, imageNames);
            setAudioData(audioPaths, audioNames);
            // This starts the chain. Later files are started from the completion callback, not
            // from this task. Like those callbacks it runs on the main thread, where the progress
            // dialog lives.
            PPZApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    uploadNext();
                }
            });
        }

    }
}
