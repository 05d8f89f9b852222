/*
 * Copies a system-exclusive message out of native memory and passes it, with its uniqueId and
 * port, to the hub's sendSysEx. A null data pointer drops the message.
 */
package renrevel.library.midiconnector

import com.sun.jna.Pointer

class SysExCallbackAdapter(private val owner: MidiConnectorSingleton) : MidiConnectorSingleton.INativeMidi.NativeMidiSystemExclusiveCallback {
    override fun onCallback(dispatcher: Pointer?, uniqueId: String?, port: Int, data: Pointer?, size: Int) {

        val safebuffer = data?.getByteArray(0,size)

        if (safebuffer == null) return;

        owner.hub.sendSysEx(uniqueId, port, safebuffer);
    }
}
