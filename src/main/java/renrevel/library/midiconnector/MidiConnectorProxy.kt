/*
 * Fans each MidiConnector2 call out to a USB-side connector and, when legacyMode is false, to a
 * BLE-side connector as well. The constructor always fetches MidiConnector3, but fetches
 * MidiConnectorFacade only outside legacy mode, so in legacy mode every call reaches the USB
 * connector alone. Listeners are kept locally as weak references and are also registered with the
 * connectors. The read accessors each pick one connector according to the mode and what that
 * connector reports.
 */
package renrevel.library.midiconnector

import android.content.Context
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.math.min

class MidiConnectorProxy(context: Context, legacyMode: Boolean) : MidiConnector2 {

    /*
    * When set to false, BLE is also handled by a separate connector
    */
    var legacyMode = true;
    private var usbConnector: MidiConnector3? = null;
    private var bleConnector: MidiConnectorFacade? = null;
    private var listener: DebugLogger2? = null;
    private val weakListeners: MutableList<WeakReference<MidiEventListener>> = Collections.synchronizedList(ArrayList<WeakReference<MidiEventListener>>());
    private var enabled = true;

    // Names the factory (MidiConnector2.create) reads.
    val logger: DebugLogger2? get() = listener
    /**
     * connector2 and connector are settable aliases of usbConnector and bleConnector.
     */
    var connector2: MidiConnector3? get() = usbConnector; set(value) { usbConnector = value }
    var connector: MidiConnectorFacade? get() = bleConnector; set(value) { bleConnector = value }
    val verbose: Boolean get() = enabled
    val listeners: List<WeakReference<MidiEventListener>> get() = weakListeners


    companion object {
        var instance : MidiConnectorProxy? = null;
    }


    init {

        usbConnector = MidiConnector3.getInstance(context, legacyMode);
        if (!legacyMode) {
            bleConnector = MidiConnectorFacade.getInstance(context);
        }
        this.legacyMode = legacyMode
    }

    /**
     * Unregisters the callback from the active connectors, then removes the first local weak
     * reference whose target is callback and returns. References whose targets were collected stay
     * in the list.
     */
    fun removeListener(callback: MidiEventListener) {
        if (legacyMode) {
            usbConnector?.removeListener(callback);
        } else {
            usbConnector?.removeListener(callback);
            bleConnector?.removeCallback(callback);
    }
        weakListeners.onEachIndexed { idx, listener ->
            if (listener.get() == callback) {
            weakListeners.removeAt(idx);
            return;
        }
        }

    }

    /**
     * Legacy mode returns the USB transport. Outside legacy mode, with both connectors present,
     * the USB value wins only when it is Usb, and the BLE value is used otherwise. A missing
     * connector falls through to the last line, which tries BLE, then USB, then None. For example,
     * outside legacy mode with USB reporting None and BLE reporting Ble, the result is Ble.
     */
    override val transport: ConnectionType get() {
        if (legacyMode) {
            if (usbConnector != null)
                return usbConnector?.transport!!
        }
        if (!legacyMode) {
            if (usbConnector != null && bleConnector != null) {
                val transport = usbConnector?.transport!!
                if (transport == ConnectionType.Usb)
                    return transport;
                else
                    return bleConnector?.transport!!;
            }
        }
        return bleConnector?.transport ?: usbConnector?.transport ?: ConnectionType.None
    }


    override fun setActive(isActive: Boolean) {
        if (legacyMode) {
            usbConnector?.setActive(isActive);
        } else {
            usbConnector?.setActive(isActive);
            bleConnector?.setActive(isActive)
        }
    }

    /**
     * Destroys BLE before USB and sets both to null, so later calls through the safe-call
     * operators do nothing.
     */
    override fun destroy() {
        bleConnector?.destroy()
        bleConnector = null;
        usbConnector?.destroy()
        usbConnector = null;
    }

    override fun sendMessage(cmd: MidiCommand, channel: Int, value: Int) {
        if(legacyMode) {
            usbConnector?.sendMessage(cmd,channel,value);
        } else {
            usbConnector?.sendMessage(cmd,channel,value);
            bleConnector?.sendMessage(cmd,channel,value);
        }
    }

    override fun addListener(callback: MidiEventListener) {
        // Removing first means that adding the same callback twice leaves a single local weak
        // reference.
        removeListener(callback);
        weakListeners.add(WeakReference(callback));
        if (legacyMode) {
            usbConnector?.addListener(callback);
        } else {
            usbConnector?.addListener(callback);
            bleConnector?.addListener(callback);
        }
    }

    override fun setPort(portId: Int, channel: Int) {
        if (legacyMode) {
            usbConnector?.setPort(portId,channel);
        } else {
            usbConnector?.setPort(portId, channel);
            bleConnector?.setPort(portId, channel);
        }
    }

    /**
     * Reads only the USB connector in either mode. When that connector is absent, it logs the
     * connector state and returns null.
     */
    override val portInfo: MidiDevice2? get() {

        if (usbConnector != null)
        {
            return usbConnector?.portInfo;
        } else {
            listener?.log("MidiConnector MidiConnectorProxy::usb legency_mode = $legacyMode, midiconnector2_instance = $usbConnector, midiconnector_instance = $bleConnector");
        }
        return null;
    }

    /**
     * Legacy mode reads USB and other modes read BLE. If the chosen connector is null, the getter
     * logs and returns null without trying the other one.
     */
    override val output: MidiOutput? get() {

        if (legacyMode)
            if (usbConnector != null)
                return usbConnector?.output;

        if (!legacyMode)
            if (bleConnector != null)
                return bleConnector?.output;

        listener?.log("MidiConnector MidiConnectorProxy::ble legency_mode = $legacyMode, midiconnector2_instance = $usbConnector, midiconnector_instance = $bleConnector");
        return null;

    }

    override fun sendNoteEvent(cmd: Int, value: Int, velocity: Int) {
        if (legacyMode) {
            usbConnector?.sendNoteEvent(cmd,value,velocity);
    } else {
            usbConnector?.sendNoteEvent(cmd, value, velocity)
            bleConnector?.sendNoteEvent(cmd, value, velocity);
        }

    }

    /**
     * Legacy mode returns the USB availability, and other modes need both connectors available.
     * When a needed connector is missing, the result is true.
     */
    override val isAvailable: Boolean get() {

        if (legacyMode)
            if (usbConnector != null)
                return usbConnector?.isAvailable!!;

        return if (!legacyMode && usbConnector != null && bleConnector != null)
            usbConnector?.isAvailable!! && bleConnector?.isAvailable!!
        else
            true;
    }

    override fun setVerbose(isVerbose: Boolean) {
        // Kept locally so that verbose can report the flag even when no connector is set.
        enabled = isVerbose;
        if (legacyMode) {
            usbConnector?.setVerbose(isVerbose);
        } else {
            usbConnector?.setVerbose(isVerbose);
            bleConnector?.setVerbose(isVerbose);
        }
    }

    override fun sendControlChange(cmd: Int, value: Int, velocity: Int, light: Int) {

        // Only the BLE path gets this value in place of light: light times the factory scale,
        // truncated and capped at 127. With a scale of 0.5 and a light of 300, 150 becomes 127.
        // USB gets velocity and light unchanged.
        var calculatedVelocity = (light * MidiConnector2.factory.scale()).toInt();
        calculatedVelocity = min(127, calculatedVelocity);
        if (legacyMode) {
            usbConnector?.sendControlChange(cmd,value,velocity,light);
        } else  {
            usbConnector?.sendControlChange(cmd,value,velocity,light);
            bleConnector?.sendControlChange(cmd,value,velocity,calculatedVelocity);
        }
    }

    override fun setLogger(listener: DebugLogger2) {
        if (legacyMode) {
            usbConnector?.setLogger(listener);
        } else {
            usbConnector?.setLogger(listener);
            bleConnector?.setLogger(listener);
        }
        // Stored after forwarding, so that portInfo and output can log through it.
        this.listener = listener;
    }

    override fun sendProgramChange(key: Int, cmd: Int, value: Int) {
        if (legacyMode) {
        usbConnector?.sendProgramChange(key, cmd, value);
    } else {
        usbConnector?.sendProgramChange(key,cmd,value);
            bleConnector?.sendProgramChange(key,cmd,value);
        }
    }

}
