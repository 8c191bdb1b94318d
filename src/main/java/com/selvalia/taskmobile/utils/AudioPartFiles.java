/*
 * Manages a per-user recording directory where one recording is kept as numbered fragments named
 * part_<n>_<recordName>.amr and, once joined, as completed_<recordName>.amr. Paths come from the
 * sounds folder for the phone number held in GlobalUserInfoBean, so they change when that user
 * changes. createPartFile takes its next index from getLastPartIndex. getPartFiles lists fragments
 * oldest-modified first, and mergePartFiles joins them in that order into the completed file. The
 * other methods sum fragment durations through MediaPlayer, delete files by name pattern, copy an
 * outside file into the directory and build or trim paths.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述 音频片段文件管理类
 */

public class AudioPartFiles {
    /**
     * 获取指定文件夹(用户目录)中所有的片段文件，如:part_1_recordName.amr
     */
    public static List<File> getPartFiles(Context context,String recordName){
        String audioDir = getAudioDir(context);
        List<File> fileList=new ArrayList<File>();
        File dir=new File(audioDir);
        File[] files=dir.listFiles();
        // A fragment's third underscore-separated piece must equal the record name plus .amr. For
        // example, part_3_meeting.amr splits into part, 3 and meeting.amr.
        String endWith = TextUtils.concat(recordName + ".amr").toString();
        for (File tempFile : files) {
            if(tempFile.isFile()){
                String[] fileNames = TextUtils.split(tempFile.getName(), "_");
                // Only names with exactly three pieces count. A recordName that itself contains an
                // underscore therefore never matches, and neither does the two-piece
                // completed_<recordName>.amr.
                if(fileNames.length==3){
                    if(TextUtils.equals(fileNames[0], "part") && TextUtils.equals(fileNames[2], endWith))
                    {
                        fileList.add(tempFile);
                    }
                }
            }
        }
        //按照最后修改时间进行排序，先修改的在前面，后修改的在后面
        Collections.sort(fileList, new Comparator<Object>() {
            // Sorting is by modification time, not by the index in the name. Fragments with equal
            // timestamps keep their listing order because Collections.sort is stable.
            public int compare(Object file1, Object file2) {
                return compareByLastModified((File)file1, (File)file2);
            }

            public int compareByLastModified(File f1, File f2){
                if(f1.lastModified()>f2.lastModified()){
                    return 1;
                }else if(f1.lastModified()<f2.lastModified()){
                    return -1;
                }else{
                    return 0;
                }
            }
        });

        return fileList;
    }

    /**
     * 在指定的文件夹(用户目录)中查找完整命名文件，如:completed_recordName.amr
     */
    public static String findCompletedFilePath(Context context,String recordName){
        String audioDir = getAudioDir(context);
        String completedFileName = TextUtils.concat("completed_" + recordName + ".amr").toString();

        File[] files=new File(audioDir).listFiles();
        for (File file : files) {
            if(file.isFile() && TextUtils.equals(completedFileName,file.getName()))
            {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 返回要创建的片段文件，如:part_2_recordName.amr
     * @return 片段文件
     */
    public static File createPartFile(Context context, String recordName,String extName)
    {
        File partFile = null;
        String audioDir = getAudioDir(context);
        if(TextUtils.isEmpty(audioDir))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(getAudioDir(context) + File.separator);
        // The new index is one past the highest index found in any fragment name. With no
        // fragments, getLastPartIndex gives -1 and the first file is part_0. With part_0 and
        // part_1 present, the next is part_2.
        int fidx = getLastPartIndex(context,recordName) + 1;
        buffer.append("part");
        buffer.append("_");
        buffer.append(fidx);
        buffer.append("_");
        buffer.append(recordName);
        // extName is appended as given and must include the dot. getPartFiles and the merge only
        // recognise fragments ending in .amr.
        buffer.append(extName);


        partFile = new File(buffer.toString());
        return partFile;
    }

    /**
     * 获取合并文件的路径，如completed_recordName.amr
     */
    public static String getCompletedFilePath(Context context,String recordName)
    {
        String audioDir = getAudioDir(context);

        if(TextUtils.isEmpty(audioDir))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(audioDir);

        buffer.append("completed");
        buffer.append("_");
        buffer.append(recordName);
        buffer.append(".amr");

        return buffer.toString();
    }

    /**
     * 获取当前目录中最后一个part文件的索引
     */
    public static int getLastPartIndex(Context context, String recordName)
    {
        int index = -1;
        List<File> partFiles = getPartFiles(context,recordName);

        for (File file : partFiles) {
            String[] fileNames = TextUtils.split(file.getName(), "_");
            if(fileNames.length == 3)
            {
                // The middle piece must be an integer. A name such as part_a_meeting.amr passes
                // getPartFiles but makes parseInt throw here.
                int fidx = Integer.parseInt(fileNames[1]);
                if(fidx > index)
                {
                    index = fidx;
                }
            }
        }

        return index;
    }

    public static String getAudioDir(Context context) {
        return (StorageUtils.getSoundsDir(context, GlobalUserInfoBean.getInstance().getPhone())
                + File.separator);
    }

    /**
     * 开始合并各个文件
     */
    public static String mergePartFiles(Context context,String recordName)
    {
        String destFilePath = getCompletedFilePath(context,recordName);
        List<File> fileList = getPartFiles(context, recordName);
        // With no fragments, nothing is written and an existing completed file is left alone. An
        // empty string, not null, means nothing was merged.
        if(fileList.size() == 0)
        {
            return "";
        }
        FileOutputStream fos = null;
        RandomAccessFile ra=null;
        try {
            //开始合并录制文件
            File file = new File(destFilePath);
            if(file.exists())
            {
                file.delete();
            }

            Log.e("record", "merge start..");
            file.createNewFile();

            fos = new FileOutputStream(file);
            for (int i = 0; i < fileList.size(); i++) {
                File f=fileList.get(i);
                Log.e("record", "merging ...."+f.getAbsolutePath());
                // Fragments are read in the oldest-first order from getPartFiles, so modification
                // times decide the order of the audio in the merged file.
                ra=new RandomAccessFile(f,"r");
                // 除第一个文件外，跳过6字节的文件头
                if(i!=0){
                    // Keeping only the first fragment's six leading bytes leaves a single header
                    // at the front of the merged file, followed by the data of every fragment.
                    ra.seek(6);
                }
                byte[] buffer=new byte[8*1024];
                int len=0;
                while ((len=ra.read(buffer))!=-1){
                    fos.write(buffer,0,len);
                }
                ra.close();
            }

            fos.close(); // 关闭写入流
            ra.close();
            Log.e("record", "merge completed" + destFilePath);
            return destFilePath;
        } catch (Exception e) {
            // Any failure closes whatever is still open, deletes the partly written completed file
            // and returns an empty string. Callers see the same result as when there were no
            // fragments.
            e.printStackTrace();
            closeQuietly(ra);
            closeQuietly(fos);
            new File(destFilePath).delete();
            return "";
        }
    }

    /**
     * 获取音频文件总时长
     */
    public static long getTotalDuration(Context context, String recordName){
        long totalDuration = 0;//总时长(毫秒)
        List<File> fileList = getPartFiles(context, recordName);
        for (File file : fileList) {
            // Each fragment is timed on its own. One that MediaPlayer cannot open counts as 0, so
            // the sum comes out short instead of failing.
            totalDuration += getAudioDuration(context,file.getAbsolutePath());
        }
        return totalDuration;
    }

    /**
     * 删除所有part文件
     * @return 目录是否存在
     */
    public static boolean deletePartFiles(Context context, String recordName){
        String recordPath = getAudioDir(context);
        File dir = new File(recordPath);
        // Returns false only when the directory is missing. Individual delete results are not
        // checked, so true does not mean every file went.
        if (!dir.exists()) {
            return false;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                String[] split = file.getName().split("_");
                // Only the third piece is checked, so any three-piece name ending in
                // _<recordName>.amr is deleted, whether or not it starts with part. The two-piece
                // completed file is kept.
                if(split.length==3 && TextUtils.equals(split[2], recordName + ".amr")){
                    file.delete();
                }
            }
        }
        return true;
    }

    /**
     * 删除所有录音音频文件
     * @return 目录是否存在
     */
    public static boolean deleteAudioFiles(Context context, String text){
        String recordPath = getAudioDir(context);
        File dir = new File(recordPath);
        if (!dir.exists()) {
            return false;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                String[] split2 = file.getName().split("_");
                if(split2.length==3 && TextUtils.equals(split2[2], text + ".amr")){
                    file.delete();
                }
                // Two-piece names such as completed_<text>.amr are removed here as well, so both
                // the fragments and the merged file of one recording go.
                if(split2.length==2 && TextUtils.equals(split2[1], text + ".amr")){
                    file.delete();
                }
            }
        }
        return true;
    }

    /**
     * 删除包含指定字符串的所有录音音频文件
     * @return 目录是否存在
     */
    public static boolean deleteFilesContaining(Context context, String text){
        String recordPath = getAudioDir(context);
        File dir = new File(recordPath);
        if (!dir.exists()) {
            return false;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                String name = file.getName();
                if (!TextUtils.isEmpty(name)) {
                    // This is a plain substring match on the whole name. An empty text matches and
                    // deletes every file in the directory, and a short text can hit other
                    // recordings.
                    if (name.contains(text)) {
                        file.delete();
                    }
                }
            }
        }
        return true;
    }

    public static String getAudioDirPath (Context context) {
        return (StorageUtils.getSoundsDir(context, GlobalUserInfoBean.getInstance().getPhone())
                + File.separator);
    }

    /**
     * 复制音频文件到用户的音频目录下
     */
    public static void copyFileToUserDir(String serverFilePath, Context context) {
        if (!TextUtils.isEmpty(serverFilePath)) {
            String userDirPath = StorageUtils.getSoundsDir(context, GlobalUserInfoBean.getInstance().getPhone());
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                File sourceFile = new File(serverFilePath);
                // The target keeps the source's last path segment: /data/tmp/meeting.amr becomes
                // <soundsDir>/meeting.amr. A path without a slash is used whole, because
                // lastIndexOf returns -1.
                File targetFile = new File(userDirPath,serverFilePath.substring(serverFilePath.lastIndexOf("/")+1));
                if(!targetFile.exists()){
                    try {
                        targetFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                inputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                // FileOutputStream truncates an existing target, so a file of the same name in the
                // user directory is overwritten.
                outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));

                byte[] buffer = new byte[1024];
                int lenght=0;
                while( (lenght = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, lenght);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }  finally{
                try {
                    if(inputStream != null){
                        inputStream.close();
                    }
                    if(outputStream != null){
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取音频的时长，毫秒
     */
    public static int getAudioDuration(Context context, String filePath) {
        if (context == null){
            return 0;
        }

        FileInputStream fis = null;
        MediaPlayer mediaPlayer = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // The player reads through the stream's file descriptor, so the stream stays open
            // until finally, after prepare has parsed the file.
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepare();
            // The duration is in milliseconds. The finally block still releases the player after
            // this return, as it does on failure.
            return mediaPlayer.getDuration();
        } catch (FileNotFoundException e ) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            closeQuietly(fis);
        }
        return 0;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getFullAudioPath(Context context,String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // Joins the user directory and the name with no further checks, so meeting.amr becomes
        // <soundsDir>/meeting.amr. An empty or null name gives null.
        return TextUtils.concat(getAudioDirPath(context),fileName).toString();
    }

    public static String getFileName(String path) {
        if (!TextUtils.isEmpty(path)){
            return new File(path).getName();
        }
        return null;
    }

}
