/*
 * Forwards a playback's measure, beat and fractional progress to the callback's onAdvance, and
 * does nothing when no callback is present.
 */
package renrevel.library.ai

import kotlinx.coroutines.CoroutineScope

internal class UploadProgressInvoker(
    private val ai: Ai,
    private val playbackId: Long,
    private val measure: Int,
    private val beat: Int,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ai.callbackRef?.get()?.onAdvance(playbackId, measure, beat, progress)
    }
}
