/*
 * GameUtil's view, sound and size helpers as top-level functions under the names
 * ContentPracticeScreen and FunnySongSearchScreen import them by (import common.hide ...).
 */
package common

import android.view.View
import app.util.GameUtil
import app.util.GameUtil.setDebouncedClickListener as debounced

/** Named feature events (logEvent) go to app.util.Line. */
typealias Analytics = app.util.Line

fun View.show() { visibility = View.VISIBLE }
fun View.setVisible() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.singleClick(block: (View) -> Unit) = debounced(block = block)

fun Number.dpToPx(): Float = GameUtil.dpToPx(toFloat())
fun getColorOf(colorRes: Int): Int = GameUtil.getColorOf(colorRes)
fun playSound(soundResId: Int) = GameUtil.playSound(soundResId)
fun stopSound() = GameUtil.pauseSound()
fun vibrate() = GameUtil.vibrate()
