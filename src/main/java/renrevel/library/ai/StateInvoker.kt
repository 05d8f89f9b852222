/*
 * Maps a raw state index to an AiState and reports it through onStateChanged.
 */
package renrevel.library.ai

import kotlinx.coroutines.CoroutineScope

internal class StateInvoker(private val ai: Ai, private val stateIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An index outside the enum's range throws here instead of being skipped.
        val s = AiState.values()[stateIndex]
        ai.callbackRef?.get()?.onStateChanged(s)
    }
}
