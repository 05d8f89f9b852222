package renrevel.library.midiconnector

import com.sun.jna.Library

// Serial MIDI functions of the native "MidiDispatcher" library.
object JnaSerialNativeAccess {
    interface SerialNative : Library {
        fun nativeSerialClose(handle: Int)
    }
}
