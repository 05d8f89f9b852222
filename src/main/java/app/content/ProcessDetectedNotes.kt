/*
 * Checks detected notes for the value 60. If present, it hides tips, flushes the AI player and
 * refreshes the connect type. Otherwise, including for null notes, it refreshes the play mode.
 */
package app.content

import app.dialog2.PlayModeDialogManager

internal class ProcessDetectedNotes(private val notes: IntArray?, private val screen: BaseSheetContentScreen) {
	fun run() {
		if (notes?.contains(60) == true) {
			screen.setTipsVisible(false)
			screen.gameAiPlayer.flush()
			PlayModeDialogManager.refreshConnectType()
		} else {
			PlayModeDialogManager.refreshPlayMode()
		}
	}
}
