/*
 * Logs the native callback, then clears all sheet state if the view supports it.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexControl

/**
 * 清空乐谱上的全部着色状态。
 */
internal fun colorResetCoroutine(ai: Ai) {
    ai.logNative("call clearSheetState @nativeColorResetCallback")
    val view = ai.sheetViewRef?.get()
    (view as? QuameDexControl)?.clearSheetState()
}
