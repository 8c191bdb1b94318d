// Stand-in for the UpYun Android SDK: com.upyun.library.utils.UpYunUtils (not the real library; written from the app's calls).
package com.upyun.library.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the UpYun Android SDK's helpers: MD5 digests as lower-case hex.
 */
public class UpYunUtils {

    private UpYunUtils() {
    }

    // 字符串的 MD5
    public static String md5(String value) {
        MessageDigest digest = newDigest();
        return hex(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
    }

    // 文件内容的 MD5
    public static String md5Hex(File file) throws IOException {
        MessageDigest digest = newDigest();
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return hex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
