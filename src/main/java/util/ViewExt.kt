/*
 * The view, sound, size and log helpers of app.util (GameUtil, Logger, ImageLoader) as top-level
 * functions under the names the game screens import them by (import util.hide, util.dp2px ...).
 */
package util

import android.content.res.Resources
import android.view.View
import android.view.Window
import android.widget.ImageView
import app.util.GameUtil
import app.util.GameUtil.setDebouncedClickListener as debounced
import app.util.GameUtil.setGoneOrInvisible
import app.util.Logger
import app.util.displayImage as display
import app.util.loadImage as load
import app.util.loadImageWithSize as loadWithSize

/**
 * Line is app.util.Line under this package's name, so imports of util.Line resolve.
 */
typealias Line = app.util.Line

/**
 * show, show2, visible and visibleToast all do the same thing: set VISIBLE.
 */
fun View.show() { visibility = View.VISIBLE }
fun View.show2() { visibility = View.VISIBLE }
fun View.visible() { visibility = View.VISIBLE }
fun View.visibleToast() { visibility = View.VISIBLE }
/**
 * hide, gone and setGone all set GONE, which, unlike INVISIBLE, also frees the view's layout
 * space.
 */
fun View.hide() { visibility = View.GONE }
fun View.gone() { visibility = View.GONE }
fun View.setGone() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.isVisible(): Boolean = visibility == View.VISIBLE
fun View.isInvisible(): Boolean = visibility == View.INVISIBLE
/**
 * These four hand the decision to setGoneOrInvisible. setHidden negates its argument first, so
 * setHidden(true) equals setVisible(false).
 */
fun View.setVisible(visible: Boolean = true) = setGoneOrInvisible(visible)
fun View.showIf(visible: Boolean) = setGoneOrInvisible(visible)
fun View.setVisibleOrGone(visible: Boolean) = setGoneOrInvisible(visible)
fun View.setHidden(hidden: Boolean) = setGoneOrInvisible(!hidden)
/**
 * The flag means invisible: true gives INVISIBLE and false gives VISIBLE, and GONE is never set.
 */
fun View.setVisibleOrInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * When both lambdas are passed, onClick is used and listener is ignored. With neither, clicks are
 * still debounced but run nothing.
 */
fun View.setDebouncedClickListener(
    intervalMS: Long = 450L, soundResId: Int = -1,
    listener: ((View) -> Unit)? = null, onClick: ((View) -> Unit)? = null
) = debounced(intervalMS, soundResId) { (onClick ?: listener)?.invoke(it) }
/**
 * Both use the interval and sound defaults of GameUtil's setDebouncedClickListener.
 */
fun View.setOnDebouncedClickListener(block: (View) -> Unit) = debounced(block = block)
fun View.setDebounced(block: (View) -> Unit) = debounced(block = block)

fun ImageView.loadImage(url: String, placeholderResId: Int = -1) = load(url, placeholderResId)
fun ImageView.displayImage(url: String, placeholderResId: Int = -1) = display(url, placeholderResId)
/**
 * A null url is passed on as an empty string.
 */
fun ImageView.showImage(url: String?, placeholderResId: Int = -1) = load(url ?: "", placeholderResId)
fun ImageView.loadImageWithSize(url: String, placeholderResId: Int = -1, w: Int, h: Int) =
    loadWithSize(url, placeholderResId, w, h)

fun playSound(soundResId: Int) = GameUtil.playSound(soundResId)
fun pauseSound() = GameUtil.pauseSound()
fun showToast(text: String?) = GameUtil.showToast(text)
/**
 * The JVM name keeps this extension apart from showToast(String?) above, since both would
 * otherwise compile to showToast(String) in the same file class.
 */
@JvmName("showToastOf")
fun String?.showToast() = GameUtil.showToast(this)
fun hideSystemUi(window: Window?) = GameUtil.hideSystemUi(window)

fun intDpToPx(dp: Int): Float = GameUtil.intDpToPx(dp)
fun dpToPx(dp: Int): Float = GameUtil.intDpToPx(dp)
fun dp(dp: Int): Float = GameUtil.intDpToPx(dp)
/**
 * Any Number is converted with toFloat, so fractional dp such as 1.5 are accepted.
 */
fun Number.dp2px(): Float = GameUtil.dpToPx(toFloat())
fun screenLong(): Int = GameUtil.screenLong
/**
 * Resources.getSystem() gives the whole display's metrics, not this app's window or configuration.
 */
fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun isVerbose(): Boolean = Logger.isVerbose
fun logd(message: String) = Logger.debug(message)
fun debug(message: String) = Logger.debug(message)
