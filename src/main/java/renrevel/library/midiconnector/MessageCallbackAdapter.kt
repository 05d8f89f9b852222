/*
 * Receives MIDI messages from the native dispatcher through JNA, copies size bytes out of native
 * memory and forwards them to one device. The hub's USB device gets the message when it is
 * connected and the id is null, empty or equal to its name. Otherwise, if the BLE controller has
 * devices, the message goes to the connection found by id.
 */
package renrevel.library.midiconnector

import com.sun.jna.Pointer

class MessageCallbackAdapter(private val owner: MidiConnectorSingleton): MidiConnectorSingleton.INativeMidi.NativeMidiMessageCallback {
    override fun onCallback(dispatcher: Pointer?, connectedDeviceId: String?, data: Pointer?, size: Int) {

        // getByteArray reads the bytes into a new Kotlin array, so the data no longer depends on
        // the native buffer after the callback returns.
        val safebuffer = data?.getByteArray(0,size)

        if (safebuffer == null) return;

        // Route to the USB device when it is connected and matches, otherwise to a BLE device
        if (owner.hub.usbMidi != null && owner.hub.usbMidi.isConnected() && (connectedDeviceId.isNullOrEmpty() || (connectedDeviceId == owner.hub.usbMidi.name)))
        {
            owner.hub.usbMidi.send(safebuffer)
        }
        else
        if (owner.hub.bleMidi.hasDevice())
        {
            // If no BLE connection matches the id, the message is dropped.
            val connection = owner.hub.bleMidi.findDevice(connectedDeviceId);
            if (connection != null)
            {
                // Transmit message to connected BLE devices
                val midiStatus: Byte
                val midiCmd: Byte
                val midiData: Byte
                // Messages of one to three bytes are rebuilt into a new array holding the same
                // bytes. Longer messages, and an empty buffer, are sent as received.
                when (safebuffer.size) {
                    1 -> {
                        midiStatus = safebuffer[0]
                        val timestamp = System.currentTimeMillis() % 8192
                        connection.send(byteArrayOf(midiStatus))
                    }
                    2 -> {
                        midiStatus = safebuffer[0]
                        midiCmd = safebuffer[1]
                        val timestamp = System.currentTimeMillis() % 8192
                        connection.send(byteArrayOf(midiStatus, midiCmd))
                    }
                    3 -> {
                        midiStatus = safebuffer[0]
                        midiCmd = safebuffer[1]
                        midiData = safebuffer[2]
                        val timestamp = System.currentTimeMillis() % 8192
                        connection.send(byteArrayOf(midiStatus, midiCmd, midiData))
                    }
                    else -> connection.send(safebuffer)
                }
            }
        }
    }
}
