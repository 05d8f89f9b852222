/*
 * Key-light reset the Bluetooth dialog runs after a Bluetooth piano connects: the lights of the
 * running MIDI controller (if any) go back to off.
 */
package app.dialog2

import renrevel.library.midi.MidiController

object KeyUtil {
    fun reset() {
        MidiController.getInstance()?.resetLights()
    }
}
