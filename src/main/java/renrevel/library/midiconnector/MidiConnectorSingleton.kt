package renrevel.library.midiconnector

import android.content.Context
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Pointer

class MidiConnectorSingleton(context: Context) {


    val hub = MidiConnectorHubMulti6(controllerDatabaseHelper, context)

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

        companion object
    }

    companion object {
        var instance: MidiConnectorSingleton? = null
    }

}
