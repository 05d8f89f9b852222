/*
 * Stand-in for the BLE-MIDI library's connected device: writes packets to the BLE-MIDI
 * characteristic and passes received packets to the listener set by the project.
 */
package bledevice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

class DeviceConnection(private val device: BluetoothDevice) {
    var gatt: BluetoothGatt? = null
    var characteristic: BluetoothGattCharacteristic? = null
    /** packets notified by the device */
    var receiver: ((ByteArray) -> Unit)? = null
    val sender = MidiSender(device.address)

    fun address(): String = device.address

    fun name(): String = device.name ?: device.address

    fun getDeviceId(): String = device.address

    /** one message: wrapped in a BLE-MIDI header and timestamp */
    fun send(data: ByteArray) {
        if (data.isEmpty()) return
        val ts = System.currentTimeMillis() % 8192
        write(byteArrayOf((((ts shr 7) and 0x3F) or 0x80).toByte(), ((ts and 0x7F) or 0x80).toByte()) + data)
    }

    /** a packet as it is */
    @Suppress("DEPRECATION")
    fun write(packet: ByteArray) {
        val ch = characteristic ?: return
        ch.value = packet
        gatt?.writeCharacteristic(ch)
    }

    fun receive(packet: ByteArray) {
        receiver?.invoke(packet)
    }

    fun close() {
        gatt?.disconnect()
        gatt?.close()
    }
}
