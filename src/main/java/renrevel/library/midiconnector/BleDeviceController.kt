/*
 * Tracks BLE MIDI devices found by a ConnectionStateListener scanner and runs their connection
 * life cycle. deviceMap holds known devices by address. The connected set and pendingDisconnect,
 * which holds addresses that are still connecting, change only through updateDeviceState or
 * disconnectAllDevices, and updateDeviceState reports each change to midiCallback. Entering
 * Connecting queues a 30 second Handler message, and a device still pending when it fires is
 * disconnected. Scanning waits for the checks in requestPermissions and hasPermissions; initHub
 * then creates the scanner once and wires its callbacks. The constructor registers a receiver for
 * Bluetooth adapter and location provider changes.
 */
package renrevel.library.midiconnector

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import blecentral.ConnectionStateListener
import bledevice.DeviceConnection
import bleutil.PermissionUtil
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * BLE MIDI Device Controller
 * 
 * Manages BLE MIDI device scanning, permissions and connection state.
 */
class BleDeviceController(context: Context) : MidiOutput {
  val preferences = context.getSharedPreferences("MidiConnector", Context.MODE_PRIVATE)
  /**
   * A message with what 0 carries an address. If that device is still pending when the message is
   * delivered, its connection attempt has outlasted the timeout and it is disconnected with force
   * false.
   */
  private val handler = Handler { msg: Message ->
    if (msg.what == 0) {
      val address = msg.obj.toString()
      if (pendingDisconnect.contains(address)) {
        disconnectDevice(address, false)
      }
    }
    true
  }
  val noteHandler = BleMidiNoteHandler(this)
  var deviceMap: MutableMap<String, BleDevice> = Collections.synchronizedMap(HashMap())
  val connected: MutableSet<String> = Collections.synchronizedSet(HashSet())
  /**
   * Holds addresses that entered Connecting and have not yet reached Connected or Disconnected.
   */
  val pendingDisconnect: MutableSet<String> = Collections.synchronizedSet(HashSet())

  var started = false
  var paused = false
  var midiCallback: BleEventListener? = null
  var logCallback: DebugLogger2? = null
    private set
  private var contextRef: WeakReference<Context>? = null
  var scanner: ConnectionStateListener? = null
  private var listener: ScanListener? = null

  override fun getDevices(): Map<String, String> {
    return deviceMap.mapValues { (_, device) ->device.name }
  }
  internal fun notifyListener(connected: Boolean) {
    listener?.onScanChanged(connected)
  }

  override fun getConnectedIds(): Set<String> {
    return connected
  }

  /**
   * No-op when the state is unchanged. Disconnected is reported only if the address was pending or
   * connected, otherwise it returns silently. Connected also saves the address under
   * BleDeviceLastConnectAddress. States other than the three shown change device.state but notify
   * nobody.
   */
  internal fun updateDeviceState(device: BleDevice, newState: ConnectionState, force: Boolean) {
    if (device.state != newState) {
      device.state = newState
      when (newState) {
        ConnectionState.Disconnected -> {
          if (pendingDisconnect.contains(device.address)) {
            pendingDisconnect.remove(device.address)
          } else if (connected.contains(device.address)) {
            connected.remove(device.address)
          } else return
          midiCallback?.onDisconnected(ConnectionType.Ble, device.address, force)
        }

        ConnectionState.Connecting -> {
          if (!pendingDisconnect.contains(device.address)) {
            pendingDisconnect.add(device.address)
            midiCallback?.onConnecting(ConnectionType.Ble, device.address)
            // Drops any earlier timeout queued for this device's address object before queueing a
            // new one, so one attempt has only one timer.
            handler.removeMessages(0,device.address)
            handler.sendMessageDelayed(handler.obtainMessage(0, device.address), 30 * 1000)
          }
        }

        ConnectionState.Connected -> {
          connected.add(device.address)
          if (pendingDisconnect.contains(device.address)) {
            pendingDisconnect.remove(device.address)
          }
          midiCallback?.onConnected(ConnectionType.Ble, device.address)
          preferences.edit().putString("BleDeviceLastConnectAddress", device.address).apply()

        }

        else -> return
      }
    }
  }

  override fun setScanListener(listener: ScanListener) {
    this.listener = listener
  }

  override fun removeListener(listener: ScanListener) {
    if (this.listener === listener) this.listener = null
  }

  fun setMidiCallback(callback: MidiEventDispatcher?) {
    midiCallback = callback
  }

  private fun disconnectDevice(address: String, force: Boolean) {
    // Unknown addresses are ignored. The state changes before the scanner disconnect, so listeners
    // hear onDisconnected before the link drops.
    val device = deviceMap[address]?:return
    if (device.state == ConnectionState.Connected || device.state == ConnectionState.Connecting) {
      updateDeviceState(device, ConnectionState.Disconnected, force)
      scanner?.settings?.disconnect(address)
    }
  }

  override fun disconnect(address: String) {
    disconnectDevice(address,false)
  }

  override fun reset() {
    disconnectAllDevices(false)
  }
  fun disconnectAllDevices(force: Boolean) {
    deviceMap.forEach { (address, _) ->
      if (connected.contains(address) || pendingDisconnect.contains(address)) {
        disconnectDevice(address, force)
      }
    }
    // Clearing afterwards also drops addresses that were never in deviceMap, without any callback
    // for them.
    connected.clear()
    pendingDisconnect.clear()
  }

  override fun connect(address: String) {
    val device = deviceMap[address] ?: return
    // Unless paused, starting a new connection first disconnects every other device with force
    // true; Connecting then starts the timeout before the scanner is asked to connect.
    if (device.state != ConnectionState.Connected && device.state != ConnectionState.Connecting) {
      if (!paused) {
        disconnectAllDevices(true)
      }
      updateDeviceState(device, ConnectionState.Connecting, false)
      scanner?.connect(address)
    }
  }

  fun findDevice(address: String?): DeviceConnection? {
    // Flattens every collection in scanner.settings.devices into one set. A null or empty address
    // returns any one entry, which is how hasDevice tests for at least one known device.
    val devices = scanner?.settings?.devices?.values?.let { sets ->
      HashSet<DeviceConnection>().apply { sets.forEach { addAll(it) } }
    }
    return if (!address.isNullOrEmpty()) devices?.find { it.address() == address } else devices?.firstOrNull()
  }

  fun hasDevice(): Boolean {
    return findDevice(null) != null
  }

  fun isScanning(): Boolean {
    return scanner?.isScanning ?: false
  }

  private val scanCallback = ScanCallback2(this)
  private val gattCallback = GattCallback(this)
  private val stateCallback = StateCallback(this)

  override fun scan(activity: Activity) {
    // Keeps the first context it is given while that one is still alive; retryPermissions later
    // replays the flow with it.
    if (contextRef?.get() == null) contextRef = WeakReference(activity)
    if (!PermissionUtil.hasBluetoothFeature(activity)) return
    val sdkInt = Build.VERSION.SDK_INT
    // The steps run in order and each returns after starting one request, so the flow must be
    // called again once the result arrives. checkSelfPermission returns 0 for granted. API 31 and
    // up asks for scan and connect (code 2832), then Bluetooth enable (2846); below 31 it asks for
    // location services (2847), then location permissions (also 2832).
    if (sdkInt >= 31 && (ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_SCAN") != 0
          || ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0)) {
      ActivityCompat.requestPermissions(activity,
        arrayOf("android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT"),2832)
      return
    }
    if (!PermissionUtil.isBluetoothEnabled(activity)) {
      activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),2846)
      return
    }
    if (sdkInt < 31 && !PermissionUtil.isLocationEnabled(activity)) {
      activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),2847)
      return
    }
    if (sdkInt < 31 && (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0
          || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0)) {
      ActivityCompat.requestPermissions(activity,
        arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"),2832)
      return
    }
    startScan(activity)
  }

  fun retryPermissions() {
    contextRef?.get()?.let {
      if (it is Activity) {
        scan(it)
      } else {
        startScan(it)
      }
    }
  }

  override fun hasPermission(context: Context): Boolean {
    // Runs the same checks as requestPermissions without asking for anything; (31 and -1) is just
    // 31.
    return if (!PermissionUtil.hasBluetoothFeature(context)) false else {
      PermissionUtil.isBluetoothEnabled(context).let {
        if (!it) false else {
          if (Build.VERSION.SDK_INT < (31 and -1) && !PermissionUtil.isLocationEnabled(context)) false else {
            Build.VERSION.SDK_INT.let {
              if (Build.VERSION.SDK_INT < (31 and -1)) {
                return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION").let {
                  if (it != 0)
                    false else ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION").let { it == 0 }
                }
              } else {
                ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN").let {
                  return if (it != 0) false else ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT").let { it ==0 }
                }
              }
            }
          }
        }
      }
    }
  }

  override fun init(context: Context) {
    // Creates the scanner only once, on the application context, and connects its callbacks to
    // this controller.
    if (scanner == null) ConnectionStateListener(context.applicationContext).let {
        scanner = it
        it.settings.scanCallback = scanCallback
        it.settings.gattCallback = gattCallback
        it.stateCallback = stateCallback
        it.notifyCallback = this::notifyListener
    }
  }

  override fun startScan(context: Context): Boolean {
    // Replaces contextRef only while an earlier context is still alive. Returns false without
    // permissions; otherwise it ensures the scanner exists, prunes devices and returns true.
    if (contextRef?.get() != null) {
      contextRef = WeakReference(context)
    }

    return if (!hasPermission(context)) false else {
      init(context)
      pruneDevices(context)
      true
    }
  }

  override fun stopScan() {
    if (scanner?.isScanning == true) {
      scanner?.stop()
    }
  }

  fun setLogCallback(logCallback: DebugLogger2?) {
    this.logCallback = logCallback
  }

  fun pruneDevices(context: Context) {
    if (hasPermission(context)) {
      if (scanner?.isScanning != true) {
        // Skipped while scanning. Keeps only connected or pending devices before refresh; for
        // example, map {A, B, C} with connected {A} and pending {C} becomes {A, C}.
        val current = this.deviceMap
        this.deviceMap = Collections.synchronizedMap(synchronized(current) { current.filterKeys { it ->
        val contains = connected.contains(it)
        val contains2 = pendingDisconnect.contains(it)
        return@filterKeys contains || contains2
        }.toMutableMap() })

        scanner?.refresh()
      }
    }
  }

  init {
    // The receiver is registered on the constructor's context, and nothing in this class
    // unregisters it.
    AdapterStateReceiver(this).let {
      context.registerReceiver(it, IntentFilter().apply { addAction(BluetoothAdapter.ACTION_STATE_CHANGED); addAction(LocationManager.PROVIDERS_CHANGED_ACTION); })
    }
  }
}
