/*
 * Checks the system-MIDI route of the connector with a USB piano provided by StandInPiano's
 * shadows. Once the piano is plugged in and answers the identity probe, the connector picks it up,
 * reports its keys as note events and sends its lights as SysEx. A second test checks that a note
 * sent while the factory's version is 0.5 has its velocity halved once on its way to the piano.
 * Every wait advances the main looper's virtual clock.
 */
package renrevel.library.midiconnector

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.midi.StandInPiano
import java.time.Duration

/** The system-MIDI path of the connector (MidiConnector3 / MidiConnector, device bundle) with a USB piano. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class UsbPianoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val listener = object : MidiEventListener {
        override fun onConnecting(t: ConnectionType, id: String) {}
        // Each line carries the transport, so "connected Usb ..." shows which route was taken.
        override fun onConnected(t: ConnectionType, id: String) { events += "connected $t $id" }
        override fun onDisconnected(t: ConnectionType, id: String, flag: Boolean) { events += "disconnected $t $id" }
        override fun onDiscoverBle(id: String, name: String) {}
        override fun onSendData(t: ConnectionType, bytes: ByteArray) {}
        override fun onNoteEvent(t: ConnectionType, id: String, status: Int, note: Int, velocity: Int) {
            events += "note $t $status $note $velocity"
        }
    }

    /**
     * Set by each test so that teardown destroys it.
     */
    private var connector: MidiConnector2? = null

    @After
    fun unplug() {
        connector?.destroy()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun usbPianoConnectsPlaysAndLights() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Bluetooth is available as well, yet the checks below expect the USB route.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val piano = StandInPiano("Stand-in Piano").apply { plugIn(app) }
        // answers the identity probe as a light keyboard: "CCMUSIC", version 1, model 2
        piano.identity = byteArrayOf(0xF0.toByte(), 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, 0xF7.toByte())

        // Created after the piano is plugged in and ready to answer the identity probe.
        val connector = MidiConnector2.factory.create(app).also { connector = it }
        connector.addListener(listener)
        // Allows 6 s of looper time for detection and the handshake.
        idle(6000)
        // A USB id is "USB:" followed by the device name.
        assertTrue(events.toString(), events.contains("connected Usb USB:Stand-in Piano"))
        assertEquals(ConnectionType.Usb, connector.transport)
        assertTrue(connector.portInfo!!.isConnected())

        piano.press(60, 90)
        idle()
        // Status 1 reports the note-on; 60 and 90 are the key and velocity pressed.
        assertTrue(events.toString(), events.contains("note Usb 1 60 90"))
        // a key that follows the piano's active-sensing byte in the same packet is heard too
        piano.reply(0xFE.toByte(), 0x90.toByte(), 62, 80)
        idle()
        assertTrue(events.toString(), events.contains("note Usb 1 62 80"))

        // Cleared so that only the bytes sent for this light are searched.
        piano.received.clear()
        connector.sendNoteEvent(1, 64, 1)
        idle(1000)
        // the light keyboard's key-light SysEx: F0 03 11 flags note F7, flags = 16 | on | light
        assertTrue(piano.received.joinToString { it.contentToString() },
            piano.received.any { it.contentEquals(byteArrayOf(0xF0.toByte(), 3, 0x11, 25, 64, 0xF7.toByte())) })
    }

    @Test
    fun aScaledNoteReachesTheUsbPianoScaledOnce() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val piano = StandInPiano("Stand-in Piano").apply { plugIn(app) }
        piano.identity = byteArrayOf(0xF0.toByte(), 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, 0xF7.toByte())
        val connector = MidiConnectorProxy(app, true).also { connector = it }
        connector.addListener(listener)
        idle(6000)
        assertTrue(events.toString(), events.contains("connected Usb USB:Stand-in Piano"))
        piano.received.clear()
        // The factory is shared, so the version is reset in finally even if the send throws.
        MidiConnector2.factory.version = 0.5
        try {
            // Velocity 100 at version 0.5 must reach the piano as 50; scaling it twice would give
            // 25.
            connector.sendControlChange(1, 0, 60, 100)
        } finally {
            MidiConnector2.factory.version = 1.0
        }
        idle()
        assertTrue(piano.received.joinToString { it.contentToString() },
            piano.received.any { it.contentEquals(byteArrayOf(0x90.toByte(), 60, 50)) })
    }
}
