/*
 * The element styling operations of NoteElements.kt under the object name the view calls.
 */
package app.score

object NoteElements {
    fun applyAddNote(score: Editor, itemId: String?) = score.applyAddNote(itemId)

    /** Removes every element colour. */
    fun resetStyles(score: Editor) = score.clearElements()

    fun setRestNote(score: Editor, value: Int?) = score.setRestNote(value)

    fun setTieEnd(score: Editor, value: Int?) = score.setTieEnd(value)
}
