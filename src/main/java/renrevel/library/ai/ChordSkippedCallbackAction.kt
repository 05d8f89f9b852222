/*
 * Shows a skipped-chord notice on the sheet view and passes along the current loop range.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

class ChordSkippedCallbackAction(private val ai: Ai, private val chord: String) {
    operator fun invoke() {
        (ai.sheetViewRef?.get() as? QuameDexView)?.showChordSkipped(chord, ai.isLoop(), false)
    }
}
