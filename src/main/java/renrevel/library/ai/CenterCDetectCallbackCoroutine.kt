package renrevel.library.ai

/**
 * Passes secondaryOffsetMs to RecorderListener.onIndex when callbackRef holds one.
 */
internal fun Ai.centerCDetectCallbackCoroutine(secondaryOffsetMs: Int) {
    callbackRef?.let { (it.get() as? RecorderListener)?.onIndex(secondaryOffsetMs) }
}
