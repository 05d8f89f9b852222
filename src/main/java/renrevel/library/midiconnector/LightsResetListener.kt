/*
 * Passes the owner's native dispatcher handle and the verified device's id to the native reset
 * call. Version, model and serial are ignored.
 */
package renrevel.library.midiconnector

/**
 * 设备验证通过后重置钢琴灯光。
 */
class LightsResetListener(val owner: MidiConnectorSingleton) : DeviceVerifiedListener {
    override fun onDeviceVerified(connectionType: ConnectionType, uniqueId: String, version: Int, model: Int, serial: String) {
        NativeMidiHolder.nativeMidi.nativeMidiDispatcherResetLights(owner.nativeDispatcher, uniqueId)
    }
}
