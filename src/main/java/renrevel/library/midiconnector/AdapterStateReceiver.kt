/*
 * Reacts to Bluetooth adapter and location-provider broadcasts by driving a BleDeviceController.
 * When either turns on, permissions are retried. When either turns off, scanning stops and the
 * scanner is told of the change. Bluetooth turning off also disconnects every device and empties
 * the device map.
 */
package renrevel.library.midiconnector

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import location.LocationStatus

internal class AdapterStateReceiver(private val manager: BleDeviceController) :
    BroadcastReceiver() {

    /**
     * Last location state seen. It starts false, so a first broadcast that reports location
     * enabled counts as a change and retries permissions.
     */
    var locationEnabled = false
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return

        when (action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                val state =
                    intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )

                // Any state other than STATE_ON takes the teardown branch, including the ERROR
                // default used when the extra is missing.
                if (state == BluetoothAdapter.STATE_ON) {
                    manager.retryPermissions()
                } else {
                    manager.stopScan()
                    manager.disconnectAllDevices(false)
                    manager.deviceMap.clear()
                    manager.scanner?.onStateChanged() ?: return
                }
            }

            LocationManager.PROVIDERS_CHANGED_ACTION -> {

                val enabled = LocationStatus.isLocationEnabled(context)

                if (enabled == locationEnabled) {
                    return
                }

                locationEnabled = enabled

                if (enabled) {
                    manager.retryPermissions()
                } else {
                    manager.stopScan()
                    manager.scanner?.onStateChanged() ?: return
                }
            }
        }
    }

}
