/*
 * Writes messages to the Android log under one fixed tag at error, info or debug level, only while
 * LogHelper reports logging enabled. Messages go through formatMessage with no args, so they are
 * never treated as format strings.
 */
package logging;

import android.util.Log;

import loader.Bootstrap;
import sdk.SdkMark;

@SdkMark(
        code = 532
)
public class OaidLogger {
    static {
        Bootstrap.init();
    }

    public static void logError(String message) {
        if (LogHelper.isEnabled()) {
            Log.e("oaid_tag", LogHelper.formatMessage(message));
        }
    }

    public static void logInfo(String message) {
        if (LogHelper.isEnabled()) {
            Log.i("oaid_tag", LogHelper.formatMessage(message));
        }
    }

    public static void logDebug(String message) {
        if (LogHelper.isEnabled()) {
            Log.d("oaid_tag", LogHelper.formatMessage(message));
        }
    }
}
