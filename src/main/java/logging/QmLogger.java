/*
 * Writes core error and info messages to the Android log under a fixed tag while LogHelper reports
 * logging enabled. Each message is prefixed with a level label and the given tag, then formatted
 * with args through LogHelper.formatMessage.
 */
package logging;

import android.util.Log;

import loader.Bootstrap;
import sdk.SdkMark;

@SdkMark(
        code = 532
)
public class QmLogger
{
   static {
      Bootstrap.init();
   }

   public static void logError(String tag, String message, Object... args) {
      if (LogHelper.isEnabled()) {
         Log.e("qm_tag", LogHelper.formatMessage("Qm-Core-Error: " + tag + " " + message, args));
      }
   }

   public static void logThrowable(Throwable throwable) {
      if (LogHelper.isEnabled()) {
         // Stack traces are printed only while logging is enabled.
         throwable.printStackTrace();
      } else {
         throwable.getMessage();
      }
   }

   public static void logInfo(String tag, String message, Object... args) {
      if (LogHelper.isEnabled()) {
         Log.i("qm_tag", LogHelper.formatMessage("Qm-Core-Info: " + tag + " " + message, args));
      }
   }
}
