/*
 * Bridges a MidiConnectorHub (BLE and USB transports) to a native MIDI dispatcher reached through
 * a JNA Pointer. Outgoing notes, lights, program and control messages go to the dispatcher, and
 * some also go to the hub. The init block creates the dispatcher, registers message, sysex and
 * packet callbacks on it, and makes this object the hub's event listener and logger, so hub
 * connection events update the dispatcher's connected state. Holders share one object through the
 * companion's instance and refCount. Each destroy decrements the count, and only at zero or below
 * are the transports torn down and the dispatcher freed.
 */
package renrevel.library.midiconnector

import android.content.Context
import android.os.Handler
import android.util.Log
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Pointer

// Wraps MidiConnectorHub with a native MIDI dispatcher and a reference-counted lifecycle.
class MidiConnectorSingleton(context: Context) : MidiConnector2, MidiEventListener, DebugLogger2 {
  val hub = MidiConnectorHub(context)
  val mainHandler = Handler(context.mainLooper)
  /**
   * Pointer from nativeMidiDispatcherCreate, passed to every native call; releaseResources sets it
   * back to null after destroying it.
   */
  var nativeDispatcher: Pointer? = null

  interface INativeMidi : Library {
      interface NativeMidiMessageCallback : Callback {
          fun onCallback(dispatcher: Pointer?, deviceId: String?, data: Pointer?, size: Int)
      }
      interface NativeMidiPacketCallback : Callback {
          fun onCallback(dispatcher: Pointer?, connectedDeviceId: String?, code: Int , data: Pointer?, size: Int)
      }
      interface NativeMidiSystemExclusiveCallback : Callback {
          fun onCallback(dispatcher: Pointer?, connectedDeviceId: String?, port : Int ,data: Pointer?, size: Int)
      }
      fun nativeMidiDispatcherCreate(): Pointer?
      fun nativeMidiDispatcherDestroy(dispatcher: Pointer?)
      fun nativeMidiDispatcherSetConnected(dispatcher: Pointer?, connected: Int)
      fun nativeMidiDispatcherSetMidiMessageCallback(dispatcher: Pointer?, callback: NativeMidiMessageCallback?)
      fun nativeMidiDispatcherSetMidiPacketCallback(dispatcher: Pointer?, callback: NativeMidiPacketCallback?)
      fun nativeMidiDispatcherControlChange(dispatcher: Pointer?, channel: Byte, control: Byte, value: Byte)
      fun nativeMidiDispatcherProgramChange(dispatcher: Pointer?, channel: Byte, program: Byte)
      fun nativeMidiDispatcherControlLight(dispatcher: Pointer?, channel: Byte, control: Byte, value: Byte)
      fun nativeMidiDispatcherHandshake(dispatcher: Pointer?, deviceId: String?)
      fun nativeMidiDispatcherSendNote(dispatcher: Pointer?, channel: Byte, code: Byte, note: Byte, enabled: Byte)
      fun nativeMidiDispatcherSendData(dispatcher: Pointer?, data: ByteArray?, light: Int)
      fun nativeMidiDispatcherResetLights(dispatcher: Pointer?, connectedDeviceId: String?)
      fun nativeMidiDispatcherEnableLights(dispatcher: Pointer?, enabled: Boolean)
      fun nativeMidiDispatcherSetMidiSystemExclusiveCallback(dispatcher: Pointer?, callback : NativeMidiSystemExclusiveCallback?)

      companion object {
        val instance: INativeMidi get() = NativeMidiHolder.nativeMidi
      }
  }

  companion object {
    /**
     * Nothing in this class increments refCount; destroy only decrements it, so code that hands
     * out instance must count each holder or the first destroy releases everything.
     */
    @JvmField var instance: MidiConnectorSingleton? = null

    @JvmField var refCount = 0

    /**
     * Sends the hub's current connection type as its ordinal before the handshake, so the
     * dispatcher has the transport state when it receives the device id.
     */
    private fun performHandshake(connector: MidiConnectorSingleton, uniqueId: String) {
      NativeMidiHolder.nativeMidi.nativeMidiDispatcherSetConnected(
        connector.nativeDispatcher,
        connector.hub.getConnectionType().ordinal
      )
      Log.i("MidiConnector", "handshake:$uniqueId")
      NativeMidiHolder.nativeMidi.nativeMidiDispatcherHandshake(connector.nativeDispatcher, uniqueId)
    }
  }

  override fun onConnected(
    type: ConnectionType,
    uniqueId: String
  ) {
    // The handshake runs on the main looper one second after the connection event, whichever
    // thread delivered the event.
    mainHandler.postDelayed({ performHandshake(this, uniqueId) }, 1000L)
  }

  override val transport: ConnectionType
    get() = hub.getConnectionType()

  override fun onDisconnected(
    type: ConnectionType,
    uniqueId: String,
    connected: Boolean
  ) {
    // The type and uniqueId parameters are not used; the dispatcher gets whatever connection type
    // the hub reports at this moment.
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherSetConnected(nativeDispatcher, hub.getConnectionType().ordinal)
  }

  override fun setActive(active: Boolean) {
    hub.postResetLights(active)
    // The hub gets the active flag, but the native reset is sent with null whether active is true
    // or false.
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherResetLights(nativeDispatcher, null)
  }

  override fun destroy() {
    refCount--
    Log.d("MidiConnector", "destroy,refCount=$refCount")
    // The <= 0 test also fires when destroy is called more often than holders were counted, which
    // would run releaseResources again.
    if (refCount <= 0) {
      releaseResources()
      instance = null
    }
  }

  override fun log(msg: String) {

  }

  override fun onDiscoverBle(
    id: String,
    name: String
  ) {

  }

  override fun sendMessage(
    type: MidiCommand,
    channel: Int,
    note: Int
  ) {

  }

  override fun addListener(connectCallback: MidiEventListener) {
    hub.addCallback(connectCallback)
  }

  override fun setPort(
    index: Int,
    id: Int
  ) {
    // toByte keeps only the low 8 bits, so an index of 300 reaches the dispatcher as 44.
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherProgramChange(
      nativeDispatcher,
      index.toByte(),
      id.toByte()
    )
  }

  override val portInfo: MidiDevice2?
    get() = hub.usbMidi

  override fun onConnecting(
    type: ConnectionType,
    uniqueId: String
  ) {

  }

  override val output: MidiOutput?
    get() = hub.bleMidi

  override fun onSendData(type: ConnectionType, sendData: ByteArray) {
    Log.d("MidiConnector", "onSendData in singleton:$type")
  }

  override fun sendNoteEvent(cmd: Int, note: Int, velocity: Int) {
    // The same note event goes to the hub and to the native dispatcher, each Int cut to its low
    // byte.
    hub.postControlLight(cmd, note, velocity)
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherControlLight(
      nativeDispatcher,
      cmd.toByte(),
      note.toByte(),
      velocity.toByte()
    )
  }

  override val isAvailable: Boolean get() {
    // Returns true unless a discovered BLE device name contains "Popupiano" or "PopuPiano"; with
    // no BLE controller or no device it stays true. For example, names {"A": "PopuPiano 2"} give
    // false.
    var noPopupianoDevices = true
    val bleMidi = hub.bleMidi
    if (bleMidi != null && bleMidi.hasDevice()) {
      if (bleMidi.hasDevice()) {
        for (deviceEntry in bleMidi.getDevices()) {
          val deviceName = deviceEntry.value
          if (deviceName.contains("Popupiano") || deviceName.contains("PopuPiano")) {
            noPopupianoDevices = false
          }
        }
      }
    }
    return noPopupianoDevices
  }

  override fun onNoteEvent(
    type: ConnectionType,
    uniqueId: String,
    status: Int,
    note: Int,
    velocity: Int
  ) {

  }

  override fun setVerbose(enabled: Boolean) {
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherEnableLights(nativeDispatcher,enabled)
  }

  override fun sendControlChange(
    channel: Int,
    control: Int,
    value: Int,
    flag: Int
  ) {
    // Arguments reach nativeMidiDispatcherSendNote in the order channel, control, value, flag,
    // each cut to one byte.
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherSendNote(
      nativeDispatcher,
      channel.toByte(),
      control.toByte(),
      value.toByte(),
      flag.toByte()
    )
  }

  override fun setLogger(logCallback: DebugLogger2) {
    hub.logCallback = logCallback
  }

  override fun sendProgramChange(
    channel: Int,
    program: Int,
    flag: Int
  ) {
    // Three byte arguments go to nativeMidiDispatcherControlChange in the order channel, program,
    // flag.
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherControlChange(
      nativeDispatcher,
      channel.toByte(),
      program.toByte(),
      flag.toByte()
    )
  }

  fun clearLogCallback() {
    hub.logCallback = null
  }

  /**
   * Order matters: BLE scanning stops, then the USB watcher thread is joined, then BLE state is
   * cleared, and the native dispatcher is destroyed last, after the hub callbacks are emptied.
   */
  fun releaseResources() {
    hub.bleMidi?.let{
      if(it.isScanning()) it.stopScan()
    }
    hub.usbMidi?.let {
      it.active = false
      val driver = it.driver
      if (driver != null && driver.isOpen) {
        driver.isOpen = false
        val watcher = driver.connectionWatcher!!
        val thread = watcher.thread
        // The stop flag plus interrupt ends the watcher. The loop polls every 100 ms until the
        // thread dies, and a swallowed InterruptedException just keeps it waiting. An open driver
        // without a watcher throws at the !! above.
        thread.stopRequested = true
        thread.interrupt()
        // Wait until the watcher thread has finished
        while (watcher.thread.isAlive) {
          try {
            Thread.sleep(100L)
          } catch (e: InterruptedException) {
          }
        }
        driver.connectionWatcher = null
        driver.inputDevices?.clear()
        driver.inputDevices = null
        driver.outputDevices?.clear()
        driver.outputDevices = null
        driver.attachedDevices?.clear()
        driver.attachedDevices = null
      }
    }
    // Requires a BLE controller; the !! throws NullPointerException if hub.bleMidi is null.
    val bleController = hub.bleMidi!!
    bleController.disconnectAllDevices(false)
    bleController.deviceMap.clear()
    bleController.connected.clear()
    val scanner = bleController.scanner
    // The scanner callbacks are detached before settings.close and stop, so events arriving during
    // shutdown find no callback on this controller.
    scanner?.notifyCallback = null
    scanner?.settings?.scanCallback = null
    scanner?.settings?.gattCallback = null
    scanner?.stateCallback = null
    if (scanner != null) {
      scanner.settings.close()
      scanner.stop()
    }
    hub.callbacks.clear()
    mainHandler.removeCallbacksAndMessages(null)
    NativeMidiHolder.nativeMidi
      .nativeMidiDispatcherDestroy(nativeDispatcher)
    nativeDispatcher = null
  }

  // Held for the dispatcher's life: JNA keeps no reference to callbacks handed to native code.
  private val midiMessageCallback = MessageCallbackAdapter(this)
  private val midiSystemExclusiveCallback = SysExCallbackAdapter(this)
  private val midiPacketCallback = PacketCallbackAdapter(this)
  private val lightsResetListener = LightsResetListener(this)

  init {

    // The dispatcher must exist before the three callback objects, each holding this, can be
    // registered on it.
    nativeDispatcher = NativeMidiHolder.nativeMidi.nativeMidiDispatcherCreate()
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherSetMidiMessageCallback(
      nativeDispatcher,
      midiMessageCallback
    )
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherSetMidiSystemExclusiveCallback(
      nativeDispatcher,
      midiSystemExclusiveCallback
    )
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherSetMidiPacketCallback(
      nativeDispatcher,
      midiPacketCallback
    )
    // addCallback routes the hub's connect and disconnect events to the overrides above, and
    // setCallback gives the hub the lights-reset listener.
    hub.addCallback(this)
    hub.setLogger(this)
    hub.setCallback(lightsResetListener)
    // Seeds the dispatcher with the hub's connection type at creation time, before any connection
    // event arrives.
    NativeMidiHolder.nativeMidi.nativeMidiDispatcherSetConnected(
      nativeDispatcher,
      hub.getConnectionType().ordinal
    )
  }
}
