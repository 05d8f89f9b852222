/*
 * Reapplies the loop AB mode when the stopped sheet allows dragging, and on event 10 reports the
 * recording result.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexControl

/**
 * 跟随模式上报回调。
 *
 * 乐谱在停止状态允许拖动 AB 循环时重新应用当前练习模式；
 * [renrevelEvt] 为 10 时把 [sliceIdx] 中的 10 个值连同 [time]、[report] 转给 [RecorderListener.onRecordingStopped]。
 */
internal fun followModeReportCoroutine(
    ai: Ai,
    renrevelEvt: Int,
    sliceIdx: IntArray,
    time: Long,
    report: String
) {
    val sheetControl = ai.sheetViewRef?.get() as? QuameDexControl
    // A missing view or control compares as false, so the reapply is skipped.
    if (sheetControl?.loopABDragEnabledWhileStopped == true) ai.updateLoopABUi(
        ai.getPracticeMode(),
        true
    )
    // Element 0 becomes a flag (nonzero is true) and elements 1 to 9 pass as ints, so sliceIdx
    // needs at least ten entries.
    if (renrevelEvt == 10) (ai.callbackRef?.get() as? RecorderListener)?.onRecordingStopped(
        sliceIdx[0] != 0,
        sliceIdx[1],
        sliceIdx[2],
        sliceIdx[3],
        sliceIdx[4],
        sliceIdx[5],
        sliceIdx[6],
        sliceIdx[7],
        sliceIdx[8],
        sliceIdx[9],
        time,
        report
    )
}
