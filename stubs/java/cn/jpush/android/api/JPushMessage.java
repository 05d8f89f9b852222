/*
 * Stand-in for JPush: the result of an alias operation (errorCode 0 = success).
 */
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public String alias;
    public int errorCode;
}
