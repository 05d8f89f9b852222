package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

/**
 * 把正在识别的小节信息转给乐谱视图。
 */
internal fun recognizingMeasureCoroutine(ai: Ai, beatNo: Int, startBeat: Int) {
    (ai.sheetViewRef?.get() as? QuameDexView)?.markRecognizingMeasure(beatNo, startBeat)
}
