/*
 * Listener on l_2 that reacts only in callback c. There it marks the screen's view ready and
 * starts it by the alternate or default path. Every other callback is empty.
 */
package app.content

import e2.l_2

internal class TransitionStateListener(private val screen: BaseSheetContentScreen) :
	l_2.f_2 {
	override fun a(transition: l_2) {}

	override fun b(transition: l_2) {}

	override fun c(transition: l_2) {
		screen.viewReady = true
		if (screen.usesAlternateStart()) {
			screen.startAlternate()
		} else {
			screen.startDefault()
		}
	}

	override fun d(transition: l_2) {}

	override fun e(transition: l_2) {}
}
