/*
 * Each invocation returns a new Handler; MainThreadPoster calls it once through lazy.
 */
package renrevel.library.midiconnector

import android.os.Handler
import android.os.Looper

// Creates a Handler bound to the main looper
object MainHandlerProvider : () -> Handler {
  override fun invoke(): Handler {
    return Handler(Looper.getMainLooper())
  }
}
