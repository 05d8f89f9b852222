/*
 * Builds the string ids used for score items. Note parts get a suffix, fingering gets a prefix,
 * and measure and track ids embed their number, so measId(3) gives "meas_3".
 */
package app.score

val fivelineBgRect: String = "fiveline_bgrect"

fun String.belongNoteId(): String =
    this + "_belongNote"

fun headId(elemId: String): String =
    "${elemId}_head"

fun morelineId(elemId: String): String =
    "${elemId}_moreline"

fun String.fingerId(): String =
    "finger_" + this

fun String.stemId(): String =
    this + "_stem"

fun measBgGroupId(mm: Int): String =
    "meas_bg_group_$mm"

fun measGroupId(mm: Int): String =
    "meas_group_$mm"

fun measId(mm: Int): String =
    "meas_$mm"

fun trackId(track: Int): String =
    "track_$track"

fun trackIds(track: Int): List<String> =
    listOf(trackId(track))
