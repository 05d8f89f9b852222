/*
 * Routes actual and readyState to one RecorderListener method chosen by dataFromPool.
 */
package renrevel.library.ai

internal fun Ai.messyPracticeCallbackCoroutine(dataFromPool: Int, actual: Int, readyState: Long) {
    // A value of 1 calls onOffset, 0 calls onTimestamp and 2 calls onTimeCode; any other value is
    // ignored.
    if (dataFromPool == 1) {
        callbackRef?.let { (it.get() as? RecorderListener)?.onOffset(actual, readyState) }
    } else if (dataFromPool == 0) {
        callbackRef?.let { (it.get() as? RecorderListener)?.onTimestamp(actual, readyState) }
    } else if (dataFromPool == 2) {
        callbackRef?.let { (it.get() as? RecorderListener)?.onTimeCode(actual, readyState) }
    }
}
