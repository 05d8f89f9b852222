/*
 * Stand-in for JPush: the result of an SDK command (cmd code, extra values).
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
