package renrevel.library.midi

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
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

/** The MIDI bridge between the connector and the native "midi" engine, with a USB piano. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class MidiBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unplug() {
        renrevel.library.midiconnector.MidiConnector2.factory.create(app).destroy()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun keyPlayedGoesToTheEngineAndItsLightBackToThePiano() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val piano = StandInPiano("Stand-in Piano").apply { plugIn(app) }
        piano.identity = byteArrayOf(0xF0.toByte(), 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, 0xF7.toByte())

        MidiController.create(app, true)
        idle(6000)
        piano.received.clear()

        // key G4 down: the bridge hands it to the engine, whose light for it goes back to the piano
        piano.press(67, 80)
        idle(1000)
        assertTrue(piano.received.joinToString { it.contentToString() },
            piano.received.any { it.contentEquals(byteArrayOf(0xF0.toByte(), 3, 0x11, 25, 67, 0xF7.toByte())) })
    }
}
