/*
 * Stand-in for the BLE-MIDI central library the connector uses (not served anywhere): scans for
 * LE devices with android.bluetooth.le.BluetoothLeScanner, connects with BluetoothGatt, turns on
 * notifications of the BLE-MIDI characteristic and hands each notified packet to the device's
 * DeviceConnection. Only the members the project calls.
 */
package blecentral

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import bledevice.DeviceConnection
import java.util.UUID

class ConnectionStateListener(private val context: Context) {
    interface ScanListener { fun onDeviceFound(address: String, name: String) }
    interface GattListener {
        fun onConnectionChanged(connection: DeviceConnection, connected: Boolean)
    }
    interface StateListener { fun onStateChanged(enabled: Boolean) }

    inner class Settings {
        var scanCallback: ScanListener? = null
        var gattCallback: GattListener? = null
        /** address -> open connections of that device */
        val devices: MutableMap<String, MutableSet<DeviceConnection>> = HashMap()

        fun disconnect(address: String) {
            devices.remove(address)?.forEach { it.close() }
        }

        fun close() {
            devices.values.flatten().forEach { it.close() }
            devices.clear()
        }
    }

    val settings = Settings()
    var stateCallback: StateListener? = null
    var notifyCallback: ((Boolean) -> Unit)? = null
    var isScanning = false
        private set
    private val handler = Handler(Looper.getMainLooper())

    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            val name = result.scanRecord?.deviceName ?: device.name ?: return
            settings.scanCallback?.onDeviceFound(device.address, name)
        }
    }

    fun refresh() {
        val scanner = adapter?.bluetoothLeScanner ?: return
        scanner.startScan(scanCallback)
        isScanning = true
        notifyCallback?.invoke(true)
        handler.postDelayed({ stop() }, SCAN_MS)
    }

    fun stop() {
        if (!isScanning) return
        adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
        notifyCallback?.invoke(false)
    }

    fun connect(address: String) {
        val device = adapter?.getRemoteDevice(address) ?: return
        val connection = DeviceConnection(device)
        connection.gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices()
                    handler.post {
                        settings.devices.getOrPut(address) { HashSet() }.add(connection)
                        settings.gattCallback?.onConnectionChanged(connection, true)
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    handler.post {
                        settings.devices.remove(address)
                        settings.gattCallback?.onConnectionChanged(connection, false)
                    }
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                val ch = gatt.getService(MIDI_SERVICE)?.getCharacteristic(MIDI_CHARACTERISTIC) ?: return
                connection.characteristic = ch
                gatt.setCharacteristicNotification(ch, true)
            }

            @Deprecated("API < 33")
            override fun onCharacteristicChanged(gatt: BluetoothGatt, ch: BluetoothGattCharacteristic) {
                onCharacteristicChanged(gatt, ch, ch.value ?: return)
            }

            override fun onCharacteristicChanged(gatt: BluetoothGatt, ch: BluetoothGattCharacteristic, value: ByteArray) {
                handler.post { connection.receive(value) }
            }
        })
    }

    fun onStateChanged() {
        stateCallback?.onStateChanged(adapter?.isEnabled == true)
    }

    companion object {
        val MIDI_SERVICE: UUID = UUID.fromString("03b80e5a-ede8-4b33-a751-6ce34ec4c700")
        val MIDI_CHARACTERISTIC: UUID = UUID.fromString("7772e5db-3868-4112-a1a9-f2669d106bf3")
        const val SCAN_MS = 30_000L
    }
}
