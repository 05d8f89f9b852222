/*
 * Function object that hands each action it receives to MainThreadPoster.dispatch.
 */
package renrevel.library.midiconnector

class DispatchFunctionRef : ((() -> Unit) -> Unit) {
  override fun invoke(action: () -> Unit) {
    MainThreadPoster.postToMain(action)
  }
}
