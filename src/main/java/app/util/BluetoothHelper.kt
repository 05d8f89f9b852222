/*
 * Looks up the system Bluetooth service from an activity and returns its manager or adapter, or
 * null when the service is missing or is of another type.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

@SuppressLint("MissingPermission")
object BluetoothHelper {

    /**
     * 获取蓝牙管理器
     */
    fun getBluetoothManager(activity: Activity): BluetoothManager? {
        return activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    }

    fun getBluetoothAdapter(activity: Activity): BluetoothAdapter? {
        return getBluetoothManager(activity)?.adapter
    }
}
