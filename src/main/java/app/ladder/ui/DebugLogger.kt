/*
 * Writes debug log lines only when the app-wide AppManager has logging switched on.
 */
package app.ladder.ui

import android.util.Log
import app.drawable.AppManager

object DebugLogger {

    const val LOG_PREFIX = "陪练模块log:>>"
    val ALT_LOG_PREFIX = "不熟练区域:>> "

    fun logDebug(tag: String, message: String) {
        // The == true comparison means any value other than true suppresses output.
        val shouldLog = AppManager.instance.logEnabled == true
        if (shouldLog) {
            Log.d(tag, message)
        }
    }

    /**
     * Same gate and output as logDebug.
     */
    fun logDebugAlt(tag: String, message: String) {
        val shouldLog = AppManager.instance.logEnabled == true
        if (shouldLog) {
            Log.d(tag, message)
        }
    }
}
