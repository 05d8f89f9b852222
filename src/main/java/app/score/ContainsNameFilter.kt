/*
 * A substring predicate over instrument items; each match is reported to the editor's
 * matchListener before true is returned.
 */
package app.score

import app.score.Editor as NoteEditor

class ContainsNameFilter(val name: String, val editor: NoteEditor):
        (NoteEditor.InstrumentItem) -> Boolean {
    override fun invoke(item: NoteEditor.InstrumentItem): Boolean {
        val hasName = item.name.contains(name)
        if (hasName) editor.matchListener.onMatch(item.name)
        return hasName
    }
}
