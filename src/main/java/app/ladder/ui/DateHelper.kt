/*
 * Computes day boundaries as epoch milliseconds. It takes the current time as a GMT+8 wall-clock
 * string and parses it back in the device's default time zone. Each method that uses the shared
 * calendar sets its time before reading it.
 */
package app.ladder.ui

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateHelper {

    // Shared by all methods; getDayOfWeek() resets it to the current time.
    private val calendar: Calendar = Calendar.getInstance()

    @SuppressLint("SimpleDateFormat")
    fun getWeekStartMillis(): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val offset = getDayOfWeek() - 3
        calendar.time = dateFormat.parse(getCurrentTimeGmt8String())
        calendar.add(Calendar.WEEK_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The offset is getDayOfWeek() - 3, for example -2 on Monday and 4 on Sunday. It is computed
        // before calendar is loaded, since getDayOfWeek() reloads calendar with the current GMT+8 time.
        calendar.add(Calendar.DAY_OF_YEAR, offset)
        val nextDay = formatTimestamp(calendar.timeInMillis)
        // The shifted moment is formatted and handed to getNextDayStartMillis, which returns the
        // midnight that follows it.
        return getNextDayStartMillis(nextDay)
    }

    @SuppressLint("SimpleDateFormat")
    fun getNextDayStartMillis(currentDate: String? = null): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = dateFormat.parse(currentDate ?: getCurrentTimeGmt8String())
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    // The stamp the middle-C check saves when it opens now: a saved stamp before it is from an earlier day.
    fun getDayStartMillis(): Long = getNextDayStartMillis()

    // The stamp the middle-C check saves when it passes now: the weekly reset that follows.
    fun getDayResetMillis(): Long = getWeekStartMillis()

    @SuppressLint("SimpleDateFormat")
    fun getCurrentTimeGmt8String(): String {
        val dateFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Only this formatter uses GMT+08. The others use the device default zone, so the returned
        // wall-clock time is reinterpreted as local time when parsed.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+08")
        val date = Date()
        return dateFormat.format(date)
    }

    // Day of week with Monday as 1 and Sunday as 7.
    @SuppressLint("SimpleDateFormat")
    fun getDayOfWeek(): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        calendar.time = dateFormat.parse(getCurrentTimeGmt8String())
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0, and 0 is then mapped to 7.
        val i = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (i == 0) {
            return 7
        }
        return i
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTimestamp(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(timestamp)
        return dateFormat.format(date)
    }
}
