/*
 * Builds folder paths on external storage, creates each folder when it is missing, and returns it:
 * the public camera and screenshot folders, and app folders under Android/data/<app dir name>,
 * some of them split per user under files/<phone>/taskMobile. Each getter calls mkdirs when the
 * folder is missing and returns null when the app dir name is null or creation fails, so callers
 * must check for null. The per-user getters all go through getUserFilesDir. The file helpers
 * delete pictures, measure sizes and list .dat files from the TempSaves folder of the user held in
 * GlobalUserInfoBean.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.log.DebugLog;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {


    //系统相机拍摄照片的保存路径
    private static final String CAMERA_DIR = "/DCIM/Camera";

    //系统截图保存路径
    //三星：/DCIM/Screenshots
    private static final String SCREENSHOTS_DIR = "/DCIM/Screenshots";
    //华为：/Screenshot
    private static final String SCREENSHOT_DIR = "/Screenshot";
    //小米：/Pictures/Screenshots
    private static final String PICTURES_SCREENSHOTS_DIR = "/Pictures/Screenshots";


    //data100相机照片保存路径
    private static final String DATA100_CAMERA_DIR = "/Data100/Camera";

    //剪切后的图片保存地址
    private static final String CUT_PICTURES_DIR = "/CutPictures";

    //录音的文件保存地址
    private static final String SOUNDS_DIR = "/Sounds";

    //apk存储地址
    private static final String APK_DIR = "/Apk";

    //特殊图片存储地址
    private static final String SPECIAL_PICTURE_DIR = "/specialPicture";

    //android/data/包名/files/手机号/taskMobile/...
    private static final String ANDROID_DIR = "/Android";
    private static final String DATA_DIR = "/data";
    private static final String FILES_DIR = "/files";
    private static final String CACHE_DIR = "/cache";
    private static final String TASK_MOBILE_DIR = "/taskMobile";
    private static final String LOGS_DIR = "/logs";

    //需保留的临时截图文件夹地址
    private static final String TEMP_SAVES_DIR = "/TempSaves";



    /**
     * 创建系统相机路径或者获取系统相机路径
     */
    public static String getCameraDir() {
        // The path is the external storage root plus /DCIM/Camera; a newly created folder returns
        // this built string, and an existing one returns its absolute path.
        String cameraDirPath = Environment.getExternalStorageDirectory() + CAMERA_DIR;
        File file = new File(cameraDirPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders; false means the folder could not be
            // made, and null is returned after logging.
            if (!file.mkdirs()) {
                DebugLog.e("An error occurred on file mkdirs");
                return null;
            }
            return cameraDirPath;
        } else {
            return file.getAbsolutePath();
        }
    }

    /**
     * 创建系统截图路径或者获取系统截图路径
     * @param type 手机品牌    1：三星   2：华为   3：小米
     */
    private static String getScreenshotDir(int type) {
        // Samsung's folder is the default, so any type other than 2 or 3 resolves to
        // /DCIM/Screenshots.
        String screenshotDir = SCREENSHOTS_DIR;
        if (type == 1) {
            screenshotDir = SCREENSHOTS_DIR;
        } else if (type == 2) {
            screenshotDir = SCREENSHOT_DIR;
        } else if (type == 3) {
            screenshotDir = PICTURES_SCREENSHOTS_DIR;
        }
        String screenshotDirPath = Environment.getExternalStorageDirectory() + screenshotDir;
        File file = new File(screenshotDirPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                DebugLog.e("An error occurred on file mkdirs");
                return null;
            }
            return screenshotDirPath;
        } else {
            return file.getAbsolutePath();
        }
    }

    /**
     * 获取所有照片存储路径
     */
    public static List<String> getAllPhotoDirs() {
        List<String> allPhotoDirsList = new ArrayList<>();
        // Each getter creates its folder if it is missing, so this call can create up to four
        // folders on external storage as a side effect.
        String cameraDir = StorageUtils.getCameraDir();
        String samsungScreenshotDir = StorageUtils.getScreenshotDir(1);
        String huaweiScreenshotDir = StorageUtils.getScreenshotDir(2);
        String xiaomiScreenshotDir = StorageUtils.getScreenshotDir(3);
        // Folders that failed to resolve come back null and are skipped, so the list holds between
        // zero and four paths, with the camera folder first.
        if (!TextUtils.isEmpty(cameraDir)) {
            allPhotoDirsList.add(cameraDir);
        }
        if (!TextUtils.isEmpty(samsungScreenshotDir)) {
            allPhotoDirsList.add(samsungScreenshotDir);
        }
        if (!TextUtils.isEmpty(huaweiScreenshotDir)) {
            allPhotoDirsList.add(huaweiScreenshotDir);
        }
        if (!TextUtils.isEmpty(xiaomiScreenshotDir)) {
            allPhotoDirsList.add(xiaomiScreenshotDir);
        }
        return allPhotoDirsList;
    }


    /**
     * 获取数据存储的根路径
     * @param context 当前的环境
     * @param phone 用户的手机号
     * @return 路径，失败返回 null
     */
    private static String getUserFilesDir(@NonNull Context context, @NonNull String phone) {
        String appRootDirPath;
        // A null app dir name stops here, before any path is built.
        String appDirName = AppUtils.getAppDirName(context);
        if (appDirName == null) {
            return null;
        } else {
            // For example, app dir name "app" and phone "138" give
            // <external>/Android/data/app/files/138/taskMobile, and mkdirs creates every missing
            // level of it.
            appRootDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + ANDROID_DIR + DATA_DIR + File.separator + appDirName + FILES_DIR + File.separator + phone + TASK_MOBILE_DIR;
            File file = new File(appRootDirPath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }

    public static String getLogsDir(@NonNull Context context) {
        String appDirName = AppUtils.getAppDirName(context);
        if (appDirName == null) {
            return null;
        } else {
            // Logs sit directly under the app folder and are shared by all users, not split by
            // phone number.
            String logsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + ANDROID_DIR + DATA_DIR + File.separator + appDirName + LOGS_DIR;
            File file = new File(logsDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }


    /**
     * 获取 cache 文件夹路径
     * @param context App 的环境
     * @return 路径，失败返回 null
     */
    public static String getCacheDir(@NonNull Context context) {
        String appDirName = AppUtils.getAppDirName(context);
        if (appDirName == null) {
            return null;
        } else {
            // The cache folder is likewise shared by all users and is built the same way as the
            // logs folder.
            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + ANDROID_DIR + DATA_DIR + File.separator + appDirName + CACHE_DIR;
            File file = new File(cacheDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }

    /**
     * 录音的文件存储路径
     * @param context 当前环境
     * @param phone 当前用户手机号
     */
    public static String getSoundsDir(@NonNull Context context, @NonNull String phone) {
        String soundsDir;
        // A null from getUserFilesDir covers both a missing app dir name and a failed mkdirs, and
        // it is passed straight on.
        String appRootDirPath = getUserFilesDir(context, phone);
        if (appRootDirPath == null) {
            return null;
        } else {
            soundsDir = appRootDirPath + SOUNDS_DIR;
            File file = new File(soundsDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }
    /**
     * 获取 data/包名/ 路径
     * @param context 当前 app 的环境
     * @return 路径，失败时返回 null
     */
    public static String getAppDataRootDir(@NonNull Context context) {
        String appDirName = AppUtils.getAppDirName(context);
        if (appDirName == null) {
            return null;
        }
        // Unlike the other built paths, this one ends with a separator; the returned value comes
        // from getAbsolutePath.
        String appDataRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + ANDROID_DIR + DATA_DIR + File.separator + appDirName + File.separator;
        File appDataRootDirFile = new File(appDataRootDir);
        if (!appDataRootDirFile.exists()) {
            if (!appDataRootDirFile.mkdirs()) {
                DebugLog.e("An error occurred on file mkdirs");
                return null;
            }
            return appDataRootDirFile.getAbsolutePath();
        } else {
            return appDataRootDirFile.getAbsolutePath();
        }
    }

    /**
     * 剪切后的图片存储路径
     * @param context 当前环境
     * @param phone 当前用户手机号
     */
    public static String getCutPicturesDir(@NonNull Context context, @NonNull String phone) {
        String cutPicturesDir;
        // Cut pictures share the per-user root, so deletePicture can find them again from the
        // user's phone number.
        String appRootDirPath = getUserFilesDir(context, phone);
        if (appRootDirPath == null) {
            return null;
        } else {
            cutPicturesDir = appRootDirPath + CUT_PICTURES_DIR;
            File file = new File(cutPicturesDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }


    /**
     * 创建一个需要保留的截图的文件夹
     * @param context 当前环境
     * @param phone 当前用户手机号
     */
    public static String getTempSavesDir(@NonNull Context context, @NonNull String phone) {
        String tempSavedDir;
        String appRootDirPath = getUserFilesDir(context, phone);
        if (appRootDirPath == null) {
            return null;
        } else {
            // Files saved here are the ones listDataFiles scans.
            tempSavedDir = appRootDirPath + TEMP_SAVES_DIR;
            File file = new File(tempSavedDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }

    /**
     * data100 相机拍摄照片的保存路径
     * @param context 当前环境
     * @param phone 用户手机号
     */
    public static String getData100CameraDir(@NonNull Context context, @NonNull String phone) {
        String cameraDir;
        String appRootDirPath = getUserFilesDir(context, phone);
        if (appRootDirPath == null) {
            return null;
        } else {
            // Photos from this app's own camera go under the per-user root, not under the public
            // DCIM folder.
            cameraDir = appRootDirPath + DATA100_CAMERA_DIR;
            File file = new File(cameraDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        }
    }


    /**
     * 特殊图片存储路径
     * @param surveysName 调查的名称（专业名称）
     * @param taskName 任务的名称
     */
    public static String getSpecialPictureDir(@NonNull String surveysName, @NonNull String taskName) {
        String specialPictureDir;
        // The special picture folder nests inside the public camera folder, so when that folder
        // fails to resolve this method returns null too.
        String cameraDir = getCameraDir();
        if (cameraDir != null) {
            // The names are joined as they are, so a separator inside surveysName or taskName adds
            // extra folder levels; for example, "A" and "B" give <camera>/specialPicture/A/B.
            specialPictureDir = cameraDir + SPECIAL_PICTURE_DIR + File.separator + surveysName + File.separator + taskName;
            File file = new File(specialPictureDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    DebugLog.e("An error occurred on file mkdirs");
                    return null;
                }
                return file.getAbsolutePath();
            } else {
                return file.getAbsolutePath();
            }
        } else {
            return null;
        }
    }



    /**
     * 删除文件（文件夹）
     * @param path 传入要删除文件的路径
     */
    private static void deleteFile(String path) {
        // A null or empty path is ignored; File.delete removes only files and empty folders, so a
        // folder that has content stays.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 删除图片方法
     * @param destPicturePath 图片路径
     * @param isNeedCutPic    是否需要剪切图片
     */
    public static void deletePicture(String destPicturePath, boolean isNeedCutPic, Context context) {
        if (!TextUtils.isEmpty(destPicturePath)) {
            deleteFile(destPicturePath);
            if (!isNeedCutPic) {
                // The copy in the cut pictures folder keeps the same file name, so "/x/y/abc.jpg"
                // maps to <cutPictures>/abc.jpg. With no "/" in the path, lastIndexOf gives -1 and
                // the whole string is kept as the name.
                String realDestPicturePath = getCutPicturesDir(context, GlobalUserInfoBean.getInstance().getPhone()) + "/" +
                        destPicturePath.substring(destPicturePath.lastIndexOf("/") + 1);
                // When the given picture already is the one in the cut pictures folder, it was
                // deleted above, so it is not deleted a second time.
                if (!TextUtils.equals(destPicturePath, realDestPicturePath)) {
                    deleteFile(realDestPicturePath);
                }
            }
        }
    }

    public static void prepareFile(File file) {
        // A null or existing file is left alone; only a missing file gets created, and it starts
        // empty.
        if (file == null || file.exists()) {
            return;
        }
        try {
            // createNewFile does not create parent folders, so the parent must already exist; an
            // IOException is printed and swallowed, and the caller gets no sign of failure.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算文件（文件夹）大小
     * @param file 文件
     * @return 文件或文件夹的大小（字节）
     */
    public static long getFileSize(File file){
        long size = 0;
        // Sizes add up recursively: a file counts its length, and a folder counts the sum of its
        // children.
        if (file.isFile()){
            size = file.length();
        }else{
            File[] files = file.listFiles();
            // listFiles returns null for a missing or unreadable path, which then counts as zero
            // bytes.
            if (files != null) {
                for (File f : files){
                    size += getFileSize(f);
                }
            }
        }
        return size;
    }

    /**
     * 返回临时保存文件夹中合格的数据文件
     * @param context 当前运行环境
     * @param isCheck true 查找以 1.dat 结尾的文件，false 查找以 0.dat 结尾的文件
     * @param taskName 任务名
     * @param taskNewId 任务的 ID
     * @param isContinue 为 true 时只返回第一个匹配该任务的 0.dat 文件
     * @return 文件路径列表
     */
    public static List<String> listDataFiles(Context context, boolean isCheck, String taskName, String taskNewId, boolean isContinue) {
        List<String > fileNameList = new ArrayList<>();
        // This needs the TempSaves folder to resolve. If the path is null, an empty list is
        // returned.
        String dataFilePath = getTempSavesDir(context, GlobalUserInfoBean.getInstance().getPhone());
        if (dataFilePath == null) {
            return fileNameList;
        }
        File file = new File(dataFilePath);
        // Entries come in the order listFiles returns them, which is not sorted, so the match that
        // continue mode picks depends on that order.
        File[] list = file.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i] != null) {
                    // The checked files match on the full absolute path with contains(); the
                    // continued answer of one task matches the start of the file's name.
                    String fileName = list[i].getAbsolutePath();
                    if (!TextUtils.isEmpty(fileName)) {
                        if (isCheck) {
                            // In check mode the path must end with "1.dat" and contain
                            // taskName_taskNewId somewhere; for example, task "t" with id "7"
                            // matches ".../t_7_1.dat".
                            if (!list[i].isDirectory() && fileName.endsWith("1.dat") && fileName.contains(taskName + "_" + taskNewId)) {
                                fileNameList.add(fileName);
                            }
                        } else {
                            if (isContinue) {
                                // In continue mode, with task "t" and id "7", "t_7_0.dat" matches
                                // but "t_70_0.dat" does not, because the name must begin with
                                // "t_7_".
                                if (!list[i].isDirectory() && fileName.endsWith("0.dat") && list[i].getName().startsWith(taskName + "_" + taskNewId + "_")) {
                                    fileNameList.add(fileName);
                                    // The loop stops at the first match, so this mode returns at
                                    // most one path.
                                    break;
                                }
                            } else {
                                // Without continue mode, every non-folder whose name ends in
                                // "0.dat", such as "a_0.dat", is returned, whatever its task.
                                if (!list[i].isDirectory() && fileName.endsWith("0.dat")) {
                                    fileNameList.add(fileName);
                                }
                            }
                        }
                    }
                }
            }
        }
        return fileNameList;
    }
}
