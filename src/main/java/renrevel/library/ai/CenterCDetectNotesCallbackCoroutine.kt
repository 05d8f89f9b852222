/*
 * Passes the counts, score and sb flag to RecorderListener.onVolume; nothing happens when
 * callbackRef is null or holds another type.
 */
package renrevel.library.ai

internal fun Ai.centerCDetectNotesCallbackCoroutine(
    totalCount: Int,
    perfectCount: Int,
    score: Float,
    goodCount: Int,
    sb: Boolean,
) {
    callbackRef?.let {
        (it.get() as? RecorderListener)
            ?.onVolume(totalCount, perfectCount, score, goodCount, sb)
    }
}
