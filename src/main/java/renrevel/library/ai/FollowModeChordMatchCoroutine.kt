package renrevel.library.ai

/**
 * 和弦跟随命中回调，仅转发给 [RecorderListener.onNotes]。
 */
internal fun followModeChordMatchCoroutine(
    ai: Ai,
    element: IntArray, matchScript: Int, lastTsMs: Float
) {
    (ai.callbackRef?.get() as? RecorderListener)?.onNotes(element, matchScript, lastTsMs)
}
