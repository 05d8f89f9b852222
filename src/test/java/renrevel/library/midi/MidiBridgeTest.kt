package renrevel.library.midi

import android.content.pm.PackageManager
import app.content.BaseSheetContentScreen
import app.game.viewmodel.CourseViewModel2
import com.fennonex.game.R
import com.fennonex.game.ui.content.LessonTestSupport
import com.fennonex.game.ui.widget.KeyboardWidget
import game.ui.base.BaseScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import renrevel.library.midiconnector.MidiConnector3
import runner.ShadowSecurity
import stubs.midi.StandInPiano

/** The piano's notes, behind the licence check: a USB piano's key goes through the MIDI bridge to the lesson's judge and back out as the key's light. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class, StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class MidiBridgeTest {
    private val app = LessonTestSupport()

    @After
    fun unplug() {
        app.close() // its lesson screen would go on listening to the shared player
        MidiConnector3.instance?.destroy()
    }

    @Test
    fun keyPlayedReachesTheLessonsJudgeAndItsLightTheKey() {
        val context = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        val piano = StandInPiano("Stand-in Piano").apply { plugIn(context) }
        // answers the identity probe as a light keyboard: "CCMUSIC", version 1, model 2
        piano.identity = byteArrayOf(0xF0.toByte(), 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, 0xF7.toByte())
        MidiConnector3.instance?.destroy() // the set-up builds it again on this test's MIDI service
        app.start("13800005682")
        // a type-2 lesson (its keyboard shows the keys the judge detects)
        val course = app.vm(CourseViewModel2::class.java)
        course.selectLink("112", true)
        app.idleUntil { course.getCourseDetails().isNotEmpty() }
        (app.screen as BaseScreen<*>).jumpToCourseContent(false)
        app.idleUntil { app.nav.currentDestination?.id == R.id.contentIntroScreen }
        app.idle(6000) // the piano's handshake
        val keyboard = (app.screen as BaseSheetContentScreen).requireView().findViewById<KeyboardWidget>(R.id.keyboard)
        val keys = KeyboardWidget::class.java.getDeclaredField("keyStates").apply { isAccessible = true }.get(keyboard) as android.util.SparseIntArray
        piano.received.clear()
        // key F3 down: the judge detects it and the lesson's keyboard flashes it; its light goes back to the piano
        piano.press(53, 80)
        app.idle(200)
        assertEquals(2, keys[53] and 2)
        assertTrue(piano.received.joinToString { it.contentToString() },
            piano.received.any { it.contentEquals(byteArrayOf(0xF0.toByte(), 3, 0x11, 25, 53, 0xF7.toByte())) })
    }
}
