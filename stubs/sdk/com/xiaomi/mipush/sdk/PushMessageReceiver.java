// Stand-in for the Xiaomi push SDK: com.xiaomi.mipush.sdk.PushMessageReceiver (not the real library; written from the app's calls).
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Stand-in for the Xiaomi push SDK's receiver base. There is no push service here; a push is
 * delivered to the app by a broadcast to its receiver (declared in the manifest with the three
 * actions below), and onReceive turns it into the app's callbacks:
 * <ul>
 * <li>ACTION_MESSAGE_ARRIVED + EXTRA_MESSAGE: onNotificationMessageArrived, and the message is
 * shown as a notification; tapping it sends ACTION_RECEIVE_MESSAGE with the message back to this
 * receiver.</li>
 * <li>ACTION_RECEIVE_MESSAGE + EXTRA_MESSAGE: onNotificationMessageClicked for a notified message,
 * onReceivePassThroughMessage otherwise.</li>
 * <li>ACTION_RECEIVE_MESSAGE + EXTRA_COMMAND: onCommandResult (a "register" result also goes to
 * onReceiveRegisterResult first); MiPushClient sends these.</li>
 * <li>ACTION_ERROR + EXTRA_PERMISSIONS: onRequirePermissions.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    /** MiPushMessage */
    public static final String EXTRA_MESSAGE = "mipush_message";
    /** MiPushCommandMessage */
    public static final String EXTRA_COMMAND = "mipush_command";
    /** String[] of the missing permissions */
    public static final String EXTRA_PERMISSIONS = "mipush_permissions";

    private static final String CHANNEL_ID = "mipush";
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message != null) {
                message.setNotified(true);
                onNotificationMessageArrived(context, message);
                notify(context, message);
            }
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
            if (command != null) {
                if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
                onCommandResult(context, command);
            } else if (message != null) {
                if (message.isNotified()) {
                    onNotificationMessageClicked(context, message);
                } else {
                    onReceivePassThroughMessage(context, message);
                }
            }
        } else if (ACTION_ERROR.equals(action)) {
            String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            if (permissions != null) {
                onRequirePermissions(context, permissions);
            }
        }
    }

    // 透传消息
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    // 通知栏消息被点击
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    // 通知栏消息到达
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    // 命令结果
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    // 注册结果
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    // 推送需要的权限未授予
    public void onRequirePermissions(Context context, String[] permissions) {
        Log.w(TAG, "push needs permissions: " + java.util.Arrays.toString(permissions));
    }

    // 在通知栏显示消息，点击时回到本接收器
    private void notify(Context context, MiPushMessage message) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        int id = message.getMessageId() != null ? message.getMessageId().hashCode()
                : String.valueOf(message.getContent()).hashCode();
        Intent clicked = new Intent(context, getClass());
        clicked.setAction(ACTION_RECEIVE_MESSAGE);
        clicked.putExtra(EXTRA_MESSAGE, message);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, clicked, flags);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        builder.setSmallIcon(icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getDescription() != null ? message.getDescription() : message.getContent())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(id, builder.build());
    }
}
