/*
 * GameUtil's view, sound and size helpers as top-level functions, the form the dialogs and screens
 * import them in (import app.util.hide, app.util.setDebouncedClickListener ...).
 */
package app.util

import android.view.View
import android.view.Window
import android.widget.TextView
import app.util.GameUtil.hide as hideView
import app.util.GameUtil.setDebouncedClickListener as debounced
import app.util.GameUtil.setGoneOrInvisible
import app.util.GameUtil.show2 as showView

/**
 * These are getters, so each read asks GameUtil again instead of keeping a cached value.
 */
val screenLong: Int get() = GameUtil.screenLong
val screenShort: Int get() = GameUtil.screenShort

/**
 * show2 and show both call GameUtil.show2, so the two names behave the same.
 */
fun View.show2() = showView()
fun View.show() = showView()
fun View.hide() = hideView()
fun View.setVisibleOrGone(visible: Boolean) = setGoneOrInvisible(visible)

/**
 * Only toggles isEnabled; the text and its colour are not touched here.
 */
fun TextView.setTextEnabled(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * The defaults here are 450 ms and a soundResId of -1, and any of them can be overridden per call.
 */
fun View.setDebouncedClickListener(intervalMS: Long = 450L, soundResId: Int = -1, block: (View) -> Unit) =
    debounced(intervalMS, soundResId, block)

/**
 * Only the block is passed, so the interval and sound come from
 * GameUtil.setDebouncedClickListener's own defaults, not the 450 and -1 above.
 */
fun View.setOnSingleClickListener(block: (View) -> Unit) = debounced(block = block)

fun hideSystemUi(window: Window?) = GameUtil.hideSystemUi(window)
/**
 * Identical to hideSystemUi.
 */
fun baseHideSystemUi(window: Window?) = GameUtil.hideSystemUi(window)

fun intDpToPx(dp: Int): Float = GameUtil.intDpToPx(dp)
/**
 * Identical to intDpToPx. The Number form below converts to Float and goes through GameUtil.dpToPx
 * instead.
 */
fun dpToPx(dp: Int): Float = GameUtil.intDpToPx(dp)
fun Number.dpToPx(): Float = GameUtil.dpToPx(toFloat())

fun showToast(text: String?) = GameUtil.showToast(text)
fun playSound(soundResId: Int) = GameUtil.playSound(soundResId)

fun logDebug(message: String) = Logger.debug(message)
