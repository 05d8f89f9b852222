/*
 * Waits two seconds in a coroutine, then resets all lights through GameAiConnectorManager.
 */
package app.content

import com.fennonex.game.util.GameAiConnectorManager
import kotlinx.coroutines.delay

internal class ResetLightsAfterDelay {
	suspend fun run() {
		delay(2000L)
		GameAiConnectorManager.resetAllLight()
	}
}
