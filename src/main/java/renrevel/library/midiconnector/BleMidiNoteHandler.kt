/*
 * Passes a note from a BLE MidiSender to the controller's midiCallback as a Ble onNoteEvent keyed
 * by the sender's address, with status and velocity always 0.
 */
package renrevel.library.midiconnector

import android.util.Log
import bledevice.MidiSender

class BleMidiNoteHandler(
    val bleManager: BleDeviceController
) {
    fun onMidiNoteReceived(sender: MidiSender, note: Int) {
        Log.d("BleMidiUtil", "onMidiNote " + note + ", status=" + 0)
        bleManager.midiCallback?.onNoteEvent(
            ConnectionType.Ble,
            sender.deviceAddress,
            0,
            note,
            0
        )
    }
}
