/*
 * Exercises the Bluetooth LE route of the MIDI connector on Robolectric's Bluetooth shadows. A
 * scan result is planted before scanning and a GATT connection is simulated with a MIDI service.
 * Notifications on its characteristic act as keys, while writes to it carry the app's lights and
 * SysEx. Set-up enables LE, grants the scan and connect permissions and turns the adapter on;
 * tests that store their connector in the field have it destroyed afterwards. Every wait advances
 * the main looper's virtual clock, so delayed steps run without real time passing.
 */
package renrevel.library.midiconnector

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import blecentral.ConnectionStateListener
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.sun.jna.Memory
import java.time.Duration

/** The BLE path of the connector (hub, controller, native dispatcher) with a piano on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
class BlePianoTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each listener callback appends a line here, and the tests look for exact lines such as "note
     * 1 60 100".
     */
    private val events = mutableListOf<String>()
    private val listener = object : MidiEventListener {
        override fun onConnecting(t: ConnectionType, id: String) { events += "connecting $id" }
        override fun onConnected(t: ConnectionType, id: String) { events += "connected $id" }
        override fun onDisconnected(t: ConnectionType, id: String, flag: Boolean) { events += "disconnected $id" }
        override fun onDiscoverBle(id: String, name: String) { events += "found $id $name" }
        override fun onSendData(t: ConnectionType, bytes: ByteArray) {}
        override fun onNoteEvent(t: ConnectionType, id: String, status: Int, note: Int, velocity: Int) {
            events += "note $status $note $velocity"
        }
    }

    @Before
    fun piano() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    }

    /**
     * Teardown destroys only what a test assigns here; the two destroy tests destroy their own
     * connector.
     */
    private var connector: MidiConnector2? = null

    @After
    fun unplug() {
        connector?.destroy()
    }

    /**
     * Runs every main-looper task due within ms of virtual time; 0 runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun scanConnectKeysAndLights() {
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val connector = MidiConnectorFacade.getInstance(app).also { connector = it }
        connector.addListener(listener)
        connector.setVerbose(true)
        val output = connector.output!!
        // the piano advertises, then the app scans
        val device: BluetoothDevice = adapter.getRemoteDevice("11:22:33:44:55:66")
        shadowOf(device).setName("Stand-in Piano")
        // Planted before startScan so that the shadow scanner reports it to the scan callback.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -40, 0L))
        assertTrue(output.startScan(app))
        idle()
        assertTrue(events.contains("found 11:22:33:44:55:66 Stand-in Piano"))

        output.connect("11:22:33:44:55:66")
        // single fails unless connect opened exactly one GATT to the device.
        val gatt: BluetoothGatt = shadowOf(device).bluetoothGatts.single()
        val midi = BluetoothGattCharacteristic(ConnectionStateListener.MIDI_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        // The service has to be discoverable before the connection change, so that discovery finds
        // the MIDI characteristic to subscribe to and write to.
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(ConnectionStateListener.MIDI_SERVICE, 0).apply { addCharacteristic(midi) })
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // Gives posted steps up to 2.5 s of looper time to run before the connection is expected.
        idle(2500)
        assertTrue(events.toString(), events.contains("connected 11:22:33:44:55:66"))
        assertEquals(setOf("11:22:33:44:55:66"), output.connectedIds)

        // key C4 down on the piano: BLE-MIDI header, timestamp, note on
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, midi, byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x90.toByte(), 60, 100))
        idle()
        // The 0x90 note-on arrives as status 1, and note 60 and velocity 100 come straight from
        // the packet's last two bytes.
        assertTrue(events.toString(), events.contains("note 1 60 100"))

        // key D4 down after the piano's active sensing (FE), which keeps the running status
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, midi, byteArrayOf(0x80.toByte(), 0x80.toByte(), 0xFE.toByte(), 0x80.toByte(), 0x90.toByte(), 62, 90))
        idle()
        // The 0x80 after FE is a second timestamp byte, and the 0x90 62 90 that follows must still
        // decode to note 62 at velocity 90.
        assertTrue(events.toString(), events.contains("note 1 62 90"))

        // the app lights key E4: the light reaches the piano as a BLE-MIDI note message
        connector.sendNoteEvent(1, 64, 1)
        // Captured before idling, so the write has to happen within sendNoteEvent itself.
        val written = shadowOf(gatt).latestWrittenBytes
        idle()
        // The first two bytes are the BLE-MIDI header and timestamp; the rest must be note-on
        // 0x90, key 64, velocity 1.
        assertArrayEquals(byteArrayOf(0x90.toByte(), 64, 1), written.copyOfRange(2, written.size))

        // tapping the connected piano again disconnects it
        output.disconnect("11:22:33:44:55:66")
        // Gives the disconnect 1.5 s of looper time to be reported; connectedIds must then be
        // empty.
        idle(1500)
        assertTrue(events.toString(), events.contains("disconnected 11:22:33:44:55:66"))
        assertTrue(output.connectedIds.isEmpty())
    }

    /** the piano found and connected through [connector], until the listener hears it; its GATT */
    private fun connectPiano(connector: MidiConnectorFacade): BluetoothGatt {
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        connector.addListener(listener)
        val device: BluetoothDevice = adapter.getRemoteDevice("11:22:33:44:55:66")
        shadowOf(device).setName("Stand-in Piano")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -40, 0L))
        assertTrue(connector.output!!.startScan(app))
        idle()
        connector.output!!.connect("11:22:33:44:55:66")
        val gatt: BluetoothGatt = shadowOf(device).bluetoothGatts.single()
        val midi = BluetoothGattCharacteristic(ConnectionStateListener.MIDI_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(ConnectionStateListener.MIDI_SERVICE, 0).apply { addCharacteristic(midi) })
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // Polls in 100 ms steps, at most 30 of them (3 s of looper time), and stops once the
        // connection is heard.
        for (i in 0 until 30) if (!events.contains("connected 11:22:33:44:55:66")) idle(100)
        assertTrue(events.toString(), events.contains("connected 11:22:33:44:55:66"))
        return gatt
    }

    @Test
    fun aSysExOfTheDispatcherReachesTheBlePiano() {
        val connector = MidiConnectorFacade.getInstance(app).also { connector = it }
        val gatt = connectPiano(connector)
        val sysEx = byteArrayOf(0xF0.toByte(), 3, 0x11, 25, 64, 0xF7.toByte())
        // Copies the SysEx into native memory, the form in which the native dispatcher hands data
        // to its callback.
        val data = Memory(sysEx.size.toLong()).apply { write(0, sysEx, 0, sysEx.size) }
        // Calls the adapter as the dispatcher would, with only the data pointer and its length
        // set.
        MessageCallbackAdapter(connector.connector!!).onCallback(null, null, data, sysEx.size)
        val written = shadowOf(gatt).latestWrittenBytes
        // The two leading BLE-MIDI bytes are skipped again; the SysEx must arrive byte for byte.
        assertArrayEquals(sysEx, written.copyOfRange(2, written.size))
    }

    @Test
    fun noHandshakeAfterTheConnectorIsDestroyed() {
        val connector = MidiConnectorFacade.getInstance(app)
        connectPiano(connector)
        // Destroyed while the connection's later steps may still be queued on the looper.
        connector.destroy()
        // Clears the earlier logs so that only messages from after destroy are checked.
        ShadowLog.clear()
        idle(1500)
        // Once the connector is destroyed, no log under the tag MidiConnector may start with
        // "handshake:".
        assertTrue(ShadowLog.getLogsForTag("MidiConnector").none { it.msg.startsWith("handshake:") })
    }

    @Test
    fun aDestroyedConnectorHasNoTransport() {
        val connector = MidiConnectorFacade.getInstance(app)
        connector.destroy()
        // After destroy, the facade reports no transport and has dropped its port info and output.
        assertEquals(ConnectionType.None, connector.transport)
        assertNull(connector.portInfo)
        assertNull(connector.output)
    }

    @Test
    fun bluetoothOffAsksToTurnItOn() {
        // Turned off after set-up turned it on.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(false)
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val output = MidiConnectorFacade.getInstance(app).also { connector = it }.output!!
        // Given an activity, scan starts the system's enable-Bluetooth request for a result
        // instead of scanning.
        output.scan(activity)
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // With only the application context, startScan just returns false while Bluetooth is off.
        assertTrue(!output.startScan(app))
    }
}
