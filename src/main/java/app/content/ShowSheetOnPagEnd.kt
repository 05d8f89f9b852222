/*
 * PAG listener that advances the screen with next() each time the watched view's animation ends.
 * It ignores other views and events, and it stays registered.
 */
package app.content

import org.libpag.PAGView

internal class ShowSheetOnPagEnd(private val view: PAGView, private val screen: BaseSheetContentScreen) :
	PAGView.PAGViewListener {
	override fun onAnimationCancel(view: PAGView?) {}

	override fun onAnimationEnd(view: PAGView?) {
		if (view == this.view) {
			screen.next()
		}
	}

	override fun onAnimationRepeat(view: PAGView?) {}

	override fun onAnimationStart(view: PAGView?) {}
}
