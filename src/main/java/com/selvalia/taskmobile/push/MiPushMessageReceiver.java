/*
 * Receives Xiaomi push SDK callbacks: pass-through messages, notification arrival and clicks,
 * command and registration results, and permission requests. Each callback stores the topic,
 * alias, account, registration id or accept-time window that it reports in instance fields. It
 * then builds a localized status string and posts it as a Message to the application's shared
 * Handler. A clicked notification also parses a JSON extra and routes to a screen through
 * openTargetPage. When the SDK reports missing permissions on Android 6.0 or later,
 * PermissionActivity is launched to request them and then register push.
 */
package com.selvalia.taskmobile.push;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.ui.account.MyAccountActivity;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.notify.activity.NotifyMessageActivity;
import com.selvalia.taskmobile.ui.setting.PersonAchieveListActivity;
import com.selvalia.taskmobile.ui.task.activity.TaskListActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver
{
	/**
	 * Set only from a successful "register" result, in either onCommandResult or
	 * onReceiveRegisterResult.
	 */
	private String registerId;
	private String topic;  // 设置主题
	private String account; // 服务器端推送需要指定此账号
	private String alias;  // 为某个手机关联后，后续只要指定此别名，将可以给某部手机推送消息
	/**
	 * Both accept-time fields are written together from the first two arguments of a successful
	 * accept-time command.
	 */
	private String acceptStartTime;
	private String acceptEndTime;
	final static private String TAG = MiPushMessageReceiver.class.getCanonicalName();


	/**
	 * 用来接收服务器向客户端发送的透传消息
	 */
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message)
	{
		Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
		String log = context.getString(R.string.recv_passthrough_message, message.getContent());
		// The topic takes precedence: the alias is recorded only when the message carries no
		// topic. The same rule is applied in the click and arrival callbacks.
		if (!TextUtils.isEmpty(message.getTopic()))
		{
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias()))
		{
			alias = message.getAlias();
		}

		// Message.obtain takes a Message from the shared pool; the log string travels in obj to
		// the application's Handler.
		Message msg = Message.obtain();
		msg.obj = log;
		PPZApplication.getInstance().getHandler().sendMessage(msg);
	}

	/**
	 * 用来接收服务器向客户端发送的通知消息，这个回调方法会在用户手动点击通知后触发
	 */
	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message)
	{
		Log.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
		String log = context.getString(R.string.click_notification_message, message.getContent());
		if (!TextUtils.isEmpty(message.getTopic()))
		{
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias()))
		{
			alias = message.getAlias();
		}

		// The "sendAppMessage" extra is parsed as a JSON object with optional "type" and "skipUrl"
		// fields. A missing extra is treated as "{}", which gives an empty type, so openTargetPage
		// returns without opening anything. Malformed JSON is caught, and the status Message below
		// is still sent.
		String sendAppMessage = message.getExtra().get("sendAppMessage");
		try {
			JSONObject jsonObject = new JSONObject(sendAppMessage == null ? "{}" : sendAppMessage);
			openTargetPage(context, jsonObject.optString("type"), jsonObject.optString("skipUrl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message msg = Message.obtain();
		// The click log is attached only when isNotified() is true; otherwise a Message with a
		// null obj is still posted.
		if (message.isNotified())
		{
			msg.obj = log;
		}
		PPZApplication.getInstance().getHandler().sendMessage(msg);
	}

	/**
	 * 用来接收服务器向客户端发送的通知消息，这个回调方法是在通知消息到达客户端时触发。
	 */
	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message)
	{
		Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
		String log = context.getString(R.string.arrive_notification_message, message.getContent());
		if (!TextUtils.isEmpty(message.getTopic()))
		{
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias()))
		{
			alias = message.getAlias();
		}

		Message msg = Message.obtain();
		msg.obj = log;
		PPZApplication.getInstance().getHandler().sendMessage(msg);
	}

	/**
	 * Routes a clicked push to a screen by its type code. An empty type does nothing.
	 */
	private void openTargetPage(Context context, String type, String url){
		//部分push是一定需要登录，才能查看的
		if (TextUtils.isEmpty(type)){
			return;
		}

		// On a cold start the type and URL are handed to MainActivity as extras instead of opening
		// the target directly, so the login checks below are not applied on this path.
		if (!AppUtils.isAppRunning(context)) {
			// FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
			// Activity; every intent in this method sets it.
			Intent intent = new Intent(context,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("INTENT_PUSH_TYPE", type);
			intent.putExtra("INTENT_PUSH_URL", url);
			context.startActivity(intent);
		}else{
			// Several codes share a target: "2", "4" and "5" all open MyAccountActivity. A code
			// not listed matches no case and opens nothing.
			switch (type) {
				case "0":
					// Type "0" with an empty skipUrl opens nothing.
					if (!TextUtils.isEmpty(url)) {
						Intent webIntent = new Intent(context, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						webIntent.putExtra("INTENT_WEB_TITLE", "活动");
						webIntent.putExtra("INTENT_WEB_URL", url);
						context.startActivity(webIntent);
					}
					break;

				case "1":
					//站内信
					if (!LoginUtils.checkLogin(context)) {
						return;
					}
					context.startActivity(new Intent(context, NotifyMessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;

				case "2":
				case "4":
				case "5":
					if (!LoginUtils.checkLogin(context)) {
						return;
					}
					context.startActivity(new Intent(context, MyAccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;

				case "3":
					if (!LoginUtils.checkLogin(context)) {
						return;
					}
					Intent achieveIntent = new Intent(context, PersonAchieveListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					achieveIntent.putExtra("intent_person_achieve_type",
							203);
					context.startActivity(achieveIntent);
					break;

				case "6":
					//我的任务
					if (!LoginUtils.checkLogin(context)) {
						return;
					}
					context.startActivity(new Intent(context, TaskListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;
			}
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message)
	{
		Log.v(TAG, "onCommandResult is called. " + message.toString());
		String log;
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Arguments are read so that a null or short list yields null. For example, a one-element
		// list gives cmdArg1 as that element and cmdArg2 as null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			// Each branch treats result code 0 as success and only then updates a field. On
			// failure the field is left unchanged and the log uses the SDK's reason text.
			if (message.getResultCode() == 0L) {
				registerId = cmdArg1;
				log = context.getString(R.string.register_success);
			} else {
				log = context.getString(R.string.register_fail);
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				alias = cmdArg1;
				log = context.getString(R.string.set_alias_success, alias);
			} else {
				log = context.getString(R.string.set_alias_fail, message.getReason());
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				alias = cmdArg1;
				log = context.getString(R.string.unset_alias_success, alias);
			} else {
				log = context.getString(R.string.unset_alias_fail, message.getReason());
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				account = cmdArg1;
				log = context.getString(R.string.set_account_success, account);
			} else {
				log = context.getString(R.string.set_account_fail, message.getReason());
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				account = cmdArg1;
				log = context.getString(R.string.unset_account_success, account);
			} else {
				log = context.getString(R.string.unset_account_fail, message.getReason());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				topic = cmdArg1;
				log = context.getString(R.string.subscribe_topic_success, topic);
			} else {
				log = context.getString(R.string.subscribe_topic_fail, message.getReason());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				topic = cmdArg1;
				log = context.getString(R.string.unsubscribe_topic_success, topic);
			} else {
				log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
				acceptStartTime = cmdArg1;
				acceptEndTime = cmdArg2;
				log = context.getString(R.string.set_accept_time_success, acceptStartTime, acceptEndTime);
			} else {
				log = context.getString(R.string.set_accept_time_fail, message.getReason());
			}
		} else {
			// Any other command is logged with only the SDK's reason text and changes no field.
			log = message.getReason();
		}

		Message msg = Message.obtain();
		msg.obj = log;
		PPZApplication.getInstance().getHandler().sendMessage(msg);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message)
	{
		Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
		String log;
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);  // cmdArg1存放的是regId
		// Handles "register" the same way as onCommandResult, so either callback leaves registerId
		// set after a successful registration.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				registerId = cmdArg1;
				log = context.getString(R.string.register_success);
			} else {
				log = context.getString(R.string.register_fail);
			}
		} else {
			log = message.getReason();
		}

		Message msg = Message.obtain();
		msg.obj = log;
		PPZApplication.getInstance().getHandler().sendMessage(msg);
	}

	@Override
	public void onRequirePermissions(Context context, String[] permissions)
	{
		super.onRequirePermissions(context, permissions);
		Log.e(TAG, "onRequirePermissions is called. need permission" + joinPermissions(permissions));
		// Runtime permission requests exist only from API 23, and they apply only when the app
		// also targets 23 or above, so both levels are checked. Below either level nothing is
		// launched after the log.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
		{
			Intent newIntent = new Intent();
			newIntent.putExtra("permissions", permissions);
			// The component is built from this app's package name and PermissionActivity's class
			// name, with the requested names passed in the "permissions" extra that the activity
			// reads.
			newIntent.setComponent(new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
			// EXCLUDE_FROM_RECENTS keeps the short-lived permission screen out of the recent-apps
			// list.
			newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(newIntent);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private static String getCurrentTimestamp()
	{
		// "hh" is the 12-hour field and the pattern has no AM/PM marker, so 14:05:09 is rendered
		// as 02:05:09.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
		return format.format(new Date());
	}

	/**
	 * Joins the names with spaces and pads both ends with a space. For example, {"a","b"} gives "
	 * a b ", and an empty array gives " ".
	 */
	public String joinPermissions(String[] permissions)
	{
		String s = " ";
		for (String p : permissions)
		{
			s += p + " ";
		}
		return s;
	}
}
