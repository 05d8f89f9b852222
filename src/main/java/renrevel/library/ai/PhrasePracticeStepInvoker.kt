/*
 * Forwards a phrase-practice step to the Ai callback when run as a coroutine body. Steps 4 to 6 report a transition, step 12 reports progress, and any other step
 * does nothing.
 */
package renrevel.library.ai

import kotlinx.coroutines.CoroutineScope

internal class PhrasePracticeStepInvoker(
    private val followMode: Int,
    private val messyVariant: Int,
    private val step: Int,
    private val ai: Ai,
    private val measure: Int,
    private val beat: Int,
    private val measureEnd: Int,
    private val beatEnd: Int,
    private val timestamp: Long,
    private val pitch: Int,
    private val velocity: Int,
    private val duration: Int,
    private val isFinal: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both enums are looked up before the step is checked, so an ordinal outside either enum's
        // range throws even for steps that report nothing.
        val mode = FollowMode.values()[followMode]
        val variant = MessyVariant.values()[messyVariant]
        if (step in 4..6) {
            ai.callbackRef?.get()?.onTransition(
                mode,
                measure,
                beat,
                variant,
                measureEnd,
                beatEnd,
                timestamp
            )
        } else if (step == 12) {
            // isFinal counts as true only when it equals 1, so a stored 2 is reported as false.
            ai.callbackRef?.get()?.onProgress(
                measure,
                beat,
                pitch,
                velocity,
                duration,
                isFinal == 1,
                timestamp
            )
        }
    }
}
