/*
 * Sends Logger error, info and warn messages straight to Android's Log under the given tag.
 */
package common.log

import android.util.Log

class LogcatLogger : Logger {
    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
