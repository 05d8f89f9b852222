/*
 * Each invoke loads the native library MidiDispatcher through JNA, bound to the INativeMidi
 * interface.
 */
package renrevel.library.midiconnector

import renrevel.library.midiconnector.MidiConnectorSingleton.INativeMidi
import com.sun.jna.Native

internal object NativeMidiLoader : () -> INativeMidi {

    override fun invoke(): INativeMidi = Native.load("MidiDispatcher", INativeMidi::class.java)
}
