/*
 * Function object that returns the player from QuameDexManager2's shared instance each time it
 * is invoked.
 */
package app.content

import app.quamedex.QuameDexManager2
import renrevel.library.quamedex.PlaybackPlayer

private object CreateQuameDexProvider : () -> PlaybackPlayer {
	override fun invoke(): PlaybackPlayer = QuameDexManager2.playerOrThrow
}
