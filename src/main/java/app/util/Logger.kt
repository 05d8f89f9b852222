/*
 * Log wrapper with "game" as the default tag: info and debug write only while debugEnabled is
 * true, error always writes, and silent discards its text.
 */
package app.util

import android.util.Log

object Logger {

    var debugEnabled = false
    /**
     * Copies debugEnabled's value once at initialisation (false) and does not follow later changes
     * to it.
     */
    var isVerbose = debugEnabled

    fun info(info: String, tag: String? = null) {
        if (debugEnabled)
            Log.i(tag ?: "game", info)
    }

    fun silent(info: String) {

    }

    fun error(info: String, tag: String? = null) {
        Log.e(tag ?: "game", info)
    }

    // throwable is accepted but not written to the log
    fun debug(info: String, throwable: Throwable? = null, tag: String? = null) {
        if (debugEnabled)
            Log.d(tag ?: "game", info)
    }

    /** Every call above writes straight to logcat, so there is nothing held back to flush. */
    fun flush() {
    }
}
