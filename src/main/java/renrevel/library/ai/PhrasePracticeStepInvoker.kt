/*
 * Forwards a phrase-practice step to the Ai callback when run as a coroutine body. It reads the
 * shared Ref holders only when it runs, not at construction, so any writes made to them before
 * then are seen. Steps 4 to 6 report a transition, step 12 reports progress, and any other step
 * does nothing.
 */
package renrevel.library.ai

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class PhrasePracticeStepInvoker(
    private val followMode: Ref.IntRef,
    private val messyVariant: Ref.IntRef,
    private val step: Int,
    private val ai: Ai,
    private val measure: Ref.IntRef,
    private val beat: Ref.IntRef,
    private val measureEnd: Ref.IntRef,
    private val beatEnd: Ref.IntRef,
    private val timestamp: Long,
    private val pitch: Ref.IntRef,
    private val velocity: Ref.IntRef,
    private val duration: Ref.IntRef,
    private val isFinal: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both enums are looked up before the step is checked, so an ordinal outside either enum's
        // range throws even for steps that report nothing.
        val mode = FollowMode.values()[followMode.element]
        val variant = MessyVariant.values()[messyVariant.element]
        if (step in 4..6) {
            ai.callback?.get()?.onTransition(
                mode,
                measure.element,
                beat.element,
                variant,
                measureEnd.element,
                beatEnd.element,
                timestamp
            )
        } else if (step == 12) {
            // isFinal counts as true only when it equals 1, so a stored 2 is reported as false.
            ai.callback?.get()?.onProgress(
                measure.element,
                beat.element,
                pitch.element,
                velocity.element,
                duration.element,
                isFinal.element == 1,
                timestamp
            )
        }
    }
}
