/*
 * Builds log message text for the loggers in this package, optionally prefixed with the file, line
 * and method of the caller found by walking the current stack trace. The enabled and includeCaller
 * flags are read while holding the class lock. The loggers call isEnabled before formatMessage, so
 * nothing is formatted when logging is off.
 */
package logging;

import android.util.Log;

import java.util.Locale;

import loader.Bootstrap;
import sdk.SdkMark;
import app.transmit.SdkStub;

@SdkMark(
        code = 532
)
public class LogHelper {
    public static LogCallback callback;
    public static boolean enabled;
    public static boolean includeCaller = true;

    static {
        Bootstrap.init();
    }

    // Returns the index of the frame right after the first frame of the given class, or -1.
    public static int findCallerIndex(StackTraceElement[] stackTrace, Class clazz) {
        // Scanning starts at index 0, so every frame can be matched. When clazz is
        // Log, a Log frame directly followed by another Log frame is passed over, so the match is
        // the last of a run of Log frames and the result is the frame after it.
        for (int i = 0; i < stackTrace.length; i++) {
            String className = stackTrace[i].getClassName();
            boolean followedByLog = clazz.equals(Log.class) && i < stackTrace.length - 1
                    && stackTrace[i + 1].getClassName().equals(Log.class.getName());
            if (!followedByLog && className.equals(clazz.getName())) {
                return i + 1;
            }
        }

        return -1;
    }

    public static String formatMessage(String message, Object... args) {
        boolean withCaller;
        synchronized (LogHelper.class) {
            withCaller = includeCaller;
        }
        String prefix;
        if (withCaller) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = findCallerIndex(stackTrace, LogHelper.class);
            StackTraceElement caller;
            // The frame after the first LogHelper frame is tried first, then the one after Log;
            // with neither found the prefix stays empty.
            if (index == -1 && (index = findCallerIndex(stackTrace, Log.class)) == -1) {
                caller = null;
            } else {
                caller = stackTrace[index];
            }
            if (caller != null) {
                String fileName = caller.getFileName();
                String file = fileName == null ? "" : fileName;
                String methodName = caller.getMethodName();
                String method = methodName.indexOf("$") != methodName.lastIndexOf("$")
                        ? methodName.substring(methodName.indexOf("$") + 1, methodName.lastIndexOf("$"))
                        : methodName;
                // The prefix looks like "(Foo.java:42)run ", and a missing file name leaves the
                // part before the colon empty.
                prefix = "(" + file + ":" + caller.getLineNumber() + ")" + method + " ";
            } else {
                prefix = "";
            }
        } else {
            prefix = "";
        }
        // A null message yields the prefix plus "msg is null"; with no args the message is used as
        // is, so a % in it is never read as a format specifier.
        String result = message == null ? prefix + "msg is null"
                : args != null && args.length != 0 ? prefix + String.format(Locale.US, message, args) : prefix + message;
        LogCallback logCallback = LogHelper.callback;
        if (logCallback != null) {
            SdkStub stub = (SdkStub) logCallback;
            throw null;
        }
        return result;
    }

    public static boolean isEnabled() {
        boolean result;
        synchronized (LogHelper.class) {
            result = enabled;
        }
        return result;
    }
}
