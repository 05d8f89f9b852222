/*
 * Keeps one lazily created MIDI connector for the whole process and switches the app's input
 * between USB, Bluetooth LE and a voice mode (ConnectionType.None). initConnector attaches the
 * activity and runs the one-time output init and listener registration. Once Bluetooth permission
 * is granted and the output is ready, it opens the BLE scan dialog. changeConnectTypes checks the
 * permissions each type needs, tears down the competing transport, reports the outcome through
 * onResult and a toast, then publishes a numeric code from resolveConnectType to the shared view
 * model. ConnectEventListener receives connector events, shows toasts when autoConnect is set,
 * closes dialogs and forwards every event to the registered ConnectionCallback list.
 */
package app.ladder

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dialog.ThemedDialogHelper
import app.dialog.VipDialogManager
import app.drawable.AppManager
import app.drawable.StringRes
import app.ladder.ui.AndroidVersion
import app.ladder.ui.DebugLogger
import app.ladder.ui.PermissionUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.midiconnector.DeviceConnectListener
import renrevel.library.midiconnector.MidiConnector2
import renrevel.library.midiconnector.ScanListener
import com.blankj.utilcode.util.LogUtils
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import ui.ble.BleScanDialog

object LocalAiConnectorManager {
    private const val TAG = "CcLocalAiConnectorManager:>> "

    /**
     * Built on first access from the AppManager context. Kotlin's lazy runs the initializer only
     * once, so if the context is null at that moment the connector stays null for the life of the
     * process, and every requireConnector call then throws.
     */
    private val connector: MidiConnector2? by lazy {
        AppManager.instance.context?.let { MidiConnector2.factory.create(it) }
    }
    private val scanListener: ScanEventListener by lazy { ScanEventListener() }
    private val connectListener: ConnectEventListener by lazy { ConnectEventListener() }

    /**
     * Read by ConnectEventListener on every event to decide whether to show toasts and whether a
     * new BLE link drops USB; initConnector and connectUsb overwrite it.
     */
    var autoConnect:Boolean = true
    /**
     * Kept free of duplicates by addCallback. Iterated in registration order on every connect and
     * disconnect event.
     */
    private val callbacks = ArrayList<ConnectionCallback>(2)
    /**
     * Guards output.init so it runs once per process, and only after a non-null context has been
     * seen.
     */
    private var contextInitialized = false
    /**
     * Shared by initConnector and registerListener so connectListener is added to the connector at
     * most once, whichever path runs first.
     */
    private var listenerRegistered = false
    private var shouldConnect:Boolean = true

    /**
     * 接口定义：用于通知连接状态变化。
     */
    interface ConnectionCallback{

        /**
         * 连接成功时的回调。
         * @param type 连接类型（蓝牙或USB）。
         * @param id 连接设备的唯一标识符。
         */
        fun onConnected(type: ConnectionType, id: String)
        /**
         * 断开连接时的回调。
         * @param type 断开连接的类型
         * @param id 断开连接设备的唯一标识符。
         * @param cancel 是否取消连接
         */
        fun onDisconnected(type: ConnectionType, id: String, cancel: Boolean)

    }

    /**
     * 初始化连接
     */
    fun initConnector(activity: AppCompatActivity,isUsb: Boolean,autoConnect:Boolean) {
        this.autoConnect = autoConnect
        // Attaching happens on every call so the connector always holds the latest activity,
        // unlike init and listener registration below, which run once.
        requireConnector().output!!.init(activity)
        // 首次获取到 context 时初始化连接器输出
        val context = AppManager.instance.context
        // When the context is still null the flag stays false, so a later initConnector call
        // retries the init.
        if (context != null && !contextInitialized) {
            connector?.output?.init(context)
            contextInitialized = true
        }

        // 只注册一次连接监听器
        if (!listenerRegistered) {
            connector?.addListener(connectListener)
            listenerRegistered = true
        }
        // 检查和请求蓝牙权限并根据权限情况执行相应操作
        if (PermissionUtils.requestBluetoothPermissions(activity) && requireConnector().output!!.hasPermission(
                activity
            )) {
            // Because && short-circuits, isScanReady is only asked once the permission request
            // reports success; if either check fails, no scan dialog appears on this call.
            ensureBluetoothAndScan(activity)
        }
    }

    /**
     * 获取连接器实例
     */
    fun requireConnector(): MidiConnector2 {
        // checkNotNull throws IllegalStateException when the lazy connector resolved to null; the
        // nullable connector?. calls elsewhere skip silently instead.
        return checkNotNull(connector)
    }

    /**
     * 移除扫描监听器
     */
    private fun removeScanListener() {
        // Detaches scanListener from the connector output.
        connector?.output?.removeListener(scanListener)
    }

    /**
     * 注册监听器（仅一次）
     */
    fun registerListener() {
        // Uses the same flag as initConnector, so calling both still registers connectListener
        // only once.
        if (!listenerRegistered) {
            requireConnector().addListener(connectListener)
            listenerRegistered = true
        }
    }

    /**
     * 连接USB
     */
    fun connectUsb(
        activity: Activity,
        isConnect:Boolean,
        autoConnect:Boolean
    ) {
        // The cast below throws ClassCastException if the activity is not an AppCompatActivity.
        // The switch always uses the default shouldConnect = true and showToast = true.
        this.autoConnect = autoConnect
        changeConnectTypes(
            activity = activity as AppCompatActivity,
            newType = ConnectionType.Usb
        )

    }

    /**
     * 更改连接类型
     */
    fun changeConnectTypes(
        activity: AppCompatActivity,
        newType: ConnectionType? = null,
        shouldConnect: Boolean = true,
        showToast: Boolean = true,
        onResult: ((ConnectionType) -> Unit)? = null
    ) {
        // Stored before any check, so it changes even when the permission check below stops the
        // switch.
        this.shouldConnect = shouldConnect
        // A null newType means re-applying the connector's current transport. If that is null too,
        // the method does nothing, including the view-model update.
        val connectType = newType ?: connector?.transport
        if (connectType != null) {
            // On failure, the check may already have shown the GPS dialog or requested audio
            // permission. The method then returns without calling onResult or updating the view
            // model.
            if (checkConnectPermission(activity, connectType, shouldConnect)) {
                when (connectType) {
                    ConnectionType.Usb -> {
                        // 检查是否已经连接
                        if (getUsbStatus() == true) {
                            stopScan()
                            onResult?.invoke(ConnectionType.Usb)
                            if (showToast) showConnectToast(activity)
                        } else {
                            // 检查端口是否可用
                            val available = connector?.portInfo?.available() == true
                            if (available) {
                                // Returns early, so neither onResult nor the view-model update
                                // runs here. The outcome arrives later through
                                // ConnectEventListener.onConnected.
                                connector?.portInfo?.connect()
                                return
                            } else {
                                // 显示一个对话框以提示用户
                                VipDialogManager.showConnectingUsbDialog(activity = activity) { result ->
                                }
                            }
                        }
                    }

                    ConnectionType.Ble -> {
                        LogUtils.i(
                            TAG,
                            "doChangeAiConnectTypes:>> ble "
                        )
                        // usb 是否已连接
                        if (getUsbStatus() == true) {
                            LogUtils.i(
                                TAG,
                                "doChangeAiConnectTypes:>> has usb >> disconnect usb "
                            )
                            // BLE and USB are not kept together, so an existing USB link is
                            // dropped before BLE is checked.
                            connector?.portInfo?.disconnect()
                        }
                        // 获取已连接的蓝牙设备
                        val checkBleConnect = connector?.output?.getConnectedIds()
                        // 是否已经连接过了
                        if (checkBleConnect.isNullOrEmpty()) {
                            LogUtils.i(
                                TAG,
                                "doChangeAiConnectTypes:>> ble connects is null, turn to connect voice"
                            )
                            // With no connected BLE device, the call falls back to voice mode.
                            // shouldConnect defaults to true here, so a missing audio permission
                            // is requested. onResult is not passed on, so the caller's callback is
                            // not invoked. The return keeps the outer call from publishing a
                            // second status after the nested call's own update.
                            changeConnectTypes(
                                activity = activity,
                                newType = ConnectionType.None,
                                showToast = showToast
                            )
                            return
                        }
                        onResult?.invoke(ConnectionType.Ble)
                        if (showToast){
                            // 显示连接成功提示
                            if (showToast) showConnectToast(activity)
                        }
                    }

                    else -> {
                        // Voice mode stops any BLE scan and drops USB before reporting None.
                        stopScan()
                        // usb 是否已连接
                        if (getUsbStatus() == true) {
                            connector?.portInfo?.disconnect()
                        }
                        onResult?.invoke(ConnectionType.None)
                        if (showToast){
                            showConnectToast(activity)
                        }
                    }
                }
                // resolveConnectType runs with its defaults (shouldConnect false, showDialog true)
                // and reads the connector's transport, not the requested type. For example, a
                // transport of Ble publishes 0.
                AppManager.instance.viewModel.getConnectTypeStatus().value =
                    CcLadderPracticeBean.ConnectTypeStatusBean(
                        resolveConnectType(),
                        true,
                        false
                    )
            }
        }
    }

    /**
     * 获取USB连接状态
     */
    fun getUsbStatus() = connector?.portInfo?.isConnected

    /**
     * 返回连接类型编号：shouldConnect 为 true 时 2 表示 USB，1 表示蓝牙，3 表示语音；
     * 否则 1 表示 USB，0 表示蓝牙，2 表示语音；-1 表示没有可用的连接类型
     */
    fun resolveConnectType(
        newType: ConnectionType? = null,
        shouldConnect: Boolean? = false,
        showDialog: Boolean = true
    ): Int {
        // 是否具有录音权限
        val hasAudioPermission =
            AppManager.instance.context?.let {
                // If the context is null, let yields null, null never equals PERMISSION_GRANTED,
                // and audio permission counts as missing.
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.RECORD_AUDIO
                )
            } == PackageManager.PERMISSION_GRANTED
        // The parameter is nullable and only an explicit true selects the first table; null and
        // false both use the second.
        return if (shouldConnect == true) {
            val currentType = newType ?: connector?.transport
            when (currentType) {
                ConnectionType.Usb -> 2
                ConnectionType.Ble -> 1
                else -> if (hasAudioPermission) 3 else -1
            }
        } else {
            // Example: transport None with audio denied gives -1 when showDialog is true but 2
            // when showDialog is false, since !showDialog overrides the permission check only in
            // this branch.
            val currentType = newType ?: connector?.transport
            when (currentType) {
                ConnectionType.Usb -> 1
                ConnectionType.Ble -> 0
                else -> if (hasAudioPermission || !showDialog) 2 else -1
            }
        }
    }

    /**
     * 显示连接成功的Toast提示
     */
    fun showConnectToast(activity: Activity?) {
        if (activity != null){
            // The message follows the connector's actual transport rather than the type just
            // requested. A null transport returns without any toast.
            val toastMessage = when (connector?.transport) {
                ConnectionType.Usb -> StringRes.dialog_setting_toast_usb
                ConnectionType.Ble -> StringRes.dialog_setting_toast_bluetooth
                ConnectionType.None -> StringRes.dialog_setting_toast_voice
                else -> return
            }
            ToastUtils.showToast(activity, ResourceUtils.getString2(toastMessage))
        }
    }

    /**
     * 移除连接状态变化的回调监听。
     * @param callback 需要移除的回调实例。
     */
    fun removeCallback(callback: ConnectionCallback) {
        // Removing a callback that was never added is a no-op.
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        // Resets the connector output. This throws IllegalStateException, not a silent skip, when
        // the connector is null.
        requireConnector().output!!.reset()
    }

    /**
     * 检查连接权限
     */
    private fun checkConnectPermission(
        activity: AppCompatActivity,
        connectType: ConnectionType,
        shouldConnect: Boolean
    ): Boolean {
        // Each type has its own gate. BLE needs GPS enabled and shows the GPS dialog otherwise.
        // Voice needs audio permission only when shouldConnect is true. USB always passes.
        when (connectType) {
            ConnectionType.Ble -> {
                // 判断是否打开了gps
                if (!PermissionUtils.isGpsEnabled(activity)) {
                    PermissionUtils.showGpsDialog(activity)
                    return false
                }
            }
            ConnectionType.None -> {
                // 判断是否具有录音权限
                if (!PermissionUtils.hasAudioPermissions(activity)) {
                    if (shouldConnect) {
                        PermissionUtils.requestAudioPermission(activity)
                        return false
                    }
                }
            }

            else -> {}
        }
        return true
    }

    /**
     * 连接状态变化的回调
     */
    private fun notifyConnectState(callback: ((connected: Boolean) -> Unit)?) {
        // Always reports true; a null callback is ignored.
        callback?.invoke(true)
    }

    /**
     * 检查是否没有连接类型
     */
    fun hasNoConnectType() = resolveConnectType() < 0

    /**
     * 添加连接状态变化的回调监听。
     * @param callback 需要添加的回调实例。
     */
    fun addCallback(callback: ConnectionCallback) {
        // The same instance is added only once, so it receives each event once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Scan-state changes are received and ignored.
     */
    private class ScanEventListener : ScanListener {
        override fun onScanChanged(isScanning: Boolean) {
        }
    }

    /**
     * Receives every connection event from the connector once registered through connectListener.
     * It reads autoConnect and callbacks from the enclosing object on each call.
     */
    private class ConnectEventListener : DeviceConnectListener {

        /**
         * 重写设备连接事件处理函数。
         * @param type 连接的类型。
         * @param id 连接设备的唯一标识符。
         */
        override fun onConnected(type: ConnectionType, id: String) {
            // 检查是否启用自动连接
            if (autoConnect) {
                // 如果连接类型为蓝牙
                if (type == ConnectionType.Ble) {
                    // 蓝牙连接后断开已连接的 USB
                    if (requireConnector().portInfo?.isConnected() == true) {
                        // Only with autoConnect does a new BLE connection drop the USB link and
                        // show a toast.
                        requireConnector().portInfo?.disconnect()
                    }
                    // 显示蓝牙连接成功的 Toast
                    ToastUtils.showToastWithContext(
                        ResourceUtils.getString2(StringRes.cc_ai_ble_connected)
                    )
                }
                // 如果连接类型为 USB
                if (type == ConnectionType.Usb) {
                    // 停止扫描
                    stopScan()
                    // 显示 USB 连接成功的 Toast
                    ToastUtils.showToastWithContext(
                        ResourceUtils.getString2(StringRes.cc_ai_usb_connected)
                    )
                }
            }
            // 取消正在显示的对话框和扫描对话框
            ThemedDialogHelper.dismiss()
            // The dialogs close on every successful connection, whatever autoConnect is set to.
            BleScanDialog.dismissDialog()
            VipDialogManager.dismissAllDialogs()

            // 根据连接类型进行相应的处理
            when (type) {
                ConnectionType.Ble -> {
                    // Only BLE ids are remembered; USB connections leave the stored id unchanged.
                    AppPreferences.setLastBluetoothConnectedId(id)
                }
                else -> {}
            }
            // Callbacks run after toasts and dialog cleanup. Calling addCallback or removeCallback
            // from inside a callback changes the ArrayList during iteration, which throws
            // ConcurrentModificationException.
            for (callback in callbacks) {
                callback.onConnected(type,id)
            }
        }

        /**
         * 重写设备断开连接事件处理函数
         */
        override fun onDisconnected(type: ConnectionType, id: String, cancel: Boolean) {
            // 检查是否启用自动连接
            if (autoConnect) {
                // 如果连接类型为 Ble
                if (type == ConnectionType.Ble) {
                    // Disconnect toasts, like connect toasts, appear only when autoConnect is set.
                    ToastUtils.showToastWithContext(
                        ResourceUtils.getString2(StringRes.cc_ai_ble_disconnected)
                    )
                }
                if (type == ConnectionType.Usb) {
                    ToastUtils.showToastWithContext(
                        ResourceUtils.getString2(StringRes.cc_ai_usb_disconnected)
                    )
                }
            }
            when (type) {
                ConnectionType.None -> {}
                ConnectionType.Usb -> {
                }

                ConnectionType.Ble -> {
                    // A cancelled BLE disconnect leaves the scan dialog open so the user can pick
                    // another device.
                    if (!cancel) {
                        BleScanDialog.dismissDialog()
                    }
                }
            }

            // Callbacks are forwarded the cancel flag unchanged.
            for (callback in callbacks) {
                callback.onDisconnected(type,id,cancel)
            }
        }

        override fun onConnecting(type: ConnectionType, id: String) {}

        override fun onSendData(type: ConnectionType, bytes: ByteArray) {}

        override fun onDiscoverBle(id: String, name: String) {
            // 发现蓝牙设备时刷新扫描列表
            DebugLogger.logDebug("蓝牙扫描:>> ", "onDiscoverBle $name")
            // The discovered id and name are only logged. The dialog list is rebuilt from the full
            // getDevices result each time, so every discovery refreshes the whole list.
            connector?.output?.getDevices()
                ?.map { (address, deviceName) ->
                    CcLadderPracticeBean.BluetoothBean(
                        address = address,
                        name = deviceName
                    )
                }?.let {
                    val deviceList = it.toList()
                    // 设备列表是否为空
                    val currentConnect = connector?.output?.getDevices()?.isEmpty() == true
                    BleScanDialog.refreshBleList(deviceList, currentConnect)
                }
        }

        override fun onNoteEvent(type: ConnectionType, id: String, status: Int, note: Int, velocity: Int) {}

    }

    /**
     * 启动蓝牙扫描
     */
    private fun startBleScan(activity: Activity) {
        connector?.let { connector ->
            val checkBleConnect = connector.output!!.getConnectedIds()
            // An empty or null list of connected ids means no BLE device is linked yet, so a fresh
            // scan is needed.
            val needStartScan = checkBleConnect.isNullOrEmpty()
            DebugLogger.logDebug(
                "蓝牙扫描:>> ",
                " ble connections is nullOrEmpty, need to start scan :>> $needStartScan"
            )

            // Closing the dialog stops the scan, so no scan outlives the dialog.
            BleScanDialog.showScanDialog(activity, connector) {
                DebugLogger.logDebug("蓝牙扫描:>> ", "close dialog >> stop scan ble")
                connector.output!!.stopScan()
            }

            // 如果未连接开启扫描
            if (needStartScan) connector.output!!.scan(activity)
            // 已有连接时直接展示设备列表
            if (!needStartScan) {
                DebugLogger.logDebug("蓝牙扫描:>> ", " ble has connections, open ")
                // With a device already connected, no scan starts. The known devices are shown
                // right away and the flag passed is false.
                connector.output!!.getDevices().map { (address, deviceName) ->
                    CcLadderPracticeBean.BluetoothBean(
                        address = address,
                        name = deviceName
                    )
                }.let {
                    val deviceList = it.toList()
                    BleScanDialog.refreshBleList(deviceList, needStartScan)
                }
            }
        }
    }

    /***
     * 授权蓝牙扫描
     */
    private fun ensureBluetoothAndScan(activity: AppCompatActivity) {
        // On Android 12 and later the scan starts directly, since initConnector already passed the
        // Bluetooth permission check. Older versions first go through the location request.
        if (AndroidVersion.isAtLeastAndroid12()) {
            startBleScan(activity)
        } else {
            PermissionUtils.requestLocationPermission(activity) { isGpsEnabled, adapter ->
                if (isGpsEnabled) {
                    startBleScan(activity)
                } else {
                    PermissionUtils.requestLegacyBluetoothPermission(activity)
                    // With GPS off, this path requests the legacy Bluetooth permission and calls
                    // enable on the returned adapter, but does not start a scan.
                    adapter.enable()
                }
            }
        }
    }
}
