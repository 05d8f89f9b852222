/*
 * Checks that the USB volume dialog's MIDI bar shows the stored keyboard volume as a percentage
 * and stores what it is set to: 0.3 shows as 30, and 80 is stored as 0.8.
 */
package app.dialog2

import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import renrevel.library.quamedex.QuameDex

@RunWith(RobolectricTestRunner::class)
class UsbVolumeDialogTest {
    @Test
    fun midiBarShowsAndStoresTheKeyboardVolume() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        QuameDex.setMidiKeyboardVolume(activity, 0.3f)
        UsbVolumeDialogManager.show(activity.supportFragmentManager, true, false)
        ShadowLooper.idleMainLooper()
        // The dialog is added under the tag GameConnectUsbDialog, though its class is
        // GameUsbVolumeDialog.
        val dialog = activity.supportFragmentManager.findFragmentByTag("GameConnectUsbDialog") as GameUsbVolumeDialog
        val midiBar = dialog.requireView().findViewById<SeekBar>(com.fennonex.game.R.id.midi_seek_bar)
        assertEquals(30, midiBar.progress)

        midiBar.progress = 80
        // A fresh MediaVolumeSeekListener reads the bar it is given. This listener is the one that
        // stores the keyboard volume, as the progress divided by 100.
        GameUsbVolumeDialog.MediaVolumeSeekListener().onStopTrackingTouch(midiBar)
        assertEquals(0.8f, QuameDex.getMidiKeyboardVolume(activity), 0.001f)
        // No wired headset: the media bar's value is not stored and reads back as full volume.
        GameUsbVolumeDialog.MidiVolumeSeekListener().onStopTrackingTouch(midiBar)
        assertEquals(1.0f, QuameDex.getHeadsetVolume(activity), 0.001f)
        UsbVolumeDialogManager.dismiss()
    }
}
