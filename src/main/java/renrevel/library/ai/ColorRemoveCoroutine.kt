/*
 * Passes a color string to the sheet view's removeColor.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

/**
 * 把 Native 回传的 [color] 字符串交给乐谱视图，移除对应着色。
 */
internal fun colorRemoveCoroutine(ai: Ai, color: String) {
    // Returns early if the reference, the view or the cast is missing.
    val view = ai.sheetViewRef?.get() as? QuameDexView ?: return
    view.removeColor(color)
}
