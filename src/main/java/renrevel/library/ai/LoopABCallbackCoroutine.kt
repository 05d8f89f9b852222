/*
 * Updates the QuameDexView in sheetViewRef, then reports the same values to
 * RecorderListener.onRange, which takes expected as its last argument.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

internal fun Ai.loopABCallbackCoroutine(
    value: Int,
    expected: Int,
    factor: Int,
    min: Int,
    max: Int,
) {
    // A negative value calls pitchThreshold and skips scrolling; setEnabledTrack(expected) runs in
    // both branches, before scrollbarPrev.
    if (value < 0) {
        (sheetViewRef?.get() as? QuameDexView)?.pitchThreshold()
        (sheetViewRef?.get() as? QuameDexView)?.setEnabledTrack(expected)
    } else {
        (sheetViewRef?.get() as? QuameDexView)?.setEnabledTrack(expected)
        (sheetViewRef?.get() as? QuameDexView)?.scrollbarPrev(value, factor, min, max)
    }
    callbackRef?.let {
        (it.get() as? RecorderListener)?.onRange(value, factor, min, max, expected)
    }
}
