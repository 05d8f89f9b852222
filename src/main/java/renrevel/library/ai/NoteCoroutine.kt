package renrevel.library.ai

/**
 * 把 Native 的音符回调转给 [AiListener.onNote]。
 */
internal fun noteCoroutine(ai: Ai, element: IntArray, matchScript: Boolean, lastTsMs: Boolean) {
    (ai.listenerRef?.get() as? AiListener)?.onNote(element, matchScript, lastTsMs)
}
