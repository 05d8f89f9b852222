/*
 * Runnable posted when a serial connector closes: it removes the connector registered under the
 * source key, closes it with monoSerial set, then marks that key disconnected.
 */
package renrevel.library.midiconnector

// 设备断开：清理 connector 注册表
class DeviceDetachAction( private val owner: SerialMidiConnector,
  private val sourceKey: String) : () -> Unit {
  override fun invoke() {
  val callback = owner.listener
  val detachKey = sourceKey
  val removed = callback.host.connectors.remove(detachKey)
  if (removed != null) {
    removed.monoSerial = true
    removed.close()
  }
  callback.host.deviceStates.update(ConnectionType.Usb, detachKey, false)
  }
}
