/*
 * Named event reports (network failures, feature use) written to the log.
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
}
