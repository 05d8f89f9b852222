/*
 * Passes the native note report data to the sheet control.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexControl

internal fun reportNotesCoroutine(ai: Ai, reportData: String) {
    (ai.sheetViewRef?.get() as? QuameDexControl)?.setNoteResults(reportData)
}
