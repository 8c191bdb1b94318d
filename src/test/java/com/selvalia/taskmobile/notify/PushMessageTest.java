/*
 * Simulates push messages. The push helper broadcasts a message-arrived intent shaped like the
 * push SDK's, idles the looper, takes the first posted notification, sends its content intent and
 * returns the activity it started. A notice push opens the login screen when no user is signed in
 * and the notice centre afterwards. Web pushes open WebViewActivity both when MainActivity is
 * started with push extras and when the receiver handles them. A push error naming missing
 * permissions starts PermissionActivity, which asks for them and registers once they are granted.
 */
package com.selvalia.taskmobile.notify;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.push.PermissionActivity;
import com.selvalia.taskmobile.ui.login.LoginActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.notify.activity.NotifyMessageActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push as the push service does, then taps its notification; returns the screen opened. */
    private Intent push(String sendAppMessage) throws Exception {
        MiPushMessage message = new MiPushMessage();
        // The payload also serves as the message id.
        message.setMessageId(sendAppMessage);
        message.setTitle("通知");
        message.setContent("push");
        // The app reads the push type and link from the sendAppMessage extra, which holds a JSON
        // string.
        message.getExtra().put("sendAppMessage", sendAppMessage);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling every notification makes get(0) refer to the next push's notification.
        manager.cancelAll();
        // The started activity is read from the application, because the notification's intent is
        // sent outside any activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void noticePushOpensNoticesCentreAfterLogin() throws Exception {
        startController(MainActivity.class, null);
        // Clearing the queue drops MainActivity's own starts, so the next one read belongs to the
        // push.
        shadowOf(app).clearNextStartedActivities();
        // A type 1 push with no user signed in leads to the login screen.
        Intent opened = push("{\"type\":\"1\"}");
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        signIn();
        opened = push("{\"type\":\"1\"}");
        assertEquals(NotifyMessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void webPushOpensWebView() throws Exception {
        // The url is built from the ppz.api.baseUrl system property.
        String url = System.getProperty("ppz.api.baseUrl") + "files/activity.html";
        // app closed: the receiver hands the push to MainActivity, which opens the page
        Intent closed = new Intent(app, MainActivity.class).putExtra("INTENT_PUSH_TYPE", "0").putExtra("INTENT_PUSH_URL", url);
        MainActivity main = start(MainActivity.class, closed);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("INTENT_WEB_URL"));

        // app running: the receiver opens the page itself
        shadowOf(app).clearNextStartedActivities();
        opened = push("{\"type\":\"0\",\"skipUrl\":\"" + url + "\"}");
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("INTENT_WEB_URL"));
    }

    @Test
    public void missingPushPermissionsAreAskedThenPushRegisters() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ERROR).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_PERMISSIONS, permissions));
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());

        PermissionActivity activity = start(PermissionActivity.class, asked);
        // The permission requested is the one named in the error broadcast.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The mipush preferences are cleared so that reg_id appearing afterwards shows a fresh
        // registration.
        app.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().clear().commit();
        // Granting the permission finishes the activity and registers push, which writes reg_id.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertTrue(app.getSharedPreferences("mipush", Context.MODE_PRIVATE).contains("reg_id"));
    }
}
