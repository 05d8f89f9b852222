/*
 * Enables the given track on the sheet control, if there is one.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexControl

internal fun playbackTrackCoroutine(ai: Ai, midiVtr: Int) {
    (ai.sheetViewRef?.get() as? QuameDexControl)?.setEnabledTrack(midiVtr)
}
