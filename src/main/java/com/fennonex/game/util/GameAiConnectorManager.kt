/*
 * Keeps one process-wide MIDI connector and the current input mode (microphone, touch screen,
 * Bluetooth or USB), starting from the mode saved in UserPrefs. Call initMidiConnector before
 * anything that reaches the lateinit connector, because only resetAllLight checks that it exists.
 * doConnect and doManualConnect check permissions, drop the other transport and set the mode. The
 * connector reports back through ConnectCallbackImpl, which rewrites the mode and passes each
 * event to every registered ConnectCallBack. The isResetUsb and isResetBLE flags are set just
 * before a disconnect this object asks for, so the disconnect handler can tell a requested switch
 * from a dropped device.
 */
package com.fennonex.game.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.midiconnector.MidiConnector2
import renrevel.library.midiconnector.MidiEventListener
import renrevel.library.midiconnector.ScanListener
import com.fennonex.game.R
import app.dialog2.BluetoothDialogManager
import app.ladder.LocalAiConnectorManager
import app.ladder.ui.AndroidVersion
import app.ladder.ui.PermissionUtils
import app.util.ConnectType2
import app.util.GameUtil
import app.util.Logger
import app.util.PermissionHelper
import app.util.UserPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object GameAiConnectorManager {

    private const val ENABLE_LIGHTING = true

    private var mCurrentBleUUID = ""
    /**
     * This is read once, when the object is first touched, and valueOf throws if the stored string
     * names no ConnectType2 constant.
     */
    private var mCurrentConnected = ConnectType2.valueOf(UserPrefs.userConnectsType)
    /**
     * changeLegencyMode replaces this whole instance, so a reference taken earlier from the
     * connector getter keeps pointing at the previous connector.
     */
    private lateinit var mConnector: MidiConnector2

    /**
     * Listeners are notified in insertion order, and registration rejects duplicates; the list has
     * no locking.
     */
    private val mConnectCallBackArray = ArrayList<ConnectCallBack>()
    /**
     * This is true only between a disconnect requested while the mode was USB and the
     * onDisconnected call that clears both flags.
     */
    private var isResetUsb = false
    private var isResetBLE = false

    /**
     * It is stored so changeLegencyMode can rebuild the connector later, and holding an Activity
     * here keeps it alive as long as this object.
     */
    private var currentContext: Context? = null

    /**
     * These are lazy so every connector built by initMidiConnector or changeLegencyMode gets the
     * same listener instances.
     */
    private val bleScanStatusCallback by lazy { BleScanStatusCallback() }
    private val connectCallback by lazy { ConnectCallbackImpl() }

    interface ConnectCallBack {

        fun onDeviceConnected(type: ConnectionType, uniqueId: String)

        fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, system: Boolean)

        fun onDeviceScanned(deviceId: String, deviceName: String)

        fun onConnectTypeChanged(connectType: ConnectType2)
    }

    /**
     * The scan listener is attached only when the connector exposes an output, so with a null
     * output no scan status is reported.
     */
    fun initMidiConnector(useLegacyDriver: Boolean, context: Context) {
        currentContext = context
        mConnector = MidiConnector2.factory.createWithLegacy(context, useLegacyDriver)
        mConnector.setVerbose(true)
        mConnector.addListener(connectCallback)
        mConnector.output?.setScanListener(bleScanStatusCallback)
    }

    /**
     * This does nothing until initMidiConnector has stored a context. It drops Bluetooth, switches
     * to microphone and notifies listeners. After a 2000 ms pause on the main thread it builds a
     * new connector with the chosen driver and reattaches the same listeners, so calls made during
     * the pause still reach the earlier connector.
     */
    fun changeLegencyMode(useLegacyDrive: Boolean) {
        if (currentContext != null) {
            stopScanBle()
            doDisconnectBluetooth()
            changeToAudio()
            GlobalScope.launch(Dispatchers.Main) {
                delay(2000)
                mConnector = MidiConnector2.factory.createWithLegacy(currentContext!!, useLegacyDrive)
                mConnector.setVerbose(true)
                mConnector.addListener(connectCallback)
                mConnector.output?.setScanListener(bleScanStatusCallback)
            }
        }
    }

    /**
     * Registering the same instance twice keeps one entry, so that listener is notified once per
     * event.
     */
    fun registerConnectCallBack(callback: ConnectCallBack) {
        if (!mConnectCallBackArray.contains(callback)) {
            mConnectCallBackArray.add(callback)
        }
    }

    fun unRegisterConnectCallBack(callback: ConnectCallBack) {
        if (mConnectCallBackArray.contains(callback)) {
            mConnectCallBackArray.remove(callback)
        }
    }

    val bleUUidConnected: String
        get() = mCurrentBleUUID

    /**
     * The listener list is emptied first, so events the connector reports during teardown reach no
     * one. Until initMidiConnector runs again, mConnector still refers to the destroyed instance.
     */
    fun destroyMidiConnector() {
        mConnectCallBackArray.clear()
        mConnector.destroy()
    }

    /**
     * Only the in-memory mode changes: UserPrefs keeps the last saved type and no listener is
     * told.
     */
    fun clearConnectTypeFlag() {
        mCurrentConnected = ConnectType2.NoneConnected
    }

    val connector: MidiConnector2
        get() = mConnector


    fun resetConnectTypeTouchScreen() {
        mCurrentConnected = ConnectType2.TouchScreen
    }

    fun getConnectType() = mCurrentConnected

    @DrawableRes
    fun getConnectTypeResId() = when (mCurrentConnected) {
        ConnectType2.Microphone -> R.drawable.game_ic_home_connect_audio
        ConnectType2.TouchScreen -> R.drawable.game_ic_home_connect_touch
        ConnectType2.Bluetooth -> R.drawable.game_ic_home_connect_bl
        ConnectType2.Usb -> R.drawable.game_ic_home_connect_usb
        else -> R.drawable.game_ic_home_connect_none
    }

    /**
     * It disconnects nothing itself; it only persists Microphone and calls onConnectTypeChanged on
     * every listener.
     */
    internal fun changeToAudio() {
        UserPrefs.userConnectsType = ConnectType2.Microphone.name
        mCurrentConnected = ConnectType2.Microphone
        UserPrefs.userConnectsType = mCurrentConnected.name
        for (item in mConnectCallBackArray) {
            item.onConnectTypeChanged(mCurrentConnected)
        }
    }

    fun stopScanBle() {
        mConnector.output?.stopScan()
    }

    /**
     * Microphone and TouchScreen switch at once and notify listeners. Bluetooth only opens a scan
     * once the permission and location checks pass, and Usb only asks the port to connect, so for
     * both of those the mode changes later in onConnected.
     */
    fun doConnect(activity: Activity, connectType: ConnectType2) {
        when (connectType) {
            ConnectType2.Microphone -> {
                // 检查麦克风权限
                if (!PermissionHelper.hasAudioPermission(activity)) {
                    // Without audio permission the mode stays as it was, and the system prompt is
                    // requested instead.
                    GameUtil.showToast("录音权限未同意,声音识别失败,请手动前往系统设置页面开启权限")
                    PermissionHelper.checkAudioPermission(activity)
                    return
                }
                doDisconnectBluetooth();doDisconnectUsb()
                mCurrentConnected = ConnectType2.Microphone
                UserPrefs.userConnectsType = mCurrentConnected.name
                for (item in mConnectCallBackArray) {
                    item.onConnectTypeChanged(mCurrentConnected)
                }
            }
            ConnectType2.TouchScreen -> {
                doDisconnectBluetooth();doDisconnectUsb()
                mCurrentConnected = ConnectType2.TouchScreen
                UserPrefs.userConnectsType = mCurrentConnected.name
                for (item in mConnectCallBackArray) {
                    item.onConnectTypeChanged(mCurrentConnected)
                }
            }
            ConnectType2.Bluetooth -> {
                // Before Android 12, location services must be on, so the GPS dialog is shown and
                // nothing else happens.
                if (!AndroidVersion.isAtLeastAndroid12()) {
                    if (!PermissionUtils.isGpsEnabled(activity)) {
                        PermissionUtils.showGpsDialog(activity as AppCompatActivity)
                        return
                    }
                }
                // This branch also runs when there is no output, because null is not equal to
                // true.
                if (mConnector.output?.hasPermission(activity) != true){
                    // 申请过权限,但是没有打开系统权限
                    if (!PermissionHelper.isBluetoothEnabled(activity)) {
                        // 权限请求,
                        val missingPermissions = PermissionHelper.getMissingBluetoothPermissions(activity)
                        if (missingPermissions.isNotEmpty()){
                            PermissionHelper.showPermissionRationale(
                                activity,
                                "请前往设置打开自学钢琴需要蓝牙/附近的设备/位置权限，用于对声音采集/播放"
                            ) {
                                // 1005 is the request code the Activity receives with the
                                // permission result.
                                ActivityCompat.requestPermissions(
                                    activity,
                                    missingPermissions.toTypedArray(),
                                    1005
                                )
                            }
                        } else {
                            // No permission is missing here, so doWhenBleOpen decides again with
                            // its own checks, and the toast points the user to system settings.
                            doWhenBleOpen(activity)
                            GameUtil.showToast("请前往设置打开自学钢琴需要蓝牙/附近的设备/位置权限，用于对声音采集/播放")
                        }
                        return
                    }
                    if (!AndroidVersion.isAtLeastAndroid12()) {
                        if (!PermissionHelper.isGpsEnabled(activity)) {
                            PermissionHelper.showPermissionHint(activity as AppCompatActivity)
                            GameUtil.showToast("请开启自学钢琴需要蓝牙/附近的设备/位置权限，用于对声音采集/播放")
                            doWhenBleOpen(activity)
                            return
                        }
                    }
                }
                doWhenBleOpen(activity)
            }
            ConnectType2.Usb -> {
                // Nothing happens when there is no port info or the port reports it is
                // unavailable, and Bluetooth is dropped only when a USB connect is attempted.
                mConnector.portInfo?.let {
                    if (it.available()){
                        doDisconnectBluetooth()
                        mConnector.portInfo?.connect()
                    }
                }
            }
            ConnectType2.NoneConnected -> {

            }
        }
    }

    /**
     * An empty uuid is ignored. The mode changes only when onConnected reports the BLE link.
     */
    fun doConnectBleDevice(uuid: String) {
        if (uuid.isEmpty()) return
        doDisconnectUsb()
        mConnector.output?.connect(uuid)
    }

    /**
     * 主动连接, 只修改连接类型标记, 麦克风模式下会先断开蓝牙和 USB
     */
    fun doManualConnect(activity: Activity, type: ConnectType2) {
        // Unlike doConnect, this notifies no listener, and any type other than Microphone or
        // TouchScreen leaves everything unchanged.
        if (type == ConnectType2.Microphone) {
            // 检查麦克风权限
            if (!PermissionHelper.hasAudioPermission(activity)) {
                GameUtil.showToast("录音权限未同意,声音识别失败,请手动前往系统设置页面开启权限")
                PermissionHelper.checkAudioPermission(activity)
                return
            }
            doDisconnectBluetooth()
            doDisconnectUsb()
            mCurrentConnected = ConnectType2.Microphone
            UserPrefs.userConnectsType = mCurrentConnected.name
        }
        if (type == ConnectType2.TouchScreen) {
            mCurrentConnected = ConnectType2.TouchScreen
            UserPrefs.userConnectsType = mCurrentConnected.name
        }
    }

    /**
     * 仅根据本地的连接类型更新当前连接类型, 不做实际连接
     */
    fun updateByLocalConnectType(uniqueId: String) {
        // The integer result maps as follows: 1 becomes Usb, 0 becomes Bluetooth, and any other
        // value, such as 2, becomes Microphone. Nothing is persisted and no listener is told.
        when (LocalAiConnectorManager.resolveConnectType()){
            1 -> {
                mCurrentConnected = ConnectType2.Usb
            }
            0 -> {
                mCurrentConnected = ConnectType2.Bluetooth
            }
            else -> {
                mCurrentConnected = ConnectType2.Microphone
            }
        }
        // uniqueId is stored as the BLE id even when the resolved type is USB or Microphone.
        mCurrentBleUUID = uniqueId
    }

    /**
     * 将连接器设为激活状态
     */
    fun midiResetLight() {
        mConnector.setActive(true)
    }

    /**
     * 向 0..127 每个按键发送值为 0 的事件, 熄灭所有灯光
     */
    fun resetAllLight() {
        // This returns quietly instead of throwing when called before initMidiConnector.
        if (!::mConnector.isInitialized) return
        // The loop covers the full 7-bit MIDI note range, 128 calls in total.
        for (int in 0..127) {
            mConnector.sendNoteEvent(0, int, 0)
        }
    }

    private fun doWhenBleOpen(activity: Activity) {
        // A null output counts as not granted, so no scan is opened.
        val bluetoothPermissionGranted = mConnector.output?.hasPermission(activity) ?: false
        if (PermissionHelper.checkBluetoothPermissions(activity) && bluetoothPermissionGranted) {
            openScan(activity)
        }
    }

    internal fun doDisconnectBluetooth() {
        // This records whether Bluetooth was the active mode before the disconnect, so
        // onDisconnected can skip the fallback to microphone. Each call overwrites the flag, so a
        // call made in any other mode clears it.
        isResetBLE = mCurrentConnected == ConnectType2.Bluetooth
        mConnector.output?.reset()
    }

    private fun hasConnectedWithUSB(): Boolean? {
        return mConnector.portInfo?.isConnected()
    }


    internal fun doDisconnectUsb() {
        // This does the same as doDisconnectBluetooth for USB, using isResetUsb.
        isResetUsb = mCurrentConnected == ConnectType2.Usb
        mConnector.portInfo?.disconnect()
    }

    private fun openScan(activity: Activity) {
        // Scan results arrive through ConnectCallbackImpl.onDeviceFound, and the picker dialog is
        // shown only when the host is a FragmentActivity.
        mConnector.output?.scan(activity)
        mConnector.output?.startScan(activity)
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            BluetoothDialogManager.show(fragmentManager)
        }
    }

    class ConnectCallbackImpl : MidiEventListener {

        /**
         * Note events are ignored here.
         */
        override fun onNoteEvent(
            type: ConnectionType,
            uniqueId: String,
            noteOnNumber: Int,
            channel: Int,
            velocity: Int
        ) {

        }

        /**
         * Every scanned device is forwarded to all listeners in registration order.
         */
        override fun onDiscoverBle(uniqueId: String, name: String) {
            for (item in mConnectCallBackArray) {
                item.onDeviceScanned(uniqueId, name)
            }
        }

        override fun onConnecting(type: ConnectionType, uniqueId: String) {

        }

        /**
         * None maps to microphone, Usb to USB and Ble to Bluetooth, and any other type keeps the
         * current mode. The new mode is not written to UserPrefs. Every listener receives
         * onDeviceConnected before any listener receives onConnectTypeChanged.
         */
        override fun onConnected(type: ConnectionType, uniqueId: String) {
            var newEnum: ConnectType2
            when (type) {
                ConnectionType.None -> {
                    newEnum = ConnectType2.Microphone
                }
                ConnectionType.Usb -> {
                    // mCurrentConnected still holds the previous mode here, so isResetBLE becomes
                    // true only if Bluetooth was active, which keeps that disconnect from
                    // switching to microphone.
                    doDisconnectBluetooth()
                    mConnector.portInfo?.connect()
                    newEnum = ConnectType2.Usb
                }
                ConnectionType.Ble -> {
                    doDisconnectUsb()
                    mCurrentBleUUID = uniqueId
                    newEnum = ConnectType2.Bluetooth
                }
                else -> {
                    newEnum = mCurrentConnected
                }
            }
            mCurrentConnected = newEnum
            for (item in mConnectCallBackArray) {
                item.onDeviceConnected(type, uniqueId)
            }
            for (item in mConnectCallBackArray) {
                item.onConnectTypeChanged(mCurrentConnected)
            }
        }

        override fun onDisconnected(type: ConnectionType, uniqueId: String, parameter: Boolean) {
            Logger.debug("GameAiConnectorManager, $type, ")
            // This runs on the main thread, so listener calls and mode changes happen there
            // whichever thread the library reports from.
            GlobalScope.launch(Dispatchers.Main) {
                when (type) {
                    ConnectionType.Ble -> {
                        mCurrentBleUUID = ""
                    }
                    else -> {

                    }
                }
                for (item in mConnectCallBackArray) {
                    item.onDeviceDisconnected(type, uniqueId, parameter)
                }
                // The fallback to microphone happens only when parameter is false and neither flag
                // marks the disconnect as requested. For example, unplugging USB in USB mode with
                // no earlier doDisconnectUsb leaves both flags false, so the mode becomes
                // Microphone.
                if (!parameter) {
                    if (!isResetUsb && !isResetBLE) {
                        changeToAudio()
                    }
                }
                // Both flags are cleared after every disconnect event, so one requested disconnect
                // suppresses the fallback only once.
                isResetUsb = false
                isResetBLE = false
            }
        }

        override fun onSendData(type: ConnectionType, sendData: ByteArray) {

        }
    }

    /**
     * Scan state changes are received and ignored.
     */
    class BleScanStatusCallback : ScanListener {
        override fun onScanChanged(isScanning: Boolean) {
        }

    }
}
