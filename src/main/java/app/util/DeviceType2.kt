/*
 * The host's crash handler (SdkConfig.crashHandler), kept by Line.setCrashHandler.
 */
package app.util

fun interface DeviceType2 {
    fun onCrash(thread: Thread, error: Throwable)
}
