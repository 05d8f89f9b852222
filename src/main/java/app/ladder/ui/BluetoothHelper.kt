/*
 * Looks up the Bluetooth system service from an activity and returns its adapter, giving null when
 * either step has nothing to return.
 */
package app.ladder.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothHelper {

    fun getBluetoothManager(activity: Activity): BluetoothManager? {
        val manager = activity.getSystemService(Context.BLUETOOTH_SERVICE)
        return if (manager is BluetoothManager) {
            manager
        } else null
    }


    /**
     * Null when the manager is unavailable or the device reports no adapter.
     */
    fun getBluetoothAdapter(activity: Activity): BluetoothAdapter? {
        return getBluetoothManager(activity)?.adapter
    }
}
