/*
 * Showing the stars and notifying the count run independently, so one call may do both, either or
 * neither.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

/**
 * 星级回调：[starNum] 为真时交给乐谱视图显示，[notifier] 为真时转给 [RecorderListener.onCount]。
 */
internal fun showStarsCoroutine(
    ai: Ai,
    arrayOfTs: Int,
    starNum: Boolean,
    notifier: Boolean
) {
    if (starNum) (ai.sheetViewRef?.get() as? QuameDexView)?.showStars(arrayOfTs)
    if (notifier) (ai.callbackRef?.get() as? RecorderListener)?.onCount(arrayOfTs)
}
