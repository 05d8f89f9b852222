/*
 * Bridges a native MIDI engine, loaded through JNA, with a Kotlin MidiConnector2. On construction,
 * the class creates a native connector handle and registers six callbacks on it, so the native
 * side can drive the Kotlin connector. It then subscribes itself as the connector's listener and
 * logger. Connection events and received notes flow the other way: they read the connector's
 * transport, availability and device name, push them into the native handle, and then forward any
 * note bytes. Every native call passes nativePointer, so the handle has to exist before any
 * callback, listener method or log call runs.
 */
package renrevel.library.midi

import android.content.Context
import android.util.Log
import renrevel.library.midiconnector.ConnectionType
import renrevel.library.midiconnector.DebugLogger2
import renrevel.library.midiconnector.MidiCommand
import renrevel.library.midiconnector.MidiConnector2
import renrevel.library.midiconnector.MidiEventListener
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Midi(context: Context, isServiceRunning: Boolean) :
    MidiController, MidiEventListener, DebugLogger2 {
    /**
     * JNA maps each method by name onto an exported symbol of the loaded library. Every call after
     * creation takes the handle that nativeMidiConnectorCreate returned.
     */
    interface INativeMidi : Library {
        interface NativeMidiResetLightsCallback : Callback {
            fun onCallback(p: Pointer?)
        }

        interface NativeMidiNoteCallback : Callback {
            fun onCallback(p: Pointer?, arg1: Int, arg2: Int, arg3: Int, arg4: Int)
        }

        interface NativeMidiLightCallback : Callback {
            fun onCallback(p: Pointer?, arg1: Int, arg2: Int, arg3: Int)
        }

        interface NativeMidiControlChangeCallback : Callback {
            fun onCallback(p: Pointer?, arg1: Int, arg2: Int, arg3: Int)
        }

        interface NativeMidiProgramChangeCallback : Callback {
            fun onCallback(p: Pointer?, arg1: Int, arg2: Int)
        }

        interface NativeMidiSendCommandCallback : Callback {
            fun onCallback(p: Pointer?, arg1: Int, arg2: Int, arg3: Int)
        }

        fun nativeMidiConnectorCreate(): Pointer
        fun nativeMidiConnectorDestroy(p: Pointer)
        fun nativeMidiConnectorIsConnected(p: Pointer): Boolean
        fun nativeMidiConnectorReceiveNote(p: Pointer, arg1: Int, arg2: Int, arg3: Int)
        fun nativeMidiConnectorSetCanSendNote(p: Pointer, can: Boolean)
        /**
         * This class passes a ConnectionType ordinal as type, so reordering that enum changes the
         * number the native side receives.
         */
        fun nativeMidiConnectorSetConnected(p: Pointer, type: Int, uniqueId: String)
        fun nativeMidiConnectorSetControlChangeCallback(
            p: Pointer,
            callback: NativeMidiControlChangeCallback
        )

        fun nativeMidiConnectorSetLightCallback(p: Pointer, callback: NativeMidiLightCallback)
        fun nativeMidiConnectorSetNoteCallback(p: Pointer, callback: NativeMidiNoteCallback)

        fun nativeMidiConnectorSetProgramChangeCallback(
            p: Pointer, callback: NativeMidiProgramChangeCallback
        )

        fun nativeMidiConnectorSetResetLightsCallback(
            p: Pointer, callback: NativeMidiResetLightsCallback
        )

        fun nativeMidiConnectorSetSendCommandCallback(
            p: Pointer, callback: NativeMidiSendCommandCallback
        )

        companion object {

            // The library is loaded on the first read of instance, not when the class loads.
            // Native.load throws if the library cannot be found.
            val lazyInstance = lazy {
                Native.load("midi", INativeMidi::class.java)
            }

            val instance: INativeMidi by lazyInstance
        }
    }

    interface INativeAi : Library {
        fun nativeAiLog(p: Pointer, msg: String)

        companion object {

            // The same deferred loading applies here, and it is triggered by the first log call.
            val lazyInstance = lazy {
                Native.load("ai", INativeAi::class.java)
            }

            val instance: INativeAi by lazyInstance
        }
    }

    /**
     * This is declared before the callbacks, which capture it, and before the native handle.
     */
    private val connector: MidiConnector2 = MidiConnector2.factory.create(context, isServiceRunning)

    /**
     * The callbacks are held in fields because JNA keeps only a weak reference to a callback
     * passed into native code. A local object could be collected while the native side still calls
     * it.
     */
    private val noteCallback =
        object : INativeMidi.NativeMidiNoteCallback {
            override fun onCallback(p: Pointer?, channel: Int, midiNote: Int, velocity: Int, onDurationMS: Int) {
                // This posts the work onto the main dispatcher, so the connector is only touched
                // from the main thread, whatever thread the native library calls in on.
                GlobalScope.launch(Dispatchers.Main) {
                    connector.sendControlChange(channel, midiNote, velocity, onDurationMS)
                }
            }
        }

    private val lightCallback =
        object : INativeMidi.NativeMidiLightCallback {
            override fun onCallback(p: Pointer?, channel: Int, midiNote: Int, velocity: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    connector.sendNoteEvent(channel, midiNote, velocity)
                }
            }
        }

    private val resetLightsCallback = object : INativeMidi.NativeMidiResetLightsCallback {
        override fun onCallback(p: Pointer?) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.setActive(false)
            }
        }
    }

    private val controlChangeCallback =
        object : INativeMidi.NativeMidiControlChangeCallback {
            override fun onCallback(p: Pointer?, channel: Int, cc1: Int, cc2: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    connector.sendProgramChange(channel, cc1, cc2)
                }
            }
        }

    private val programChangeCallback =
        object : INativeMidi.NativeMidiProgramChangeCallback {
            override fun onCallback(p: Pointer?, channel: Int, bank: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    connector.setPort(channel, bank)
                }
            }
        }

    private val sendCommandCallback =
        object : INativeMidi.NativeMidiSendCommandCallback {
            override fun onCallback(p: Pointer?, cmd: Int, b2: Int, b3: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    Log.i("MIDI", "nativeMidiSendCommandCallback $cmd, $b2, $b3)\n")
                    // Codes 0 to 4 each pick one MidiCommand and pass b2 and b3 through unchanged.
                    // Any other code is logged and dropped with no message sent.
                    when (cmd) {
                        0 -> connector.sendMessage(MidiCommand.SetProgram, b2, b3)
                        1 -> connector.sendMessage(MidiCommand.SetTransposition, b2, b3)
                        2 -> connector.sendMessage(MidiCommand.SetWindFinger, b2, b3)
                        3 -> connector.sendMessage(MidiCommand.SetWindLight, b2, b3)
                        4 -> connector.sendMessage(MidiCommand.SetOctaveOffset, b2, b3)
                    }
                }
            }
        }

    /**
     * Property initializers and init blocks run in declaration order. This handle is therefore
     * created after the connector and every callback field, and before the init block that uses
     * it.
     */
    val nativePointer = INativeMidi.instance.nativeMidiConnectorCreate()

    /**
     * The callbacks are registered before this object subscribes as a listener, so the native side
     * can already reach the connector when the first connection event arrives.
     */
    init {
        INativeMidi.instance.nativeMidiConnectorSetNoteCallback(
            nativePointer, noteCallback
        )
        INativeMidi.instance.nativeMidiConnectorSetLightCallback(
            nativePointer, lightCallback
        )
        INativeMidi.instance.nativeMidiConnectorSetResetLightsCallback(
            nativePointer, resetLightsCallback
        )
        INativeMidi.instance.nativeMidiConnectorSetControlChangeCallback(
            nativePointer, controlChangeCallback
        )
        INativeMidi.instance.nativeMidiConnectorSetProgramChangeCallback(
            nativePointer, programChangeCallback
        )
        INativeMidi.instance.nativeMidiConnectorSetSendCommandCallback(
            nativePointer, sendCommandCallback
        )

        connector.addListener(this)
        connector.setLogger(this)

        log("init")
        // This pushes the current transport, device name and send availability into the native
        // handle at once, so it starts from the real state instead of waiting for a connection
        // event.
        close()
    }

    override fun onConnected(type: ConnectionType, uniqueId: String) {
        log("onConnected(${type.ordinal}, $uniqueId)")
        // Connects and disconnects both resend the full state, whatever type the event carries.
        close()
    }

    override fun onDisconnected(type: ConnectionType, uniqueId: String, willConnect: Boolean) {
        log("onDisconnected(${type.ordinal}, uniqueId:$uniqueId, willConnect:$willConnect)")
        close()
    }

    /**
     * This is the only path that can turn the connector active again. The native reset-lights
     * callback only ever passes false.
     */
    override fun resetLights(enabled: Boolean) {
        log("resetLights:$enabled")
        connector.setActive(enabled)
    }

    /**
     * All logging goes through the native ai library under a fixed prefix and needs nativePointer.
     * The init block only logs after the handle is created.
     */
    override fun log(msg: String) {
        INativeAi.instance.nativeAiLog(nativePointer, "[PowerPlayer]midi::$msg");
    }

    override fun onConnecting(type: ConnectionType, uniqueId: String) {
        log("onConnecting(${type.ordinal}, $uniqueId)")
    }

    override fun onSendData(type: ConnectionType, sendData: ByteArray) {
    }

    override fun onDiscoverBle(uniqueId: String, name: String) {
        log("onDiscoverBle(uniqueId=$uniqueId, name=$name)")
    }

    /**
     * The connected device is refreshed only when the note's type matches the current transport.
     * For example, if the transport is Ble and a note arrives over Usb, then doSetConnected
     * becomes false and the device is left unchanged, but the can-send flag and the note are still
     * forwarded.
     */
    override fun onNoteEvent(
        type: ConnectionType, uniqueId:String, arg2: Int, arg3: Int, arg4: Int
    ) {
        val state = connector.transport
        val sending = connector.isAvailable
        // The connected device is only refreshed when the note arrived over the active transport
        var doSetConnected = true
        val deviceName = if (state == ConnectionType.Usb && type == ConnectionType.Usb) {
            // The name is empty when there is no port info.
            connector.portInfo?.name().orEmpty()
        } else if (state == ConnectionType.Ble && type == ConnectionType.Ble) {
            val uniqueIds = connector.output?.connectedIds
            if (uniqueIds != null && uniqueIds.isNotEmpty() && connector.output != null) {
                // Only the first unique id is used. An id missing from deviceMap gives an empty
                // name, but that still counts as connected.
                connector.output!!.devices[uniqueIds.first()] ?: ""
            } else {
                doSetConnected = false
                ""
            }
        } else {
            doSetConnected = false
            ""
        }
        if (doSetConnected)
            INativeMidi.instance.nativeMidiConnectorSetConnected(
                nativePointer, state.ordinal, deviceName
            )
        // The send flag and the note go to native code on every received note, even when the
        // connection update was skipped.
        INativeMidi.instance.nativeMidiConnectorSetCanSendNote(nativePointer, sending)
        // arg2, arg3 and arg4 are passed through in order, without checks or conversion.
        INativeMidi.instance.nativeMidiConnectorReceiveNote(
            nativePointer, arg2, arg3, arg4
        )
    }
    /**
     * Unlike onNoteReceived, this always sets the connection for the current transport. With no
     * port info, no outputs or a transport other than Usb or Ble, it sends an empty device name.
     */
    override fun close() {
        val state = connector.transport
        val sending = connector.isAvailable
        val deviceName = if (state == ConnectionType.Usb) {
            connector.portInfo?.name().orEmpty()
        } else if (state == ConnectionType.Ble) {
            val uniqueIds = connector.output?.connectedIds
            if (uniqueIds != null && uniqueIds.isNotEmpty() && connector.output != null) {
                // This looks up the same first unique id as onNoteReceived, so both paths report
                // one name for a given output.
                connector.output!!.devices[uniqueIds.first()] ?: ""
            } else ""
        } else ""
        log("resetConnectState(${state.ordinal}, $deviceName)")
        INativeMidi.instance.nativeMidiConnectorSetConnected(
            nativePointer, state.ordinal, deviceName
        )
        INativeMidi.instance.nativeMidiConnectorSetCanSendNote(nativePointer, sending)

    }
}
