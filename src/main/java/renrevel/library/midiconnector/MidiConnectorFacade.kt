/*
 * Presents a shared MidiConnectorSingleton through the MidiConnector2 interface. It forwards
 * activity, port, lights and send calls to that singleton and reads the connection type and
 * devices from its hub. Forwarding calls do nothing once connector is null. Besides the connector,
 * it keeps a weak list of listeners and the last logger set, and MidiConnectorProvider reapplies
 * both when it attaches a new connector after destroy.
 */
package renrevel.library.midiconnector

import android.content.Context
import java.lang.ref.WeakReference
import java.util.Collections

class MidiConnectorFacade(
    context: Context,
): MidiConnector2 {
    companion object {
        /**
         * Set and read by MidiConnectorProvider.getInstance, which creates the facade once and
         * reuses it after that; destroy does not clear it.
         */
        var instance : MidiConnectorFacade? = null
        fun getInstance(context: Context): MidiConnectorFacade = MidiConnectorProvider.getInstance(context)
    }

    /**
     * Nullable so destroy can drop it; MidiConnectorProvider later puts
     * MidiConnectorSingleton.instance back here.
     */
    var connector : MidiConnectorSingleton? = MidiConnectorSingletonProvider.getSingleton(context)
    /**
     * Listeners added while connector is null still land in this list, and MidiConnectorProvider
     * registers the ones still alive once a connector is attached again.
     */
    val callbackRefs: MutableList<WeakReference<MidiEventListener>> = Collections.synchronizedList(mutableListOf())

    internal var logger: DebugLogger2? = null

    override val isAvailable: Boolean get() {
        // With no connector this reports true, not false.
        return connector?.isAvailable ?: true
    }

    override val transport: ConnectionType
        get() = connector?.hub?.getConnectionType() ?: ConnectionType.None
    override val portInfo: MidiDevice2?
        get() = connector?.hub?.usbMidi
    override val output: MidiOutput?
        get() = connector?.hub?.bleMidi

    override fun sendMessage(cmd:MidiCommand, a: Int, b:Int) {
    }

    override fun setActive(value:Boolean) {
        connector?.setActive(value)
    }

    override fun setVerbose(value: Boolean) {
        connector?.apply {
            MidiConnectorSingleton.INativeMidi.instance.nativeMidiDispatcherEnableLights(nativeDispatcher, value)
        }
    }

    override  fun setPort(index: Int, value:Int) {
        connector?.setPort(index, value)
    }

    override fun sendControlChange(i: Int, a: Int, b: Int, c: Int) {
        connector?.sendControlChange(i, a, b, c)
    }

    override fun sendNoteEvent(i: Int, at: Int, a: Int) {
        connector?.sendNoteEvent(i, at, a)
    }

    override fun sendProgramChange(i: Int, a: Int, b: Int) {
        connector?.sendProgramChange(i, a, b)
    }

    /**
     * Removing first keeps a listener from being registered twice, either here or on the hub.
     */
    override  fun addListener(callback: MidiEventListener) {
        removeCallback(callback)
            callbackRefs.add(WeakReference(callback))
            connector?.hub?.addCallback(callback)
    }
    fun removeCallback(callback: MidiEventListener) {
        connector?.hub?.removeCallback(callback)
        // Only the first matching reference is removed; breaking right after remove stops the loop
        // before its iterator moves on over the changed list.
        for (reference in callbackRefs) {
            if (reference.get() === callback) {
                callbackRefs.remove(reference)
                break
            }
        }
    }

    override fun setLogger(callback: DebugLogger2) {
        connector?.setLogger(callback)
        // Kept here so MidiConnectorProvider can hand the same logger to a replacement connector.
        logger = callback
    }

    override fun destroy() {

        // Runs once per connector. It clears listeners and logger, releases the shared singleton
        // and clears its global instance, so the next getInstance call builds a fresh one.
        if (connector != null) {
            callbackRefs.clear()
            clearLogger()
            if (connector != null && MidiConnectorSingleton.instance != null) {
                connector?.releaseResources()
                MidiConnectorSingleton.instance = null
            }
            connector = null
        }
    }

    fun clearLogger() {
        connector?.clearLogCallback()
        logger = null
    }

}
