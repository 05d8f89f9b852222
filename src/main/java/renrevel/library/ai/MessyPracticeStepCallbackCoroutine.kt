/*
 * Forwards one practice-step update to RecorderListener.onStepsUpdated, passing the index, state,
 * flag, variant, three MessyStep arrays and expected and actual arrays in order, without copying
 * them.
 */
package renrevel.library.ai

internal fun Ai.messyPracticeStepCallbackCoroutine(
    index: Int,
    state: MessyStep,
    entrySound: Boolean,
    version: MessyVariant,
    steps: Array<MessyStep?>,
    levels: Array<MessyStep?>,
    segments: Array<MessyStep?>,
    expected: IntArray,
    actual: IntArray,
) {
    callbackRef?.let {
        (it.get() as? RecorderListener)
            ?.onStepsUpdated(
                index,
                state,
                entrySound,
                version,
                steps,
                levels,
                segments,
                expected,
                actual,
            )
    }
}
