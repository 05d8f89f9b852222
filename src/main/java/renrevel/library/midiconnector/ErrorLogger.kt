/*
 * Default trace sink that writes each message to Logcat at error level.
 */
package renrevel.library.midiconnector

import android.util.Log

// 默认 trace 日志输出，使用 ERROR 级别
object ErrorLogger : (String) -> Unit {
  override fun invoke(message: String) {
    Log.e("SerialMidiTrace", message)
  }
}
