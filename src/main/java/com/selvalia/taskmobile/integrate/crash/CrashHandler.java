/*
 * Replaces the process-wide default uncaught-exception handler with one CrashHandler and keeps the
 * previous handler. init must run first, because it supplies the Context that the toast, the
 * package lookup and the log directory all need. On a crash the handler shows a toast from a new
 * looper thread and gathers the app version and Build fields into deviceInfo. It then writes them
 * with the stack trace to a timestamped file in the logs directory, waits two seconds and kills
 * the process.
 */
package com.selvalia.taskmobile.integrate.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selvalia.taskmobile.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *	捕捉并处理全局异常状况：例如IndexoutofBoundsException等异常,生成异常log文件,
 *    处理完毕后，结束进程.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final static String TAG = "CrashHandler";

    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();

    /**日志文件名中的时间格式*/
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**系统默认的UncaughtException处理类*/
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**程序的Context对象*/
    private Context context;

    /**用来存储设备信息*/
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * 获取CrashHandler实例,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the previous handler gets
        // control only then, and only if one existed. Every other case, including a null throwable
        // with no previous handler, falls through to the sleep and kill.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // The pause gives the toast thread time to show its message before the process is
            // killed.
            try {
                // 延迟2秒杀进程
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息,保存到文件.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(final Throwable ex) {
        // A null throwable is reported as unhandled, so uncaughtException can pass it on.
        if (ex == null) {
            return false;
        }
        // 使用Toast来显示异常信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new thread has no Looper, so one is prepared before the Toast is made and then
                // run with loop so the toast can be shown from this background thread.
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }).start();
        //收集设备参数信息
        collectDeviceInfo(context);
        //保存日志文件
        saveCrashInfo2File(ex);
        return true;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context context) {
        // context is dereferenced without a check, so init must have run before any crash reaches
        // this point.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? null : pi.versionName;
                String versionCode = pi.versionCode + "";
                // deviceInfo is never cleared, so a later call overwrites values under the same
                // keys.
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads each declared field of Build through reflection, where get(null) reads a static
        // field. A field whose read or toString throws, for example one holding null, is logged
        // and skipped, and the loop goes on.
        Field[] fields = Build.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            try {
                deviceInfo.put(fields[i].getName(), fields[i].get(null).toString());
                Log.d(TAG, fields[i].getName() + ":" + fields[i].get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex 错误信息
     * @return 日志文件名,写入失败时为null
     */
    private String saveCrashInfo2File(Throwable ex) {
        //将bug信息编辑成特定格式.
        StringBuffer sb = new StringBuffer();
        // HashMap iteration order is not fixed, so the key=value lines come in no set order, one
        // per line, before the trace.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // The throwable's own trace already lists its causes; the direct cause's trace is appended
        // once more after it.
        Throwable cause = ex.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        Log.e(TAG, result);
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins "crash-", the formatted local time, a dash, the millisecond timestamp
            // and the suffix "log". ".txt" is added when the file is opened.
            String fileName = "crash-" + time + "-" + timestamp + "log";
            // Writing happens only when external storage is mounted, context is set and the logs
            // path is non-empty. The returned name does not show whether the file was written.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context != null) {
                String path = StorageUtils.getLogsDir(context);
                if (!TextUtils.isEmpty(path)) {
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(path + "/" + fileName + ".txt");
                    // finally closes the stream even when write throws. The exception then reaches
                    // the outer catch, which logs it and leads to the null return.
                    try {
                        fos.write(sb.toString().getBytes());
                    } finally {
                        fos.close();
                    }
                }
            }
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }


}
