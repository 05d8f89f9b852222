/*
 * Transition listener that finishes a tips step on a sheet screen. When the transition ends with showFlag set, it
 * plays a sound when count is above zero, then calls showTips with end after delayMs. Without
 * showFlag, it calls end at once. When it starts with showFlag set, shadow2 gets a single-click
 * handler that does nothing.
 */
package app.content

import app.ui.binding.SheetContentBinding
import app.util.playSound
import app.util.setOnSingleClickListener
import androidx.transition.Transition

internal class PianoTransitionListener(
	private val showFlag: Boolean,
	private val screen: BaseSheetContentScreen,
	private val count: Int,
	private val binding: SheetContentBinding,
	private val delayMs: Long,
	private val end: () -> Unit,
) :
	Transition.TransitionListener {
	override fun onTransitionCancel(transition: Transition) {}

	override fun onTransitionPause(transition: Transition) {}

	override fun onTransitionEnd(transition: Transition) {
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

	override fun onTransitionResume(transition: Transition) {}

	override fun onTransitionStart(transition: Transition) {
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
