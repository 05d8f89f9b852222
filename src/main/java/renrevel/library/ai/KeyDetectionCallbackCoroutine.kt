/*
 * Forwards detected pitch values to RecorderListener.onPitches when callbackRef holds one.
 */
package renrevel.library.ai

internal fun Ai.keyDetectionCallbackCoroutine(pitchValues: IntArray) {
    callbackRef?.let { (it.get() as? RecorderListener)?.onPitches(pitchValues) }
}
