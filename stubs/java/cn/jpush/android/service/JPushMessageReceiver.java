/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jiguang.sdk:jpush, not on Maven Central): no push
 * service runs here. The app's subclass is registered in the manifest for the action
 * RECEIVE_MESSAGE; onReceive turns such a broadcast into the callback its EXTRA_EVENT names
 * (notification_opened, notification_arrived, in_app_click, message, alias, command, register),
 * with the title in EXTRA_TITLE and the notification's extras (JSON text) in EXTRA_EXTRAS.
 * The base callbacks do nothing.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) return;
        NotificationMessage notification = new NotificationMessage();
        notification.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        notification.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
        switch (event) {
            case "notification_opened": onNotifyMessageOpened(context, notification); break;
            case "notification_arrived": onNotifyMessageArrived(context, notification); break;
            case "in_app_click": onInAppMessageClick(context, notification); break;
            case "message": {
                CustomMessage message = new CustomMessage();
                message.message = intent.getStringExtra(EXTRA_TITLE);
                message.extra = intent.getStringExtra(EXTRA_EXTRAS);
                onMessage(context, message);
                break;
            }
            case "alias": {
                JPushMessage message = new JPushMessage();
                message.alias = intent.getStringExtra("alias");
                message.sequence = intent.getIntExtra("sequence", 0);
                message.errorCode = intent.getIntExtra("errorCode", 0);
                onAliasOperatorResult(context, message);
                break;
            }
            case "command": {
                CmdMessage message = new CmdMessage();
                message.cmd = intent.getIntExtra("cmd", 0);
                message.extra = intent.getBundleExtra("extra");
                onCommandResult(context, message);
                break;
            }
            case "register": onRegister(context, intent.getStringExtra("registrationId")); break;
            default: onMultiActionClicked(context, intent);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
