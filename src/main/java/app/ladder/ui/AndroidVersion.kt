/*
 * Android version checks.
 */
package app.ladder.ui

import android.os.Build

/**
 * Reads the running device's SDK level and checks it against Android 12 (S).
 */
object AndroidVersion {
    val sdkVersion: Int get() = Build.VERSION.SDK_INT

    fun isAtLeastAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
