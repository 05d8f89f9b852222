/*
 * Handles a scoring result: it may reapply the loop AB mode, and on event 6 it reports a mode
 * change to the recorder listener.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexControl

/**
 * 评判结果回调。
 *
 * 乐谱在停止状态允许拖动 AB 循环时重新应用当前练习模式；
 * [renrevelEvt] 为 6 时把结果转给 [RecorderListener.onModeChanged]，[modeIndex] 为 [FollowMode] 的序号。
 */
internal fun reportScoreCoroutine(
    ai: Ai,
    renrevelEvt: Int, modeIndex: Int,
    unmatchedCount: Boolean,
    matchScript: Int,
    sliceIdx: IntArray,
    time: Long,
    ptr: String
) {
    val ctl = ai.sheetViewRef?.get() as? QuameDexControl
    if (ctl?.loopABDragEnabledWhileStopped == true) ai.updateLoopABUi(
        ai.getPracticeMode(), true
    )
    // modeIndex indexes FollowMode.entries directly, so it must be a valid ordinal; sliceIdx needs
    // at least six entries, all passed as ints.
    if (renrevelEvt == 6) (ai.callbackRef?.get() as? RecorderListener)?.onModeChanged(
        FollowMode.entries[modeIndex],
        unmatchedCount,
        matchScript,
        sliceIdx[0],
        sliceIdx[1],
        sliceIdx[2],
        sliceIdx[3],
        sliceIdx[4],
        sliceIdx[5],
        time,
        ptr
    )
}
