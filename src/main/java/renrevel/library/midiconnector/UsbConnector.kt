/*
 * Presents the host's USB MIDI connections as one MidiDevice2 by filtering the host's device map
 * for USB bundles. Connect opens devices through the host, and the other members read or close
 * that filtered set.
 */
package renrevel.library.midiconnector

import android.media.midi.MidiDeviceInfo

// The USB side of MidiConnector as port info: USB MIDI devices present, opened, closed.
class UsbConnector(private val host: MidiConnector, private val port: Int) : MidiDevice2 {
    private fun usbBundles() = host.devices.values.filterIsInstance<MidiConnector4>().filter { it.connectionType == ConnectionType.Usb }

    override fun available(): Boolean =
        host.midiManager?.devices?.any { it.type == MidiDeviceInfo.TYPE_USB } == true

    override fun connect() {
        host.initDevices()
    }

    override fun disconnect() {
        usbBundles().forEach { host.disconnect2(it.deviceAddress) }
    }

    override fun isConnected(): Boolean = usbBundles().isNotEmpty()

    /**
     * Empty when no USB bundle is open; with several open, the first one in map order names the
     * device.
     */
    override fun name(): String = usbBundles().firstOrNull()?.deviceName ?: ""
}
