/*
 * Drives home's connect button through the Bluetooth and USB pickers, and an ask dialog through
 * activity recreation, with the MIDI classes shadowed by StandInPiano. The Bluetooth test switches
 * the adapter from off to on between taps on the chooser. It then feeds the piano's advertisement
 * to the registered scan callbacks, taps the listed row and waits for GameAiConnectorManager to
 * report the connection. The USB test plugs the piano in only after the prompt is showing, through
 * the registered MIDI device callbacks. unplug closes the dialog managers, destroys the MIDI
 * connector and signs out.
 */
package app.dialog2

import app.dialog.ThemedDialogHelper
import android.Manifest
import runner.ShadowSecurity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.media.midi.MidiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.ConnectType2
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.home.GameJobsSupport
import com.fennonex.game.ui.home.GameJobsSupport.click
import com.fennonex.game.ui.home.GameJobsSupport.fragments
import com.fennonex.game.ui.home.GameJobsSupport.idle
import com.fennonex.game.ui.home.GameJobsSupport.idleUntil
import com.fennonex.game.util.GameAiConnectorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import renrevel.library.midiconnector.MidiConnector3
import stubs.midi.StandInPiano
import java.time.Duration

/** The game's piano pickers, opened from home's connect button: Bluetooth off is told; on, the scan lists the piano and a tap connects it; USB prompts until a piano is plugged in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class, StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class GameConnectBluetoothDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unplug() {
        PlayModeDialogManager.dismiss()
        GameConnectUsbDialogManager.dismiss()
        ThemedDialogHelper.dismiss() // a dialog held past its test can't be closed in the next one
        MidiConnector3.instance?.destroy()
        UserPrefs.userAccount = null // signed out again: later tests start from the login screen
    }

    @Test
    fun homeConnectButtonScansListsAndConnectsThePiano() {
        ShadowChoreographer.setPaused(true)
        // MIDI and BLE are reported present and the scan and connect permissions are granted, so
        // the first tap meets an adapter that is off.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(false)
        // A remote device with a fixed address, a name and the LE type, which the piano advertises
        // and the picker connects to.
        val device = adapter.getRemoteDevice("11:22:33:44:55:77")
        shadowOf(device).setName("Stand-in Piano")
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        val piano = StandInPiano("Stand-in Piano", device).apply { plugIn(app) }
        // dialogs earlier tests left held can't be closed in this test's looper (and would keep the button from
        // opening one): the managers let them go
        for (holder in listOf(ThemedDialogHelper, PlayModeDialogManager, BluetoothDialogManager)) {
            // Calling set with a null receiver clears a static field, which is how a Kotlin object
            // stores its properties. Each of the three holders needs a field named dialog.
            holder.javaClass.getDeclaredField("dialog").apply { isAccessible = true }.set(null, null)
        }
        MidiConnector3.instance?.destroy() // the set-up builds it again on this test's MIDI service
        GameJobsSupport.signedInHome()

        click(R.id.iv_connection)
        // single fails unless exactly one chooser is open.
        val modes = fragments().filterIsInstance<GameConnectTypeDialog>().single().requireView()
        fun tapBluetooth() {
            // The real-time sleep spaces taps wider than a click debounce, and idle lets the tap's
            // work run.
            Thread.sleep(500)
            modes.findViewById<View>(R.id.vMode0).performClick()
            idle(300)
        }
        tapBluetooth()
        // With the adapter off, choosing Bluetooth shows this toast.
        assertEquals("请前往设置打开自学钢琴需要蓝牙/附近的设备/位置权限，用于对声音采集/播放", ShadowToast.getTextOfLatestToast())

        shadowOf(adapter).setEnabled(true)
        tapBluetooth()
        val picker = fragments().filterIsInstance<MyGameConnectBluetoothDialog>().single()
        // the piano's advertisement arrives while the picker scans
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, piano.advert()) }
        val list = picker.requireView().findViewById<RecyclerView>(R.id.vRecycler)
        idleUntil { list.adapter!!.itemCount == 1 }
        // RecyclerView creates row views only when it is laid out, so it is measured and laid out
        // by hand before the first holder is asked for.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Stand-in Piano", row.findViewById<TextView>(R.id.vTxtName).text.toString())

        Thread.sleep(500)
        // Tapping the row's status text starts the connection, and the wait ends once the connect
        // type is Bluetooth.
        row.findViewById<TextView>(R.id.vTxtStatus).performClick()
        idleUntil { GameAiConnectorManager.getConnectType() == ConnectType2.Bluetooth }
        // bleUUidConnected holds the connected device's address, and the picker is closed after
        // connecting.
        assertEquals("11:22:33:44:55:77", GameAiConnectorManager.bleUUidConnected)
        assertEquals(emptyList<MyGameConnectBluetoothDialog>(), fragments().filterIsInstance<MyGameConnectBluetoothDialog>())
    }

    @Test
    fun usbChoicePromptsUntilAPianoIsPluggedIn() {
        ShadowChoreographer.setPaused(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        val piano = StandInPiano("Stand-in Piano").apply { plugIn(app) }
        // The piano exists but reports as not plugged in, so the USB choice finds none and
        // prompts.
        StandInPiano.current = null // not plugged in yet
        MidiConnector3.instance?.destroy()
        PlayModeDialogManager.dismiss()
        GameConnectUsbDialogManager.dismiss()
        GameJobsSupport.signedInHome()

        click(R.id.iv_connection)
        Thread.sleep(500)
        fragments().filterIsInstance<GameConnectTypeDialog>().single().requireView().findViewById<View>(R.id.vMode1).performClick()
        idleUntil { fragments().any { it is GameConnectUsbDialog } }
        // the piano's USB cable goes in: the system tells the app's device callback
        StandInPiano.current = piano
        // The list is copied first so that callbacks which register or remove others while
        // handling the event don't break the loop. Each entry keeps its callback at index 0.
        StandInPiano.callbacks.toList().forEach { (it[0] as MidiManager.DeviceCallback).onDeviceAdded(piano.info) }
        idleUntil { GameAiConnectorManager.getConnectType() == ConnectType2.Usb }
        idleUntil { fragments().none { it is GameConnectUsbDialog || it is GameConnectTypeDialog } }
    }

    @Test
    fun anAskDialogRecreatedWithItsActivityClosesOnAChoice() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup, because AppCompat dialogs need one when the
        // activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        AskExistDialogManager.showAskExist(controller.get().supportFragmentManager, false) {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // recreate destroys the activity and builds a new one whose fragment manager restores the
        // dialog, so the lookup below uses the new activity's manager.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val fm = controller.get().supportFragmentManager
        Thread.sleep(500)
        (fm.findFragmentByTag("MyGameAskExistPianoDialog") as ChoiceDialog).requireView().findViewById<View>(R.id.vNoHave).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNull(fm.findFragmentByTag("MyGameAskExistPianoDialog"))
    }
}
