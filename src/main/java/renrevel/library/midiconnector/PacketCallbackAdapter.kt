/*
 * Receives packets from the native dispatcher, copies them out of native memory, logs them and
 * sends them to one BLE device found by uniqueId. For types 1 to 126, when the hub has customized
 * devices, the packet goes out only if the device's id is one of their keys. Just before the send,
 * the BLE controller's midiCallback gets the data as a Ble transfer.
 */
package renrevel.library.midiconnector

import android.util.Log
import com.sun.jna.Pointer
import java.util.Locale

class PacketCallbackAdapter(private val owner: MidiConnectorSingleton) : MidiConnectorSingleton.INativeMidi.NativeMidiPacketCallback {
    override fun onCallback(dispatcher: Pointer?, uniqueId: String?, type: Int, data: Pointer?, size: Int) {

        val safebuffer = data?.getByteArray(0, size)

        if (safebuffer == null) return;
        // Interpolating safebuffer prints the array's identity, not its bytes.
        Log.i("MidiConnector", "nativeMidiPacketCallback,onCallback length=${size} data=${safebuffer}")

        val hub = owner.hub

        // Formats a byte as unsigned hex with no padding and an upper-case first character: 0x0A
        // gives A and 0xAB gives Ab.
        val ByteToHexStringC: (Byte) -> CharSequence = {
            val i = it.toInt() and 0xFF
            Integer.toHexString(i).toString().replaceFirstChar { value ->
                if (value.isLowerCase()) value.titlecase(Locale.ROOT) else value.toString()
            }
        }
        // Byte.toString(2) gives signed binary, so 0x81 prints as -1111111.
        val ByteToHexStringB: (Byte) -> CharSequence = {
            it.toString(2)
        }
        Log.i("MidiConnector", "sendPacket000:${safebuffer.joinToString("", transform = ByteToHexStringB)}")

        if (hub.bleMidi.hasDevice())
        {
            val connection = hub.bleMidi.findDevice(uniqueId);
            val device_id = connection?.getDeviceId()
            Log.i("MidiConnector", "sendPacket333: uniqueId=$uniqueId type=$type available=$device_id customizedDevices=${hub.customizedDevices.size}")
            // A missing connection, or one without an id, ends the callback before the final log.
            if (device_id == null ) {
                return
            }
            // Types outside 1..126, such as 0 or 127, skip the customized-device filter.
            val filterMidiDevices : Boolean = (type in 1..126);
            // if filterMidiDevices && customizedDevices not empty then filter midi messages
            if (filterMidiDevices) {
                val customizedDevices = hub.customizedDevices
                customizedDevices.onEach { d -> Log.i("MidiConnector", "sendPacket444: d=${d.key} value:${d.value.serial}")}
                if (customizedDevices.isNotEmpty() && !customizedDevices.containsKey(device_id)){
                    return
                }
            }
            val ByteToHexString: (Byte) -> CharSequence = {
                val i = it.toInt() and 0xFF
                Integer.toHexString(i).toString().replaceFirstChar { value ->
                    if (value.isLowerCase()) value.titlecase(
                        Locale.ROOT
                    ) else value.toString()
                }
            }
            Log.i("MidiConnector", "sendPacket 111 ${device_id} :"+ safebuffer.joinToString("", transform = ByteToHexString))
            val device = hub.bleMidi.findDevice(uniqueId);
            if (device != null)
            {
                // callback
                hub.bleMidi.midiCallback?.onSendData(ConnectionType.Ble, safebuffer);

                // Transmit message to connected BLE devices
                device.send(safebuffer);
            }
        }
        Log.i("MidiConnector", "sendPacket222:"+ safebuffer.joinToString("", transform = ByteToHexStringC))
    }
}
