/*
 * Formats a count of seconds as HH:mm:ss for the countdowns (OpenVipScreen, CourseHomeScreen).
 */
package app.util

import java.util.Locale

object TimeFormatter {
    fun format(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
