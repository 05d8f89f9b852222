/*
 * Stand-in for JPush: a notification (title and its extras as JSON text).
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationExtras;
}
