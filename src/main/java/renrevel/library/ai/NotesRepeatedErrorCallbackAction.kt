/*
 * Hands a repeated-notes error message to the sheet view, provided that view is a QuameDexView.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

class NotesRepeatedErrorCallbackAction(private val ai: Ai, private val errorMessage: String) {
    operator fun invoke() {
        (ai.sheetViewRef?.get() as? QuameDexView)?.showNotesRepeatedError(errorMessage)
    }
}
