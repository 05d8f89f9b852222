/*
 * Binds the serial native interface to its shared library through JNA.
 */
package renrevel.library.midiconnector

import com.sun.jna.Native

object JnaNativeLoader {
  fun load(): JnaSerialNativeAccess.SerialNative =
    Native.load("MidiDispatcher", JnaSerialNativeAccess.SerialNative::class.java)
}
