/*
 * The element id helpers of NoteIds.kt, also reached as NoteIds.<name>.
 */
package app.score

/**
 * Exposes the score package's element id helpers as members of one object; each member passes its
 * argument unchanged to the package-level function, property or String extension of the same name
 * and returns that result.
 */
object NoteIds {
    /**
     * The package prefix makes this read the top-level property; an unqualified name would resolve
     * to this getter and recurse.
     */
    val fivelineBgRect: String get() = app.score.fivelineBgRect

    fun belongNoteId(id: String): String = id.belongNoteId()

    fun headId(elemId: String): String = app.score.headId(elemId)

    fun morelineId(elemId: String): String = app.score.morelineId(elemId)

    fun fingerId(id: String): String = id.fingerId()

    fun stemId(id: String): String = id.stemId()

    fun measBgGroupId(mm: Int): String = app.score.measBgGroupId(mm)

    fun measGroupId(mm: Int): String = app.score.measGroupId(mm)

    fun measId(mm: Int): String = app.score.measId(mm)

    fun trackId(track: Int): String = app.score.trackId(track)

    fun trackIds(track: Int): List<String> = app.score.trackIds(track)
}
