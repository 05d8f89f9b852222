/*
 * Listener on l_2 that finishes a tips step on a sheet screen. In callback c with showFlag set, it
 * plays a sound when count is above zero, then calls showTips with end after delayMs. Without
 * showFlag, it calls end at once. In callback e with showFlag set, shadow2 gets a single-click
 * handler that does nothing.
 */
package app.content

import app.ui.binding.SheetContentBinding
import app.util.playSound
import app.util.setOnSingleClickListener
import e2.l_2

internal class PianoTransitionListener(
	private val showFlag: Boolean,
	private val screen: BaseSheetContentScreen,
	private val count: Int,
	private val binding: SheetContentBinding,
	private val delayMs: Long,
	private val end: () -> Unit,
) :
	l_2.f_2 {
	override fun a(transition: l_2) {}

	override fun b(transition: l_2) {}

	override fun c(transition: l_2) {
		if (showFlag) {
			if (count > 0) {
				playSound(count)
			}
			binding.root.postDelayed({ finishAfterDelay(screen, end) }, delayMs)
		} else {
			// Only this path makes shadow2 unclickable, and end runs with no delay.
			screen.binding?.shadow2?.isClickable = false
			end()
		}
	}

	override fun d(transition: l_2) {}

	override fun e(transition: l_2) {
		if (showFlag) {
			screen.binding?.shadow2?.setOnSingleClickListener { NoOpViewHandlerC.handleClick(it) }
		}
	}

	companion object {
		fun finishAfterDelay(screen: BaseSheetContentScreen, end: () -> Unit) {
			screen.showTips(false, -1, -1, -1, end)
		}
	}
}
