/*
 * Passes actual to RecorderListener.onScale when callbackRef holds one.
 */
package renrevel.library.ai

/** 命中率回调 */
internal fun Ai.noteHitRateCallbackCoroutine(actual: Float) {
    callbackRef?.let { (it.get() as? RecorderListener)?.onScale(actual) }
}
