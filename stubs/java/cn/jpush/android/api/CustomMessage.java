/*
 * Stand-in for JPush: a custom (silent) message.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
