/*
 * Function object that returns the engine from QuameDexManager2's shared instance on every
 * call.
 */
package app.content

import app.quamedex.QuameDexManager2
import renrevel.library.ai.Recorder

private object CreateAiProvider : () -> Recorder {
	override fun invoke(): Recorder = QuameDexManager2.engine
}
