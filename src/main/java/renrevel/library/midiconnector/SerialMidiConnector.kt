/*
 * Manages one native serial MIDI handle and its read coroutine, logs every transfer as a hex trace
 * line, and tears all of it down in close. Inside close, the state swaps happen under lock, so
 * another thread sees handle -1 and running false together. The slow steps (cancelling the read
 * job, closing the native handle, posting the detach callback) run after the lock is released.
 */
package renrevel.library.midiconnector

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicLong

// 串口 MIDI 连接：管理 native 句柄的关闭与收发日志。
class SerialMidiConnector @JvmOverloads constructor(
  val listener: ConnectorCallback,
  private val nativeBridge: NativeBridge = JnaNativeBridge,
  private val callbackDispatcher: (() -> Unit) -> Unit = MainThreadPoster::postToMain,
  ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val traceLogger: (String) -> Unit = ErrorLogger
) {
  @Volatile private var running = false
  private var readJob: Job? = null
  val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
  private val parser = MidiStreamParser { message -> listener.onMessage(message) }
  private val lock = Any()
  private val sequence = AtomicLong()
  /**
   * -1 means no open handle. Because close swaps it to -1, the native close and the detach notice
   * run at most once for each opened handle.
   */
  @Volatile private var handle = -1
  private var devicePath = "/dev/ttyS3"
  private var baudRate = 57600
  private var generation: Int = 0  // 每次 close 递增

  fun logTransfer(op: String, data: ByteArray, source: String, result: Int) {
    val seq = sequence.incrementAndGet()
    // Each byte becomes two uppercase hex digits; for example, bytes 0x90 0x3C 0x7F give "90 3C
    // 7F".
    val hex = data.joinToString(" ") { "%02X".format(it) }
    // 日志输出失败不影响收发流程
    runCatching {
      traceLogger(
        "SerialMidi $op #$seq transport=serial path=$devicePath source=$source" +
          " len=${data.size} data=$hex result=$result"
      )
    }
  }

  fun postCallback(block: () -> Unit) {
    callbackDispatcher(block)
  }

  fun close(notifyDetach: Boolean) {
    val detachKey = getSourceName()
    val closingHandle: Int
    val job: Job?
    synchronized(lock) {
      generation++
      closingHandle = handle
      handle = -1
      running = false
      // 重置解析器状态
      parser.device = -1
      parser.buffer = -1
      parser.selectHandle.clear()
      parser.getKey.clear()
      job = readJob
      readJob = null
    }
    // 取消读取任务并关闭 native 句柄
    job?.cancel()
    if (closingHandle >= 0) {
      nativeBridge.native.nativeSerialClose(closingHandle)
    }
    if (notifyDetach && closingHandle >= 0) {
      callbackDispatcher(DeviceDetachAction(this, detachKey))
    }
  }

  fun getSourceName(): String = "serial:$devicePath"
}
