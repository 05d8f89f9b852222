/*
 * Handles the end of one PAG animation once. When the watched view ends, it unregisters itself,
 * hides that view, runs onEnd, and refreshes the screen layout 500 ms later. Ends from other views
 * are ignored.
 */
package app.content

import app.util.hide
import org.libpag.PAGView

internal class OneShotPagEndListener(
	private val view: PAGView,
	private val onEnd: () -> Unit,
	private val screen: BaseSheetContentScreen,
) :
	PAGView.PAGViewListener {
	override fun onAnimationCancel(view: PAGView?) {}

	override fun onAnimationEnd(view: PAGView?) {
		if (view == this.view) {
			// Removing the listener first means a later end on this view will not run onEnd again.
			this.view.removeListener(this)
			this.view.hide()
			onEnd()
			this.view.postDelayed({ refreshAfterPag(screen) }, 500L)
		}
	}

	override fun onAnimationRepeat(view: PAGView?) {}

	override fun onAnimationStart(view: PAGView?) {}

	companion object {
		fun refreshAfterPag(screen: BaseSheetContentScreen) {
			screen.quameDex?.refreshLayout()
		}
	}
}
