/*
 * Handles camera photos on disk. Raw JPEG bytes are written to a file, decoded at a reduced sample
 * size, turned upright from their EXIF orientation and re-encoded as JPEG with EXIF info written
 * back; the file is then passed to FileUploader and announced to the media scanner. Naming helpers
 * build timestamped, randomised file names whose numeric code is picked from boolean flags. Copy
 * helpers place images in the cut-pictures directory that StorageUtils keys by the user's phone.
 * The decode helpers share a two-pass pattern: a bounds-only decode fills in the size, a
 * sample-size routine picks a divisor, and a second decode loads the pixels.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.selvalia.taskmobile.integrate.upload.FileUploader;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Random;

import org.opencv.core.Core;
import org.opencv.core.Mat;

public class ImageFileUtils {
    // 图片采样的目标宽&高
    private static final int FULL_HD_WIDTH = 1080;
    private static final int FULL_HD_HEIGHT = 1920;
    private static final int HD_WIDTH = 720;
    private static final int HD_HEIGHT = 1280;
    private static final int SMALL_WIDTH = 360;
    private static final int SMALL_HEIGHT = 640;

    // 超过该大小（MB）的图片需要采样
    private static final int MAX_PICTURE_SIZE_MB = 5;
    // 文件名中随机数的上限
    private static final int RANDOM_BOUND = 10000;

    /**
     * Maps the EXIF orientation tag to the degrees the image must be turned. Only the four plain
     * rotations give a value, so mirrored or transposed orientations, a missing tag and an
     * unreadable file all yield 0.
     */
    public static int readExifRotation(String pathName) {
        // 因为exif获取图片而言，图片可能被旋转90°之类的，并且图片信息中会记录.
        int degree = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(pathName);
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_NORMAL: //0度
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90: // 90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180: // 180度
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270: // 270度
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // Read failures are only logged, and the method returns 0, which callers here treat as
            // no rotation needed.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a new bitmap with the source rotated. createBitmap recomputes the size from the
     * matrix, so turning a 1080x1920 bitmap by 90 degrees gives 1920x1080, and the true flag
     * filters pixels while transforming.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap srcBitmap) {
        // 旋转图片
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    /**
     * Broadcasts the file URI with the media-scanner action so the system media store can add or
     * refresh the file.
     */
    public static void scanMediaFile(Context context, String filePath) {
        // 发送广播文件已变动
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Looks in the cut-pictures directory for a file with src's base name. When it exists, copies
     * from the src path itself to a sibling name with the four parameters appended and returns
     * that path; otherwise returns null. For src /x/IMG.jpg with Request r, square 1, angle 90 and
     * photomode 0, the result ends in IMG_r_1_90_0.jpg. The base name must contain .jpg, or the
     * substring call throws.
     */
    public static String findCachedImage(String src, Context context, String Request, int square, int angle, int photomode) {
        //path以.jpg结尾，正确
        if (!TextUtils.isEmpty(src)) {
            // 用户存储路径
            String userDirPath = StorageUtils.getCutPicturesDir(context, GlobalUserInfoBean.getInstance().getPhone());
            // 源文件
            File srcFile = new File(userDirPath, src.substring(src.lastIndexOf("/") + 1));
            if (srcFile.exists()) {
                // 源文件文件名
                String srcFileName = src.substring(src.lastIndexOf("/") + 1);
                File desFile = new File(userDirPath, srcFileName.substring(0, srcFileName.lastIndexOf(".jpg")) + "_" + Request + "_" + square + "_" + angle + "_" + photomode + ".jpg");
                // copyFile logs errors rather than throwing them, so this path is returned
                // whatever the copy's outcome.
                copyFile(src, desFile);
                return desFile.getAbsolutePath();
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Streams src into dest in 1 KB chunks, replacing any existing content. An empty src does
     * nothing, and every I/O error is printed rather than thrown.
     */
    public static void copyFile(String src, File dest) {
        //path以.jpg结尾，正确
        if (!TextUtils.isEmpty(src)) {
            InputStream in = null;
            OutputStream out = null;
            try {
                File srcFile = new File(src);
                if (!dest.exists()) {
                    try {
                        dest.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                in = new BufferedInputStream(new FileInputStream(srcFile));
                out = new BufferedOutputStream(new FileOutputStream(dest));

                byte[] buffer = new byte[1024];
                int length = -1;
                // read returns the count actually filled, so only that many bytes are written; -1
                // marks the end of the stream.
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does the same copy as copyFile, with the destination being src's base name inside the
     * cut-pictures directory. A src without '/' gives lastIndexOf -1, so the whole string becomes
     * the name.
     */
    public static void copyFileToUserDir(String src, Context context) {
        //path以.jpg结尾，正确
        if (!TextUtils.isEmpty(src)) {
            // 用户路径
            String userDirPath = StorageUtils.getCutPicturesDir(context, GlobalUserInfoBean.getInstance().getPhone());
            InputStream in = null;
            OutputStream out = null;
            try {
                File srcFile = new File(src);
                File desFile = new File(userDirPath, src.substring(src.lastIndexOf("/") + 1));
                if (!desFile.exists()) {
                    try {
                        desFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                in = new BufferedInputStream(new FileInputStream(srcFile));
                out = new BufferedOutputStream(new FileOutputStream(desFile));

                byte[] buffer = new byte[1024];
                int length = -1;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a name from the fixed prefix, a timestamp, a random number below RANDOM_BOUND, a
     * one-digit code and the app version code. qualifymark outranks the other flags and gives 6 or
     * 5 depending on nearcamera. Otherwise canbecheck gives 0. Otherwise nearcamera and photomode
     * together give 1, nearcamera alone 3, photomode alone 2, and neither 4. Example: with every
     * flag false except nearcamera, the name ends in _3_ followed by the version code and .jpg.
     */
    public static String buildPhotoFileName(boolean canbecheck, boolean nearcamera, boolean photomode, boolean qualifymark, Context context) {
        String picName;
        String namePrefix = "ExampleCo_";
        Random r = new Random();
        int randomInt = r.nextInt(RANDOM_BOUND);
        // hh is the 12-hour field; the random part makes clashes between names created in the same
        // second less likely.
        namePrefix = namePrefix + DateFormat.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance()) + "_"
                + randomInt + "_";
        if (qualifymark) {
            // 质检图片
            picName = nearcamera ? namePrefix + "6_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "5_" + AppUtils.getAppVersionCode(context) + ".jpg";
        } else {
            if (canbecheck) {
                // 可统计
                picName = namePrefix + "0_" + AppUtils.getAppVersionCode(context) + ".jpg";
            } else {
                // 不可统计
                picName = nearcamera && photomode ? namePrefix + "1_" + AppUtils.getAppVersionCode(context) + ".jpg" : (nearcamera ? namePrefix + "3_" + AppUtils.getAppVersionCode(context) + ".jpg" : (photomode ? namePrefix + "2_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "4_" + AppUtils.getAppVersionCode(context) + ".jpg"));
            }
        }

        return picName;
    }

    /**
     * Uses the same naming scheme with two-digit codes. With useHumanDetection, only the face
     * flags count: both faces give 30, back only 31, front only 32, and none 33. Without it,
     * hasFrontFace is ignored and the code is 34, plus 4 if there is no back face, 2 if not
     * canBeCheck and 1 if not canBeDetection. For example, back face true, canBeCheck false and
     * canBeDetection true give 36.
     */
    public static String buildPhotoFileNameWithCode(boolean hasBackFace, boolean hasFrontFace, boolean useHumanDetection, boolean canBeCheck, boolean canBeDetection, Context context) {
        String picName;
        String namePrefix = "ExampleCo_";
        Random r = new Random();
        int randomInt = r.nextInt(RANDOM_BOUND);
        namePrefix = namePrefix + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance()) + "_" + randomInt + "_";

        if (useHumanDetection) {
            if (hasBackFace) {
                picName = hasFrontFace ? namePrefix + "30_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "31_" + AppUtils.getAppVersionCode(context) + ".jpg";
            } else {
                picName = hasFrontFace ? namePrefix + "32_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "33_" + AppUtils.getAppVersionCode(context) + ".jpg";
            }
        } else {
            if (hasBackFace) {
                if (canBeCheck) {
                    picName = canBeDetection ? namePrefix + "34_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "35_" + AppUtils.getAppVersionCode(context) + ".jpg";
                } else {
                    picName = canBeDetection ? namePrefix + "36_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "37_" + AppUtils.getAppVersionCode(context) + ".jpg";
                }
            } else {
                if (canBeCheck) {
                    picName = canBeDetection ? namePrefix + "38_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "39_" + AppUtils.getAppVersionCode(context) + ".jpg";
                } else {
                    picName = canBeDetection ? namePrefix + "40_" + AppUtils.getAppVersionCode(context) + ".jpg" : namePrefix + "41_" + AppUtils.getAppVersionCode(context) + ".jpg";
                }
            }
        }
        return picName;
    }

    /**
     * Writes data to the chosen file, then rewrites it as a decoded, upright, re-compressed JPEG.
     * Returns the path, or an empty string if any step throws. needPathName picks the special
     * picture directory built from userPathName and tmpDirName instead of the camera directory.
     * resize chooses between full or 1080P-sampled ARGB decoding and the HD RGB_565 decode.
     */
    public static String saveImageBytes(String saveName, boolean needPathName, String userPathName, String tmpDirName, byte[] data, String logo, int quality, boolean resize, boolean needCompress, Context context) {
        File f;
        if (needPathName) {
            // 自定义路径下图片
            f = new File(StorageUtils.getSpecialPictureDir(userPathName, tmpDirName), saveName);
        } else {
            // 主目录下图片
            f = new File(StorageUtils.getCameraDir(), saveName);
        }

        String outFileName = "";

        StorageUtils.prepareFile(f);

        FileOutputStream fos = null;
        FileOutputStream out = null;
        try {
            fos = new FileOutputStream(f);
            // The raw bytes must be on disk first, because the sampled decoders and the EXIF
            // reader work from the file path.
            fos.write(data);
            fos.flush();

            Bitmap pic;
            if (resize) {
                // 文件不超过5M或指定needCompress时直接解码原数据，否则按1080P采样
                if ((bytesToMegabytes(getAvailableSize(f)) <= MAX_PICTURE_SIZE_MB) || needCompress) {
                    pic = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    // 采用1080P最大取值比例进行拍照图片的压缩操作
                    pic = ImageFileUtils.decodeArgbSampled(f.getPath(), FULL_HD_WIDTH, FULL_HD_HEIGHT);
                }
            } else {
                pic = decodeRgb565Hd(f.getPath());
            }

            // Orientation is read from the raw bytes before the file is overwritten below;
            // BitmapFactory ignores EXIF orientation, so the rotation has to be applied here.
            int degree = ImageFileUtils.readExifRotation(f.getPath());
            if (degree != 0) {
                pic = ImageFileUtils.rotateBitmap(degree, pic);
            }
            // Opening a second stream truncates the file, replacing the raw bytes with the
            // re-encoded bitmap.
            out = new FileOutputStream(f);
            pic.compress(Bitmap.CompressFormat.JPEG, quality, out);

            // Bitmap.compress writes no EXIF block, so the logo and the current time are written
            // into the file after encoding.
            ExifDataUtils.writeExifInfo(f.getPath(), logo, CountdownUtils.getCurrentTime());

            // 添加待上传的图片
            if (!needPathName) {
                // Only camera-directory photos are handed to FileUploader, by path, through
                // addAudio.
                FileUploader.getInstance(context).addAudio(f.getPath());
            }

            ImageFileUtils.scanMediaFile(context, f.getPath());
            // outFileName is set last, so it stays empty if any earlier step threw.
            outFileName = f.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outFileName;
    }
    
    /**
     * Runs the saveImageBytes pipeline in fixed form. The file always goes in the camera
     * directory, is always decoded with the HD RGB_565 sampler and is always handed to
     * FileUploader. Returns the path, or an empty string on failure.
     */
    public static String saveBytesAsJpeg(String fileName, byte[] data, String logo, int quality, Context context) {
        File f = new File(StorageUtils.getCameraDir(), fileName);
        String outFileName = "";
        StorageUtils.prepareFile(f);
        FileOutputStream fos = null;
        FileOutputStream out = null;
        try {
            fos = new FileOutputStream(f);
            fos.write(data);
            fos.flush();

            // 采样到HD
            Bitmap pic;
            pic=decodeRgb565Hd(f.getPath());
            int degree = ImageFileUtils.readExifRotation(f.getPath());
            if (degree != 0) {
                pic = ImageFileUtils.rotateBitmap(degree, pic);
            }
            out = new FileOutputStream(f);
            pic.compress(Bitmap.CompressFormat.JPEG, quality, out);

            ExifDataUtils.writeExifInfo(f.getPath(), logo, CountdownUtils.getCurrentTime());

            // 添加待上传的图片
            FileUploader.getInstance(context).addAudio(f.getPath());

            ImageFileUtils.scanMediaFile(context, f.getPath());
            outFileName = f.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outFileName;
    }

    /**
     * 获取文件大小，文件不存在时创建该文件
     */
    public static long getAvailableSize(File file) throws Exception {
        // On a freshly opened file stream, available() reports the bytes left to read, which here
        // is the whole file length; a missing file reports 0.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * Divides twice by 1024 in float: 5242880 bytes gives 5.0 and 7340032 gives 7.0.
     */
    public static double bytesToMegabytes(long bytes) {
        final float kByte = 1024.0f;
        return (bytes / kByte) / kByte;
    }

    /**
     * The first decode, with inJustDecodeBounds, only fills outWidth and outHeight and allocates
     * no pixels. The second decode loads the image at the chosen sample size, using 4 bytes per
     * pixel. The sample size here is only ever 1 or 2, coming from calculateSimpleSampleSize.
     */
    public static Bitmap decodeArgbSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSimpleSampleSize(options, width,
                height);

        options.inJustDecodeBounds = false;
        // 采样率的缩放
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Runs the same two-pass decode aimed at 720x1280 through calculateInSampleSize. It uses
     * 2-byte RGB_565 pixels, which halves memory against ARGB_8888 and drops alpha.
     */
    public static Bitmap decodeRgb565Hd(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, HD_WIDTH,
                HD_HEIGHT);

        options.inJustDecodeBounds = false;
        // 采样率的缩放
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Does the same as decodeRgb565Hd, but aims at 360x640.
     */
    public static Bitmap decodeRgb565Small(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, SMALL_WIDTH, SMALL_HEIGHT);

        options.inJustDecodeBounds = false;
        // 采样率的缩放
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, and returns 1 when both sides
     * already fit. Example: 3000x4000 against 720x1280 gives round(3.125)=3 and round(4.17)=4, so
     * 3, which the decoder rounds down to the power of two 2. A landscape 1280x720 against the
     * same target gives min(1, 2) = 1, because the sides are not swapped.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns 2 only when both sides exceed the target, and 1 otherwise. sampleSize is still 1 at
     * the comparison, so the divisions leave the raw sizes. Example: 3000x4000 against 1080x1920
     * gives 2 and decodes to 1500x2000, while 1000x4000 stays at 1.
     */
    private static int calculateSimpleSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height / sampleSize > reqHeight && width / sampleSize > reqWidth) {
            sampleSize = 2;
        }
        return sampleSize;
    }

    /**
     * Gives one 10 ms pulse; nothing happens for a null activity or when no vibrator service is
     * returned.
     */
    public static void vibrateDevice(Activity activity){
        if(activity != null){
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if(vib != null){
                //参数1：振动形式，先等待0ms，再振动10ms
                //参数2：重复的起始下标，小于0表示不重复
                vib.vibrate(new long[]{0, 10}, -1);
            }
        }
    }

    /**
     * Turns a matrix by a multiple of 90 degrees using flips and returns a new matrix. The input
     * itself comes back when the angle is not ±90, ±180 or ±270, or when OpenCV throws. Angles are
     * compared exactly, so 90.0 matches but 89.9 returns the input.
     */
    public static Mat flipMatByAngle(Mat matrix, double rotation) {
        Mat matAfter = new Mat();
        if (rotation == 180 || rotation == -180) {
            try {
                // flipCode -1 mirrors both axes, which equals a 180 degree turn.
                Core.flip(matrix, matAfter, -1);
            } catch (Exception e) {
                return matrix;
            }
        } else if (rotation == 90 || rotation == -270) {
            try {
                // Transposing and then mirroring around the vertical axis (flipCode 1) rotates 90
                // degrees clockwise, the same as -270.
                Core.flip(matrix.t(), matAfter, 1);
            } catch (Exception e) {
                return matrix;
            }
        } else if (rotation == 270 || rotation == -90) {
            try {
                // Transposing and then mirroring around the horizontal axis (flipCode 0) rotates
                // 90 degrees counterclockwise, matching 270 or -90.
                Core.flip(matrix.t(), matAfter, 0);
            } catch (Exception e) {
                return matrix;
            }
        } else {
            return matrix;
        }
        return matAfter;
    }
}
