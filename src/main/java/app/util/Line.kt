/*
 * Named event reports (network failures, feature use) written to the log, and the host's crash
 * handler, which sees every uncaught exception before the previous handler does.
 */
package app.util

import android.util.Log

object Line {
    fun report(name: String, params: Map<String, String?>?) {
        Log.i("Line", "$name $params")
    }

    fun logEvent(name: String) {
        report(name, null)
    }

    fun setCrashHandler(handler: DeviceType2?) {
        if (handler == null) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            handler.onCrash(thread, error)
            previous?.uncaughtException(thread, error)
        }
    }
}
