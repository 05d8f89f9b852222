/*
 * After a 900 ms coroutine delay, resumes a deferred start if one is pending. Otherwise it marks
 * the screen's view ready and starts it by the alternate or default path.
 */
package app.content

import kotlinx.coroutines.delay

internal class ShowPianoDialogAfterDelay(private val screen: BaseSheetContentScreen) {
	suspend fun run() {
		delay(900L)
		if (screen.isStartDeferred()) {
			screen.resumeDeferredStart()
		} else if (screen.usesAlternateStart()) {
			screen.viewReady = true
			screen.startAlternate()
		} else {
			screen.viewReady = true
			screen.startDefault()
		}
	}
}
