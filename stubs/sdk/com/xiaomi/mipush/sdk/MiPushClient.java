// Stand-in for the Xiaomi push SDK: com.xiaomi.mipush.sdk.MiPushClient (not the real library; written from the app's calls).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's client. There is no push service here: registration, user
 * accounts and topics are kept on the device (shared preferences "mipush"), and each command's
 * result is sent to the app's PushMessageReceiver as an ACTION_RECEIVE_MESSAGE broadcast, as the
 * service would answer. Commands before registration fail with result code 1.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_UNSET_ACCOUNT = "unset-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";

    private static final String PREFS = "mipush";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_TOPICS = "topics";

    private MiPushClient() {
    }

    // 注册推送，regId 在设备上生成并保存
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null || !appId.equals(prefs.getString(KEY_APP_ID, null))) {
            // Unlike the Xiaomi push SDK, whose registration ID is issued by its push service,
            // this stub makes a random UUID on the device and keeps reusing the stored one while
            // the app ID stays the same. Registration therefore always reports result code 0, with
            // no network round trip.
            regId = UUID.randomUUID().toString();
        }
        prefs.edit().putString(KEY_APP_ID, appId).putString(KEY_APP_KEY, appKey)
                .putString(KEY_REG_ID, regId).apply();
        sendResult(context, COMMAND_REGISTER, regId, 0, null);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        changeSet(context, KEY_ACCOUNTS, userAccount, true, COMMAND_SET_ACCOUNT);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        changeSet(context, KEY_ACCOUNTS, userAccount, false, COMMAND_UNSET_ACCOUNT);
    }

    public static void subscribe(Context context, String topic, String category) {
        changeSet(context, KEY_TOPICS, topic, true, COMMAND_SUBSCRIBE_TOPIC);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        changeSet(context, KEY_TOPICS, topic, false, COMMAND_UNSUBSCRIBE_TOPIC);
    }

    // 已订阅的全部主题
    public static List<String> getAllTopic(Context context) {
        return sorted(prefs(context).getStringSet(KEY_TOPICS, new HashSet<String>()));
    }

    // 已设置的全部账号
    public static List<String> getAllUserAccount(Context context) {
        return sorted(prefs(context).getStringSet(KEY_ACCOUNTS, new HashSet<String>()));
    }

    private static void changeSet(Context context, String key, String value, boolean add, String command) {
        SharedPreferences prefs = prefs(context);
        if (value == null) {
            sendResult(context, command, null, 1, "empty argument");
            return;
        }
        if (prefs.getString(KEY_REG_ID, null) == null) {
            sendResult(context, command, value, 1, "push not registered");
            return;
        }
        Set<String> values = new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs.edit().putStringSet(key, values).apply();
        sendResult(context, command, value, 0, null);
    }

    private static void sendResult(Context context, String command, String argument, long resultCode, String reason) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setCommandArguments(Collections.singletonList(argument));
        message.setResultCode(resultCode);
        message.setReason(reason);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, message);
        context.sendBroadcast(intent);
    }

    private static List<String> sorted(Set<String> values) {
        List<String> list = new ArrayList<String>(values);
        Collections.sort(list);
        return list;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
