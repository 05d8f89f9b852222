/*
 * Logs a marker line, then reports the end of the trial to the callback as an error carrying the
 * given code.
 */
package renrevel.library.ai

import kotlinx.coroutines.CoroutineScope

internal class TrialEndInvoker(private val ai: Ai, private val code: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ai.logNative("[Ai] jdoe - nativeAiSetTrialEndCallback")
        ai.callbackRef?.get()?.onError(code)
    }
}
