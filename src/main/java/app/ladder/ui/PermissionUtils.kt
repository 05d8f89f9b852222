/*
 * Checks and requests the microphone, location and Bluetooth runtime permissions, and opens the
 * system settings screens when they are needed. Each request method first builds the list of
 * permissions still missing through the getMissing helpers. If that list is not empty, it calls
 * ActivityCompat.requestPermissions with a fixed request code: 1000 for audio, 1001 for location,
 * 1003 for legacy Bluetooth and 1005 for Bluetooth. The calling activity must match these codes in
 * its own onRequestPermissionsResult. Otherwise the method runs the already-granted path at once.
 * Bluetooth requests also read and clear a flag in AppPreferences, which decides between the
 * system prompt and a dialog that leads to app settings.
 */
package app.ladder.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.ThemedDialogHelper
import ladder.binding.TipsDialogBinding
import app.dialog.VipDialogManager
import app.drawable.LayoutRes
import app.ladder.AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PermissionUtils {

        /**
     * 检查蓝牙状态
     */

    fun checkBluetoothState(activity: Activity, callback: (Boolean, BluetoothAdapter) -> Unit) {
        // 获取蓝牙适配器
        val btAdapter = BluetoothHelper.getBluetoothAdapter(activity) ?: return
        val isEnabled = btAdapter.isEnabled
        callback(isEnabled, btAdapter)
    }



    /**
     * 请求录音权限
     */
    fun requestAudioPermission(activity: Activity, openPermission: () -> Unit = {}) {
        // openPermission runs only when the permission is already held. After a fresh grant
        // nothing here runs; the result arrives in the activity under request code 1000.
        if (!hasAudioPermissions(activity)) {
            ActivityCompat.requestPermissions(
                activity,
                listOf(Manifest.permission.RECORD_AUDIO).toTypedArray(),
                1000
            )
        } else {
            openPermission()
        }
    }

    /**
     * 请求定位权限，已授权时检查蓝牙状态
     */

    fun requestLocationPermission(activity: AppCompatActivity, callbackPermission: (Boolean, BluetoothAdapter) -> Unit) {
        // Holds fine and/or coarse location if they are not yet granted. The Bluetooth state is
        // reported through callbackPermission only when both are already held. On the request path
        // the callback is not called.
        val locationPermissions = getMissingLocationPermissions(activity)

        if (locationPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                locationPermissions.toTypedArray(),
                1001
            )
        } else {
            checkBluetoothState(activity, callbackPermission)
        }
    }

    /**
     * 获取缺失的录音权限列表
     */
    fun getMissingAudioPermissions(activity: Activity): MutableList<String> {
        val missingPermissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO)
        }
        return missingPermissions
    }

    /**
     * 获取LocationManager实例
     */
    fun getLocationManager(context: Context): LocationManager? {
        return context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }


    /**
     * 请求蓝牙相关权限，全部已授权时返回 true
     */
    fun requestBluetoothPermissions(activity: Activity): Boolean {
        // The location list is gathered first. On API 31 and above it is cleared and replaced by
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Below that, the missing location permissions and
        // BLUETOOTH are requested together. For example, on an older device with coarse granted
        // but fine and BLUETOOTH missing, the request is [ACCESS_FINE_LOCATION, BLUETOOTH].
        val missingPermissions = getMissingLocationPermissions(activity)

        if (AndroidVersion.isAtLeastAndroid12()) {
            missingPermissions.clear()

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.BLUETOOTH)
            }
        }

        if (missingPermissions.size > 0) {
            // While the stored flag is true, it is cleared and the system prompt goes out with
            // code 1005. Any later call that still finds permissions missing shows the corner
            // dialog instead, and a positive answer opens the app settings page.
            if (AppPreferences.hasBluetoothPermission()) {
                AppPreferences.setBluetoothPermission(false)
                ActivityCompat.requestPermissions(activity, missingPermissions.toTypedArray(), 1005)

            } else {
                VipDialogManager.showCornerDialog(activity) {
                    re ->
                    if(re) {
                        openAppSettings(activity)
                    }
                }
            }

            // false means "not granted yet". The outcome of the prompt or the settings visit
            // arrives later, so callers must check again.
            return false
        }

        return true
    }

    /**
     * 获取缺失的定位权限列表
     */
    fun getMissingLocationPermissions(activity: Activity): MutableList<String> {
        // Fine and coarse location are checked separately, so the list holds zero, one or two
        // entries. It is returned mutable so that requestBluetoothPermissions can clear or extend
        // it.
        val missingPermissions = ArrayList<String>()

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        return missingPermissions
    }

    /**
     * 打开应用权限设置页面
     */
    fun openAppSettings(activity: Activity) {
        // Opens the details page for this app's own package. The activity sees request code 10000
        // in onActivityResult when that screen returns.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 10000)
    }

    /**
     * 检查是否拥有录音权限
     */
    fun hasAudioPermissions(activity: Activity): Boolean {
        return getMissingAudioPermissions(activity).isEmpty()
    }

    /**
     * 检查 GPS 是否开启
     */
    fun isGpsEnabled(context: Context): Boolean {
        // A missing LocationManager is reported as GPS being off.
        val manager = getLocationManager(context) ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 低版本蓝牙传统权限申请
     */
    fun requestLegacyBluetoothPermission(activity: Activity) {
        // Always requests BLUETOOTH with code 1003, without first checking whether it is already
        // granted.
        val permissions = mutableListOf(Manifest.permission.BLUETOOTH)
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 1003)
    }

    /**
     * 显示 GPS 帮助对话框
     */
    fun showGpsDialog(
        activity: AppCompatActivity,
        onConfirm: (() -> Unit)? = null
    ) {
        // The dialog is not cancelable, so the user has to press one of its two buttons. If the
        // binding id is null, no listeners are attached.
        ThemedDialogHelper.show(activity, LayoutRes.cc_dialog_ai_gps_help, cancelable = false) { id: TipsDialogBinding?, dialog ->
            id?.confirmButton?.setOnClickListener {
                onConfirm?.invoke()
                dialog?.dismiss()
            }
            id?.openButton?.setOnClickListener {
                // The location settings screen starts immediately, while the dismiss waits 400 ms
                // in the activity's lifecycle scope. The dialog therefore stays up until settings
                // covers it, and the dismiss is cancelled if the activity is destroyed first. The
                // result comes back under code 1004.
                activity.lifecycleScope.launch {
                    delay(400)
                    dialog?.dismiss()
                }
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                activity.startActivityForResult(intent, 1004)
            }
        }
    }


}
