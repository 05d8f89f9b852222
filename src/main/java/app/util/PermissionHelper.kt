/*
 * Checks and requests the runtime permissions for recording audio and for Bluetooth, choosing
 * permission names by Android version. The check methods collect the permissions still denied by
 * comparing each ContextCompat.checkSelfPermission result with PERMISSION_GRANTED. They then pass that list to ActivityCompat.requestPermissions with a
 * request code, so the outcome reaches the calling activity's permission callback.
 * checkBluetoothPermissions reads a flag in AppPreferences to choose between a rationale dialog
 * followed by the request and a GpsPermissionDialogManager dialog. Smaller helpers report whether
 * GPS and the Bluetooth adapter are on, and open the app's settings page.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog2.GpsPermissionDialogManager
import app.ladder.AppPreferences
import app.ladder.ui.AndroidVersion
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    /**
     * These are the request codes handed to ActivityCompat.requestPermissions; only the Bluetooth one is public, so callers
     * can match its result in their callback.
     */
    private const val REQUEST_AUDIO_PERMISSION_CODE = 1000
    const val REQUEST_BLUETOOTH_PERMISSION_CODE = 1005
    /** The list SongListViewModel starts on. */
    const val LIST_ACTION_RECOMMEND = 0

    /**
     * 检查音频权限
     */
    fun checkAudioPermission(activity: Activity, openPermission: () -> Unit = {}) {
        // 录音权限
        val audioPermissionOk = hasAudioPermission(activity)
        // When recording is denied, the request starts and openPermission is not run; it runs only
        // if permission was already granted when this was called.
        if (!audioPermissionOk) {
            ActivityCompat.requestPermissions(
                activity, listOf(Manifest.permission.RECORD_AUDIO).toTypedArray(),
                REQUEST_AUDIO_PERMISSION_CODE
            )
        } else {
            if (audioPermissionOk) { // 有权限
                openPermission()
            }
        }
    }

    /**
     * 检查蓝牙权限
     */
    fun checkBluetoothPermissions(activity: Activity): Boolean {
        // 检查蓝牙权限
        val blePermissions = getMissingLocationPermissions(activity)
        // On Android 12 and above the location entries are dropped and only BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT are checked; older versions check the location permissions plus
        // BLUETOOTH.
        if (AndroidVersion.isAtLeastAndroid12()) {
            blePermissions.clear()
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                blePermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                blePermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                blePermissions.add(Manifest.permission.BLUETOOTH)
            }
        }

        // Any missing permission makes this return false at once, whichever dialog is shown, so
        // callers must check again after the user responds.
        if (blePermissions.size > 0) {
            val isAskPermission = AppPreferences.hasBluetoothPermission()
            // While the AppPreferences flag is true the rationale is shown. Accepting it sets the
            // flag to false before requesting, so every later check that still finds permissions
            // missing shows the GpsPermissionDialogManager dialog instead.
            if (isAskPermission) {
                showPermissionRationale(activity, "自学钢琴需要蓝牙相关的权限，用于对声音采集/播放") {
                    AppPreferences.setBluetoothPermission(false)
                    ActivityCompat.requestPermissions(activity, blePermissions.toTypedArray(), REQUEST_BLUETOOTH_PERMISSION_CODE)
                }
            } else {
                // The activity must be an AppCompatActivity here, or the cast throws.
                showPermissionHint(activity as AppCompatActivity, null)
            }
            return false
        }
        return true
    }

    /**
     * 检查录音权限
     */
    fun hasAudioPermission(activity: Activity): Boolean {
        val permissions = getMissingAudioPermissions(activity)
        if (permissions.isEmpty()) {
            return true
        }
        return false
    }

    /**
     * 获取尚未授予的录音权限
     */
    fun getMissingAudioPermissions(activity: Activity): List<String> {
        val permissions: MutableList<String> = ArrayList()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        return permissions
    }

    /**
     * Uses the same version split as the Bluetooth part of checkBluetoothPermissions, but only
     * returns the list, with no request or dialog; an empty list means everything is granted.
     */
    fun getMissingBluetoothPermissions(activity: Activity): List<String> {
        var permissions: MutableList<String> = ArrayList()
        if (AndroidVersion.isAtLeastAndroid12()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.BLUETOOTH)
            }
        }
        return permissions
    }

    private val Context.locationManager get() = (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
    fun isGpsEnabled(activity: Context): Boolean {
        // From Android 12 (S) this always reports true without querying the location service, in
        // line with getMissingLocationPermissions, which asks for location only up to Android 11
        // (R).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true
        }
        val locationManager: LocationManager? = activity.locationManager
        // A missing location service counts as GPS being off.
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    fun isBluetoothEnabled(activity: Activity): Boolean {
        val blueAdapter: BluetoothAdapter? = BluetoothHelper.getBluetoothAdapter(activity)
        // A device with no Bluetooth adapter reports false.
        if (blueAdapter != null) {
            return blueAdapter.isEnabled
        }
        return false
    }

    fun getMissingLocationPermissions(activity: Activity): MutableList<String> {
        val permissions: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
        return permissions
    }

    fun showPermissionHint(activity: AppCompatActivity, agreeCb: (() -> Unit)? = null) {
        GpsPermissionDialogManager.show(activity)
    }

    fun showPermissionRationale(context: Context, msg: String, agreeCb: () -> Unit) {
        AlertDialog.Builder(context).setMessage(msg)
            .setPositiveButton("好的") { dialog, which ->
                dialog.dismiss()
                agreeCb.invoke()
            }.setNegativeButton("拒绝") { dialog, which -> dialog.dismiss() }.show()

    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data =
            Uri.fromParts("package", activity.packageName, null)
        // The settings screen is started for result with request code 10000, which the activity
        // can match in onActivityResult.
        activity.startActivityForResult(intent, 10000)
    }
}
