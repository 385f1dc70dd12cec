/*
 * Receives broadcasts from the push library and branches on the intent action. Most actions are
 * only logged, with all extras dumped through printBundle. When a notification is tapped and no
 * user id is stored, it opens the login screen with the notification's extras attached. Any
 * exception thrown while handling a broadcast is caught by the surrounding try.
 */
package com.zd.manageesb.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zd.manageesb.utils.Logger;

import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.utils.UserManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle=intent.getExtras();
            // printBundle runs before the action check, so the extras of every broadcast are
            // logged whatever its action.
            Logger.logDebug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.logDebug(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.logDebug(TAG, "[MyReceiver] 用户点击打开了通知");
                // With a non-empty user id nothing is started here; only the log line above
                // records the tap.
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    //打开登录页
                    Intent i = new Intent(context, LoginActivity.class);
                    i.putExtras(bundle);
                    // NEW_TASK is needed because the receiver's context is not an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.logDebug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent directly, defaulting to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.logInfo(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.logDebug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception ex){

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading the known keys with their typed getter so each value
        // prints as its real type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if(key.equals("cn.jpush.android.EXTRA")){
                // An empty or absent extra string is logged and skipped, and the JSON parse below
                // is not attempted.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.logInfo(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    // Each JSON field becomes its own line under the same outer key, e.g.
                    // {"a":"1","b":"2"} gives lines ending "[a - 1]" and "[b - 2]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException ex) {
                    // A malformed JSON string only logs this error, and the loop continues with
                    // the next key.
                    Logger.logError(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key uses the untyped getter and prints the value's string form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
