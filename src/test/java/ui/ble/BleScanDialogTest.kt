/*
 * Runs the ladder's piano picker end to end under Robolectric, with the StandInPiano shadows
 * answering the system MIDI service. The test makes Bluetooth LE usable, gives the shadow scanner
 * the piano's advertisement, and opens the picker through LocalAiConnectorManager.initConnector.
 * It idles the main looper after each step so that posted scan results, device-opened callbacks
 * and status changes land before the asserts. The After hook dismisses the dialog and destroys the
 * MidiConnector3 singleton, so the next test starts with no picker and no connector.
 */
package ui.ble

import android.Manifest
import runner.ShadowSecurity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ladder.LocalAiConnectorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import renrevel.library.midiconnector.MidiConnector3
import runner.BehindTheCheck
import stubs.midi.StandInPiano
import java.time.Duration

/** The ladder's piano picker: the scan lists the piano, a tap connects it, a tap on the connected row disconnects it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class, StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class BleScanDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unplug() {
        BleScanDialog.dismissDialog()
        MidiConnector3.instance?.destroy()
    }

    /**
     * idleFor moves the paused main looper's clock forward by ms and runs every task due by then.
     * With the default 0 it runs only what is already due, so tasks posted with a delay stay
     * queued.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The picker's rows, laid out. */
    private fun rows(): RecyclerView {
        // Takes the most recently shown dialog, which is the picker that the latest initConnector
        // call opened.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ladder.R.id.rvScan)
        // Measuring and laying out at 1000x1000 makes the RecyclerView bind its rows. Without
        // this, findViewHolderForAdapterPosition returns null and the cast in tapRow fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list
    }

    /**
     * Clicks the checkable text of row 0, which is the only row the single scan result produces
     * here.
     */
    private fun tapRow(list: RecyclerView) =
        (list.findViewHolderForAdapterPosition(0) as BleDeviceAdapter.BleDeviceHolder).binding.checkedText.performClick()

    @Test
    fun scanListsConnectsAndDisconnectsThePiano() {
        // The device must report MIDI and BLE support and hold the scan and connect permissions
        // before the picker starts scanning and connecting.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        // This address ties the test together: the advert's ScanResult carries this device, the
        // Manager shadow's openBluetoothDevice matches on it, and the first assert expects it as
        // the connected id.
        val device = adapter.getRemoteDevice("11:22:33:44:55:88")
        shadowOf(device).setName("Stand-in Piano")
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        // The constructor makes this piano StandInPiano.current and clears earlier device
        // callbacks. plugIn puts on the app's context a MidiManager whose calls the shadows
        // answer.
        val piano = StandInPiano("Stand-in Piano", device).apply { plugIn(app) }
        // The shadow scanner reports this result once the picker starts a scan, which gives the
        // list its one row.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(piano.advert())
        MidiConnector3.instance?.destroy() // the set-up builds it again on this test's MIDI service
        BehindTheCheck.setUp(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the activity is created with an AppCompat theme, which
        // AppCompat views require.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        LocalAiConnectorManager.initConnector(activity, false, true)
        // Runs the posted scan result so that the row exists before rows() counts it.
        idle()
        var list = rows()
        assertEquals(1, list.adapter!!.itemCount)
        tapRow(list)
        // Advancing 500 ms lets the connect steps run, including the onDeviceOpened callback the
        // Manager shadow posts.
        idle(500)
        assertEquals(setOf("11:22:33:44:55:88"), LocalAiConnectorManager.requireConnector().output!!.getConnectedIds())

        // opened again, the picker shows the connected piano; a tap disconnects it
        LocalAiConnectorManager.initConnector(activity, false, true)
        idle()
        list = rows()
        tapRow(list)
        idle(500)
        // The Device shadow's close sets closed, so this shows the disconnect reached the MIDI
        // device and not only the picker's list.
        assertTrue(piano.closed)
        assertTrue(LocalAiConnectorManager.requireConnector().output!!.getConnectedIds().isEmpty())
    }
}
