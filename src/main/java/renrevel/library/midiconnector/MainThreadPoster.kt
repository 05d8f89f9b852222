/*
 * Queues blocks onto the main thread; the Handler is created on the first post and then shared.
 */
package renrevel.library.midiconnector

object MainThreadPoster {
  private val mainHandler by lazy(MainHandlerProvider)

  fun postToMain(block: () -> Unit) {
    mainHandler.post { runBlock(block) }
  }

  fun runBlock(block: () -> Unit) {
    block()
  }
}
