/* Stand-in for the BLE library's permission helpers: platform checks only. */
package bleutil

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import location.LocationStatus

object PermissionUtil {
    fun hasBluetoothFeature(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun isBluetoothEnabled(context: Context): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    fun isLocationEnabled(context: Context): Boolean = LocationStatus.isLocationEnabled(context)
}
