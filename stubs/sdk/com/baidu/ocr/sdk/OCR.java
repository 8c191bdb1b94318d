// Stand-in for the Baidu OCR SDK: com.baidu.ocr.sdk.OCR (not the real library; written from the app's calls).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the Baidu OCR SDK's entry point. There is no recognition server here.
 * <ul>
 * <li>initAccessToken issues a token made on the device (valid 30 days) and reports it.</li>
 * <li>recognizeIDCard cannot read pixels; it reads the card's printed text that the picture file
 * itself carries: the UTF-8 comment segments (COM) of a JPEG, one printed line per text line, as
 * on the card: "姓名 张三", "公民身份号码 110101199001011234" (front), "有效期限 2015.06.01-2035.06.01"
 * (back). A line "风险类型 copy" (or screen, temporary, ...) names the picture's risk type; a picture
 * that names none is "normal". The direction comes from the picture's EXIF orientation (0 upright, 1/2/3 turned 90/180/270
 * degrees). A file that is missing or not a picture, or a call before a token was issued, is
 * answered with an OCRError; fields the text lacks come back empty.</li>
 * </ul>
 * Answers arrive on the main thread.
 */
public class OCR {

    // 未获取token
    public static final int ACCESS_TOKEN_MISSING = 110;

    private static final long TOKEN_LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private static OCR sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    // 已获取token时返回token，否则为 null
    public String getLicense() {
        return accessToken != null ? accessToken.getAccessToken() : null;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || accessToken.getExpiresTime() <= System.currentTimeMillis()) {
                    AccessToken token = new AccessToken();
                    token.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
                    token.setExpiresTime(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
                    accessToken = token;
                }
                if (listener != null) {
                    listener.onResult(accessToken);
                }
            }
        });
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IDCardResult result;
                try {
                    result = readCard(params);
                } catch (OCRError error) {
                    listener.onError(error);
                    return;
                }
                listener.onResult(result);
            }
        });
    }

    private IDCardResult readCard(IDCardParams params) {
        if (accessToken == null) {
            throw new OCRError(ACCESS_TOKEN_MISSING, "access token missing, call initAccessToken first");
        }
        File file = params.getImageFile();
        if (file == null || !file.isFile()) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "image file not found: " + file);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "not a picture: " + file);
        }
        String text;
        try {
            text = readJpegComments(file);
        } catch (IOException e) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, e.getMessage());
        }

        IDCardResult result = new IDCardResult();
        String name = "";
        String idNumber = "";
        String signDate = "";
        String expiryDate = "";
        String riskType = "normal";
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.startsWith("姓名")) {
                name = line.substring("姓名".length()).trim();
            } else if (line.startsWith("公民身份号码")) {
                idNumber = line.substring("公民身份号码".length()).replace(" ", "").trim();
            } else if (line.startsWith("有效期限")) {
                // 例：2015.06.01-2035.06.01 -> 20150601 / 20350601；长期有效时为"长期"
                String[] period = line.substring("有效期限".length()).trim().split("-");
                signDate = digits(period[0]);
                expiryDate = period.length > 1 ? expiryText(period[1]) : "";
            } else if (line.startsWith("风险类型")) {
                riskType = line.substring("风险类型".length()).trim();
            }
        }
        if ("back".equals(params.getIdCardSide())) {
            result.setSignDate(new Word(signDate));
            result.setExpiryDate(new Word(expiryDate));
        } else {
            result.setName(new Word(name));
            result.setIdNumber(new Word(idNumber));
        }
        if (params.isDetectDirection()) {
            result.setDirection(direction(file));
        }
        if (params.isDetectRisk()) {
            result.setRiskType(riskType);
        }
        return result;
    }

    private static String digits(String value) {
        return value.replaceAll("[^0-9]", "");
    }

    private static String expiryText(String value) {
        String number = digits(value);
        return number.isEmpty() ? value.trim() : number;
    }

    // EXIF方向 -> 0 正向，1/2/3 旋转90/180/270度
    private static int direction(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 1;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 2;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 3;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Joins the comment (COM, 0xFFFE) segments found before the image data of a JPEG file.
     * Other formats carry no comment here and give "".
     */
    private static String readJpegComments(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            if (in.readUnsignedByte() != 0xFF || in.readUnsignedByte() != 0xD8) {
                return "";
            }
            while (true) {
                int prefix = in.readUnsignedByte();
                if (prefix != 0xFF) {
                    return text.toString();
                }
                int marker = in.readUnsignedByte();
                while (marker == 0xFF) {
                    marker = in.readUnsignedByte();
                }
                if (marker == 0xD9 || marker == 0xDA) {
                    // EOI / 图像数据开始
                    return text.toString();
                }
                if (marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) {
                    continue;
                }
                int length = in.readUnsignedShort() - 2;
                if (length < 0) {
                    return text.toString();
                }
                byte[] data = new byte[length];
                in.readFully(data);
                if (marker == 0xFE) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(new String(data, StandardCharsets.UTF_8));
                }
            }
        } catch (java.io.EOFException e) {
            return text.toString();
        } finally {
            in.close();
        }
    }
}
