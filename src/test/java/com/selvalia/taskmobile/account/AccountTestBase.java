package com.selvalia.taskmobile.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.selvalia.taskmobile.AppTestBase;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;


import static org.robolectric.Shadows.shadowOf;

/** Helpers of the wallet tests: a fresh user, card pictures carrying their printed text, the OCR camera round trip. */
abstract class AccountTestBase extends AppTestBase {

    /** A JPEG whose comment segments hold the card's printed lines (what the OCR stand-in reads). */
    static File cardPicture(String name, String... lines) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] image = jpeg.toByteArray();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image, 0, 2);
            for (String line : lines) {
                byte[] text = line.getBytes(StandardCharsets.UTF_8);
                out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
                out.write(text);
            }
            out.write(image, 2, image.length - 2);
        }
        return file;
    }

    /** Answers the OCR camera screen the activity started with the picture, and hands its result back. */
    static void takePhoto(Activity activity, File picture) {
        Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CameraActivity camera = start(CameraActivity.class, cameraIntent);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(activity).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Whether the screen's own loading dialog (shown while a card is read and uploaded) has closed. */
    static boolean loaded(Activity screen) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField("mProgressDialog");
            field.setAccessible(true);
            android.app.Dialog dialog = (android.app.Dialog) field.get(screen);
            return dialog != null && !dialog.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and returns the row showing the text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
