/* Stand-in for the BLE library's location check: whether a location provider is on. */
package location

import android.content.Context
import android.location.LocationManager

object LocationStatus {
    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
