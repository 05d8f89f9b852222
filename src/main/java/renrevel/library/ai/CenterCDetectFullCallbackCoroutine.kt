/*
 * Relays one detection step to RecorderListener.onStep with every argument unchanged and in order,
 * including a possibly null fromLine.
 */
package renrevel.library.ai

internal fun Ai.centerCDetectFullCallbackCoroutine(
    value: Int, key: Int, microphoneSystemTime: Int,
    scale: Float, channel: Int, value1: Float, fromLine: CenterCDetectMode?,
) {
    callbackRef?.let {
        (it.get() as? RecorderListener)
            ?.onStep(value, key, microphoneSystemTime, scale, channel, value1, fromLine)
    }
}
